/*
 * Shows a bottom-anchored panel suggesting exemption from battery optimization, and slides it in
 * and out in step with a host bottom sheet's state. The host calls onStateChanged and onResume,
 * and together with the close button these drive offsetAnimator. It animates one offset between -1
 * (hidden below the view) and 0 (fully shown) and passes each frame to updateOffset. innerOffset
 * is the shared state: each animation starts from its last value, so a reversed slide continues
 * from where the previous one stopped.
 */
package com.zenrovel.sdk.cashbutton.core.widget.popup

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.common.BatteryOptimizationPopupHelper
import com.zenrovel.sdk.cashbutton.core.common.TutorialHelper
import com.zenrovel.sdk.cashbutton.core.entity.parcel.NoticeParcel
import com.zenrovel.sdk.cashbutton.core.extension.startIgnoreBatteryOptimizationSetting
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseFrameLayout
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentBottomSheetPopupBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension
import com.zenrovel.sdk.cashbutton.support.PlatformExtension
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.notice.NoticeViewActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior

@SuppressLint("ViewConstructor")
class BottomSheetPopupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseFrameLayout<AvtcbLyComponentBottomSheetPopupBinding>(context, attrs),
    View.OnClickListener {

    /**
     * Latest state passed to onStateChanged; it starts as hidden.
     */
    private var bottomBehaviorState: Int = BottomSheetBehavior.STATE_HIDDEN
    /**
     * Current slide position of the panel, from -1 (hidden) to 0 (shown); it changes only while
     * the panel is visible.
     */
    private var innerOffset = -1f
    /**
     * Kept so that a new slide can cancel one that is still running.
     */
    private var offsetAnimatorSet: AnimatorSet? = null

    init {
        binding?.avtCpCbspIvClose?.setOnClickListener(this)
        binding?.avtCpCbspButtonRequestNotice?.setOnClickListener(this)
        binding?.avtCpCbspButtonRequestSettings?.setOnClickListener(this)
        binding?.avtCpCbspTvMessage?.let { view ->
            view.text = with(CommonExtension) {
                context.getString(R.string.zenrovel_string_notify_battery_ignored_message, "\uce90\uc2dc\ubc84\ud2bc").toHtml
            }
        }
        // The panel starts gone; offsetAnimator makes it visible once a slide toward 0 begins.
        binding?.avtCpCbspLyAttendanceContents?.visibility = View.GONE
        // Deferred until after layout, so the panel's height and measured height are known.
        post {
            binding?.avtCpCbspLyAttendanceContents?.let {
                it.y = it.height.toFloat() - it.measuredHeight.toFloat()
            }
        }
    }

    /**
     * Stores the show date through the helper, then slides the panel out to -1.
     */
    private fun dismiss() {
        BatteryOptimizationPopupHelper.setBatteryOptimizationPopupShowDate()
        offsetAnimator(-1f)
    }

    private fun isShow(): Boolean = binding?.avtCpCbspLyAttendanceContents?.visibility == View.VISIBLE

    private fun offsetAnimator(
        endOffset: Float,
        delay: Long = 0L,
        duration: Long = 200L
    ) {
        // Cancelling first stops two animations from writing the offset at the same time.
        offsetAnimatorSet?.cancel()
        // Starting from innerOffset rather than a fixed value lets a reversed slide pick up
        // mid-way.
        ValueAnimator.ofFloat(innerOffset, endOffset)
            .setDuration(duration).apply {
                addUpdateListener { valueAnimator ->
                    val animValue = valueAnimator.animatedValue as Float
                    updateOffset(animValue)
                    // Only the exact value -1, reached on the last frame of a slide out, hides the
                    // panel.
                    binding?.avtCpCbspLyAttendanceContents?.visibility = when (animValue) {
                        -1f -> View.GONE
                        else -> View.VISIBLE
                    }
                }
            }.let { valueAnimator ->
                offsetAnimatorSet = AnimatorSet().apply {
                    interpolator = AccelerateDecelerateInterpolator()
                    play(valueAnimator)
                    startDelay = delay
                    start()
                }
            }
    }

    override fun onClick(view: View?) {
        // Nothing happens outside an Activity, since the two request buttons need one to open
        // their screens.
        when (val activity = context as? Activity) {
            null -> return
            else -> when (view?.id) {
                R.id.avt_cp_cbsp_iv_close -> {
                    this.dismiss()
                }

                R.id.avt_cp_cbsp_button_request_notice -> {
                    NoticeViewActivity.start(activity, NoticeParcel("cdbf64cd8ec54e0095de9b705ce5fe27"))
                }

                R.id.avt_cp_cbsp_button_request_settings -> {
                    activity.startIgnoreBatteryOptimizationSetting(1111)
                }

                else -> {}
            }
        }
    }

    /**
     * Once the app ignores battery optimizations, the panel is dismissed, which also stores the
     * show date.
     */
    fun onResume() {
        if (with(PlatformExtension) { context.isIgnoringBatteryOptimizations() }) {
            this@BottomSheetPopupView.dismiss()
        }
    }

    fun onStateChanged(newState: Int) {
        bottomBehaviorState = newState
        val showPopup = BatteryOptimizationPopupHelper.hasBatteryOptimizationPopup(context) && !TutorialHelper.hasTutorial
        LogTracer.i {
            "BottomSheetPopupView -> show() ${bottomBehaviorState == BottomSheetBehavior.STATE_EXPANDED}, " +
                    "hasBatteryOptimizationPopup : ${BatteryOptimizationPopupHelper.hasBatteryOptimizationPopup(context)}, " +
                    "TutorialHelper.hasTutorial : ${TutorialHelper.hasTutorial}"
        }
        when {
            // Slides in only when the sheet is fully expanded, the helper allows the popup and no
            // tutorial is pending, after a 1000 ms delay.
            bottomBehaviorState == BottomSheetBehavior.STATE_EXPANDED && showPopup -> {
                offsetAnimator(0f, delay = 1000L)
            }

            else -> {
                // Every other state slides the panel out at once.
                offsetAnimator(-1f)
            }
        }
    }

    /**
     * Maps the offset to a y position. With a 1000 px parent and a 300 px panel, offset 0 gives y
     * 700 (flush with the bottom), -0.5 gives 850, and -1 gives 1000 (just below the edge).
     */
    fun updateOffset(slideOffset: Float) {
        // While the panel is hidden, calls are ignored and innerOffset keeps its last value.
        if (isShow().not()) {
            return
        }
        this.innerOffset = slideOffset
        val absOffset = this.innerOffset + 1
        val parentHeight = this.height.toFloat()
        binding?.avtCpCbspLyAttendanceContents?.let {
            it.y = parentHeight - (absOffset * it.measuredHeight)
        }
    }

    companion object {
        const val NAME = "BottomSheetPopupView"
    }
}
