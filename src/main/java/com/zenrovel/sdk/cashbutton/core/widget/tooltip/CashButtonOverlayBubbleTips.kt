/*
 * Shows a dismissable speech-bubble tooltip beside a target view and hides it again. show waits
 * the given delay, checks that the target is visible, then defers through two more posts to
 * showPostAction, which sets the message, measures the bubble, resolves AUTO placement from where
 * the target sits on screen, and moves this view and its pointer arrow before making itself
 * visible. dismiss clears the text and hides the view, firing the stored dismiss callback only
 * when the view was visible. The stored show and dismiss callbacks are state shared across calls
 * and are replaced through the two setters.
 */
package com.zenrovel.sdk.cashbutton.core.widget.tooltip

import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.view.isVisible
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseFrameLayout
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentCashButtonToolTipsBinding
import com.zenrovel.sdk.cashbutton.support.ViewExtension
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

@SuppressLint("SetTextI18n", "CustomViewStyleable", "Recycle")
class CashButtonOverlayBubbleTips constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseFrameLayout<AvtcbLyComponentCashButtonToolTipsBinding>(context, attrs) {

    companion object {
        const val NAME = "CashButtonToolTips"
    }

    /**
     * The view starts hidden so that nothing appears before show positions it, and the close icon
     * routes through dismiss so the dismiss callback still fires.
     */
    init {
        this.toVisible(false)
        visibility = View.GONE
        binding?.avtCpBaseIvBubbleTipsClose?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Both default to no-ops, so show and dismiss work without any setter being called; each
     * setter replaces the previous callback rather than adding to it.
     */
    private var onDismissCallback: () -> Unit = {}
    private var onShowCallback: () -> Unit = {}

    /**
     * The callback argument is posted on every call, even when the bubble was already hidden.
     */
    fun dismiss(callback: () -> Unit = {}) {
        LogTracer.i { "$NAME -> dismiss" }

        if (isVisible) {
            runCatching {
                binding?.avtCpBaseIvBubbleTipsMessage?.text = ""
                this.toVisible(false)
                onDismissCallback()
            }
        }

        // Posting runs the caller's callback after the current message, once the hide above has
        // been applied.
        post { callback() }
    }

    fun setOnDismissCallback(function: () -> Unit) {
        this.onDismissCallback = function
    }

    fun setOnShowCallback(function: () -> Unit) {
        this.onShowCallback = function
    }

    /**
     * A null targetView makes this a no-op, and a target that is not visible when the delay ends
     * skips the bubble without logging an error.
     */
    fun show(
        targetView: View?,
        message: String,
        position: BubbleTipPosition = BubbleTipPosition.AUTO,
        delay: Long = 0
    ) {
        targetView ?: return
        postDelayed({
            if (!targetView.isVisible) {
                LogTracer.i { "$NAME -> show return !targetView.isVisible " }
                return@postDelayed
            }
            binding?.avtCpBaseLyBubbleTips?.post {
                showPostAction(
                    targetView = targetView,
                    message = message,
                    position = position
                )
            }
        }, delay)
    }

    private fun showPostAction(
        targetView: View, message: String, position: BubbleTipPosition = BubbleTipPosition.AUTO
    ) {
        // Posting on the target defers the work until the target has been laid out, so its x, y
        // and measured size are usable.
        targetView.post {

            binding?.avtCpBaseIvBubbleTipsMessage?.text = message

            // Measuring here fills in the measured sizes read below, before the bubble has been
            // shown.
            binding?.avtCpBaseLyBubbleTips?.measure(WRAP_CONTENT, WRAP_CONTENT)

            var bubbleTipsPosition = position

            val screenWidth = context.resources.displayMetrics.widthPixels
            val screenHeight = context.resources.displayMetrics.heightPixels

            val oneThirdWidth = screenWidth / 3

            // 타겟 뷰가 화면의 1/2 기준 좌, 우 중 어디 있는지에 대한 플래그값
            val targetPosition =
                if (targetView.x < screenWidth / 2) BubbleTargetPosition.START else BubbleTargetPosition.END

            // 화면의 가로를 3등분하여 타겟이 좌, 우 구역이면 옆에, 가운데 구역이면 위 또는 아래에 표시
            if (position == BubbleTipPosition.AUTO) {
                val targetViewPosition = targetView.x + (targetView.width / 2)
                if (targetViewPosition < oneThirdWidth || targetViewPosition > screenWidth - oneThirdWidth
                ) bubbleTipsPosition = BubbleTipPosition.DEFAULT
                else if (targetView.y < screenHeight / 4) bubbleTipsPosition =
                    BubbleTipPosition.TOP
                else bubbleTipsPosition =
                    BubbleTipPosition.BOTTOM
            }

            val bubbleWidth = binding?.avtCpBaseLyBubbleTips?.measuredWidth ?: 0
            val bubbleHeight = binding?.avtCpBaseLyBubbleTips?.measuredHeight ?: 0
            val pointerWidth = binding?.avtCpBaseTooltipsPointer?.measuredWidth ?: 0
            val pointerHeight = binding?.avtCpBaseTooltipsPointer?.measuredHeight ?: 0

            LogTracer.i {
                "$NAME -> show : $message \n" + "position : $position \n" + "binding?.avtCpBaseLyBubbleTips.width : $bubbleWidth\n" + "targetView.width : ${targetView.width}\n" + "bubbleTipsPosition: $bubbleTipsPosition \n" + "targetPosition: $targetPosition \n" + "targetPositionX: ${targetView.x} \n"
            }

            // Centres the bubble over the target: target x 500, width 80 and bubble width 200 give
            // 500 - 100 + 40 = 440.
            var tooltipsX = targetView.x - (bubbleWidth / 2) + (targetView.measuredWidth / 2)
            var pointerX = (bubbleWidth / 2 - pointerWidth / 2).toFloat()
            var tooltipsY = 0f
            var pointerY = 0f
            var pointerRotation = 0f

            when (bubbleTipsPosition) {
                BubbleTipPosition.TOP -> {
                    // TOP puts the bubble's top edge at the target's bottom edge and turns the
                    // pointer 180 degrees at the bubble's top.
                    tooltipsY = targetView.y + targetView.measuredHeight
                    pointerY = -(pointerHeight / 2.2f)
                    pointerRotation = 180f
                }

                BubbleTipPosition.BOTTOM -> {
                    tooltipsY = targetView.y - bubbleHeight
                    pointerY = (bubbleHeight - pointerHeight / 2) * 0.97f
                    pointerRotation = 0f
                }

                // AUTO never reaches this branch because it is always resolved above; here the
                // bubble sits to the right of a START target and to the left of an END target,
                // vertically centred on it.
                BubbleTipPosition.DEFAULT, BubbleTipPosition.AUTO -> {
                    tooltipsY = (targetView.measuredHeight / 2 - bubbleHeight / 2) + targetView.y
                    tooltipsX =
                        if (targetPosition == BubbleTargetPosition.START) targetView.x + targetView.measuredWidth else targetView.x - bubbleWidth
                    pointerY = pointerHeight.toFloat()
                    pointerX =
                        if (targetPosition == BubbleTargetPosition.START) -(pointerWidth / 2.2f) else (bubbleWidth - pointerWidth / 2) * 0.99f
                    pointerRotation = if (targetPosition == BubbleTargetPosition.START) 90f else 270f
                }
            }

            LogTracer.i { "$NAME ->$tooltipsX $pointerX" }

            binding?.avtCpBaseTooltipsPointer?.x = pointerX
            binding?.avtCpBaseTooltipsPointer?.y = pointerY
            binding?.avtCpBaseTooltipsPointer?.rotation = pointerRotation

            // This view itself is moved, so the offsets are in the same coordinates as
            // targetView.x and targetView.y.
            this.x = tooltipsX
            this.y = tooltipsY

            this.toVisible(true)

            // Runs only after the bubble has been placed and made visible.
            onShowCallback()
        }
    }

    /**
     * DEFAULT places the bubble beside the target, while TOP and BOTTOM place it vertically
     * against the target.
     */
    enum class BubbleTipPosition {
        AUTO, DEFAULT, TOP, BOTTOM
    }

    /**
     * START means the target's x is left of half the screen width.
     */
    enum class BubbleTargetPosition {
        START, END
    }
}
