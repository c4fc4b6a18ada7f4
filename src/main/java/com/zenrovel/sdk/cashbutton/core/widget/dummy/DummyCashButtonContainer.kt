/*
 * Shows a draggable dummy cash button over the activity's content view and persists where the user
 * leaves it. Construction mounts this view into a shared full-size container, builds a
 * FloatingViewHolder around the dummy button and drop zone, then shows the button at a stored or
 * configured start position. The holder's callbacks drive the drop-zone texts, fades and
 * vibration, and save each finished position in PrefRepository under the button name. release
 * hides the button, unmounts the container's children and hands back the last saved position.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dummy

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.PointF
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.common.floating.FloatingViewHolder
import com.zenrovel.sdk.cashbutton.core.common.floating.IFloatingViewCallback
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyDummyCashbuttonContainerBinding
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

/**
 *
 * 더미 버튼을 띄우고, release 시 저장된 더미 버튼 위치(dummyLocation)를 전달한다
 *
 * release { dummyLocation -> ..... }
 */

@SuppressLint("ViewConstructor")
class DummyCashButtonContainer private constructor(
    private val activity: Activity,
    private val action: IDummyCashButtonAction,
    attrs: AttributeSet?
) : FrameLayout(activity, attrs) {

    companion object {
        /**
         * The constructor is private, so this factory is the only way to build the container, and
         * it always passes null attrs.
         */
        fun create(
            activity: Activity,
            action: IDummyCashButtonAction
        ): DummyCashButtonContainer = DummyCashButtonContainer(activity = activity, action = action, attrs = null)
    }

    /**
     * Set to true only after the button is dropped into the drop zone; show() then refuses to
     * bring the button back.
     */
    internal var isButtonDropExited = false
    private var isReleased = false
    private val sourceName: String = "DummyCashButtonContainer"
    private val buttonName: String = "DummyButton"
    /**
     * Vibration length in milliseconds, used by both the VibrationEffect and the legacy vibrate
     * call.
     */
    private val vibratorDuration = 35L

    /**
     * Inflation attaches the layout to this view; the first access happens in init when the holder
     * is built.
     */
    internal val vb: AvtcbLyDummyCashbuttonContainerBinding by lazy {
        AvtcbLyDummyCashbuttonContainerBinding.inflate(LayoutInflater.from(activity), this, true)
    }

    /**
     * Assigned at the end of init's constructor call; the callbacks read it, so it must not be
     * touched before that.
     */
    private lateinit var floatingViewHolder: FloatingViewHolder
    private val buttonSize: PointF

    init {
        //버튼 size
        val buttonWidth = context.resources.getDimension(R.dimen.avt_cp_dimen_cash_button_size)
        val buttonHeight = context.resources.getDimension(R.dimen.avt_cp_dimen_cash_button_size)
        // Both axes read the same dimension, so the button is treated as square.
        buttonSize = PointF(buttonWidth, buttonHeight)

        // Name 링크된 레이위를 확인하고 없으면 예외처리
        val lyDummyContainer = activity.findViewById<ViewGroup>(android.R.id.content)
            ?: throw Exception("not support ui")
        // Reusing a container found by id keeps one shared mount point; removeAllViews drops any
        // earlier dummy before this one is added.
        val ly = lyDummyContainer.findViewById<FrameLayout>(R.id.zenrovel_cashbutton_sdk_dummy_container)
        if (ly != null) {
            ly.removeAllViews()
            ly.addView(this)
        } else {
            // With no container yet, a match-parent FrameLayout with that id is created and added
            // to the content view, so later instances find it.
            FrameLayout(activity).also {
                it.id = R.id.zenrovel_cashbutton_sdk_dummy_container
                it.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                it.addView(this@DummyCashButtonContainer)

                lyDummyContainer.addView(it)
            }
        }
        // The drop-zone area is passed as exitView, which the holder uses to report drop over,
        // enter and exit.
        floatingViewHolder = FloatingViewHolder(
            activity = activity,
            buttonView = vb.dummyButton,
            buttonViewSize = buttonSize,
            holderView = this,
            exitView = vb.dummyDropZoneArea,
            actionCallback = object : IFloatingViewCallback {
                // The drop zone fades from 0 to 1 over 400 ms, but only when the holder reports
                // the button as shown.
                override fun actionStart(position: PointF) {
                    floatingViewHolder.setButtonAlpha(1.0f)
                    if (floatingViewHolder.isShow()) {
                        vb.dummyDropZoneContainer.let {
                            it.alpha = 0.0f
                            it.isVisible = true
                            it.animate()
                                .setDuration(400)
                                .alpha(1.0f)
                                .start()
                        }
                    }
                }

                // Each move resets the zone to its neutral "move" text and hides the checker.
                override fun actionMove(position: PointF) {
                    vb.dummyDropZoneInfo.setText(R.string.zenrovel_string_move_the_cash_button)
                    vb.dummyDropZoneDescription.setText("")
                    vb.dummyDropZoneChecker.isVisible = false
                }

                // Hovering over the drop zone switches to the hide title and description, shows
                // the checker and vibrates once.
                override fun actionDropOver() {
                    vb.dummyDropZoneInfo.setText(R.string.zenrovel_string_title_hide_the_cash_button)
                    vb.dummyDropZoneDescription.setText(R.string.zenrovel_string_description_hide_the_cash_button)
                    vb.dummyDropZoneChecker.isVisible = true
                    requestVibrate()
                }

                // Dropping inside the zone hides the button; the flag set in the hide block blocks
                // later show() calls.
                override fun actionDropEnter() {
                    floatingViewHolder.hide {
                        isButtonDropExited = true
                        vb.dummyDropZoneContainer.isVisible = false
                    }
                }

                // Leaving the zone restores the same neutral state that actionMove sets.
                override fun actionDropExit() {
                    vb.dummyDropZoneInfo.setText(R.string.zenrovel_string_move_the_cash_button)
                    vb.dummyDropZoneDescription.setText("")
                    vb.dummyDropZoneChecker.isVisible = false

                }

                // A click hides the button, notifies the action, then fades the drop zone out over
                // 400 ms before hiding it.
                override fun actionClick() {
                    floatingViewHolder.hide {
                        action.onClicked(this@DummyCashButtonContainer)
                        vb.dummyDropZoneContainer.animate()
                            .setDuration(400)
                            .alpha(0.0f)
                            .withEndAction {
                                vb.dummyDropZoneContainer.isVisible = false
                            }
                            .start()
                    }
                }

                // Restores the configured idle alpha that actionStart raised to 1.0 and fades the
                // drop zone out.
                override fun actionRelease(position: PointF) {
                    floatingViewHolder.setButtonAlpha(AppConstants.Setting.CashButton.alpha)
                    vb.dummyDropZoneContainer.animate()
                        .setDuration(400)
                        .alpha(0.0f)
                        .withEndAction {
                            vb.dummyDropZoneContainer.isVisible = false
                        }
                        .start()
                }

                // Saving under buttonName is what getInitPositionX/Y and release read back later.
                override fun actionFinished(position: PointF) {
                    PrefRepository.FloatingButton.let {
                        it.setPositionX(buttonName, position.x)
                        it.setPositionY(buttonName, position.y)
                    }
                }

            }
        )
        floatingViewHolder.show(position = PointF(getInitPositionX(), getInitPositionY()))
    }

    /**
     * A stored value wins: stored x 120f gives 120f. If a stored x equals -999f, the result stays
     * -999f even when the configured start x differs, because the configured value is only used
     * when nothing is stored.
     */
    private fun getInitPositionX(): Float {
        var initPositionX = -999f
        PrefRepository.FloatingButton.let {
            if (it.hasPositionValue(buttonName)) {
                //첫 플로팅 버튼 이후 사용자가 이동 했을 때
                if (it.getPositionX(buttonName) != -999f) {
                    initPositionX = it.getPositionX(buttonName)
                }
            } else {
                //첫 플로팅 버튼시
                if (AppConstants.Setting.FloatingButton.startPositionX != -999f) {
                    initPositionX = AppConstants.Setting.FloatingButton.startPositionX
                }
            }
        }
        return initPositionX
    }

    /**
     * Same rules as getInitPositionX, applied to the y key and the configured start y.
     */
    private fun getInitPositionY(): Float {
        var initPositionY = -999f
        PrefRepository.FloatingButton.let {
            if (it.hasPositionValue(buttonName)) {
                //첫 플로팅 버튼 이후 사용자가 이동 했을 때
                if (it.getPositionY(buttonName) != -999f) {
                    initPositionY = it.getPositionY(buttonName)
                }
            } else {
                //첫 플로팅 버튼시
                if (AppConstants.Setting.FloatingButton.startPositionY != -999f) {
                    initPositionY = AppConstants.Setting.FloatingButton.startPositionY
                }
            }
        }
        return initPositionY
    }

    /**
     * Any failure, including a missing vibrator service, is caught and logged, so the drag keeps
     * working without haptics.
     */
    private fun requestVibrate() {
        try {
            // get the vibrator service
            val vibrator: Vibrator? = activity.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            // VibrationEffect exists only from API 26; older devices use the deprecated duration
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator?.vibrate(VibrationEffect.createOneShot(vibratorDuration, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator?.vibrate(vibratorDuration)
            }
        } catch (e: Throwable) {
            LogTracer.e { "$sourceName -> requestVibrate::exception '${e.message}'" }
        }
    }

    /**
     * Hides the button but keeps it mounted, so show() can bring it back.
     */
    fun dismiss() {
        floatingViewHolder.hide()
    }

    /**
     * The saved position is read inside the hide callback, so it reflects the last actionFinished.
     * Only the container's children are removed; the empty container stays in the content view for
     * reuse.
     */
    fun release(callback: (location: PointF) -> Unit) {
        //종료시
        floatingViewHolder.hide(hideCallback = {
            isReleased = true
            //fire
            var dummyLocation: PointF = PointF(0f, 0f)
            PrefRepository.FloatingButton.let {
                dummyLocation = PointF(it.getPositionX(buttonName), it.getPositionY(buttonName))
            }
            // Name 링크된 레이위를 해제
            activity.findViewById<ViewGroup>(android.R.id.content)?.let {
                val ly = it.findViewById<FrameLayout>(R.id.zenrovel_cashbutton_sdk_dummy_container)
                ly?.removeAllViews()
            }
            callback.invoke(dummyLocation)
        })
    }


    /**
     * Once the button has been dropped in the zone, show() does nothing for the rest of this
     * instance's life.
     */
    fun show() {
        if (isButtonDropExited) {
            //버튼 삭제 상태에서는 더미 버튼을 show 하지 않음..
        } else {
            floatingViewHolder.show()
        }
    }

    /**
     * Receives the container on click so the caller can release or dismiss it.
     */
    interface IDummyCashButtonAction {
        fun onClicked(dummyContainer: DummyCashButtonContainer)
    }

}
