/*
 * Shows a full-screen, non-cancelable three-step tutorial over an activity and advances it each
 * time the user taps the guide floating button. A factory registers every new dialog with its
 * host: a root activity, a root fragment, or AppConstants.DialogSet. show() then runs
 * onPreDialogShow, which sets up the click handlers and draws step one. Each tap logs the current
 * step, starts a cash action whose callback may fly a coin, and moves tutorialStepType from FIRST
 * to SECOND to FINAL, redrawing the views for the new step. A tap while FINAL dismisses after 500
 * ms, and any dismiss clears the first-run tutorial flag and calls the optional dismiss callback.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dialog

import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.extension.setFillPointIcon
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseCustomDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentPopupTutorialGuideBinding
import com.zenrovel.sdk.cashbutton.support.ViewExtension.setInvisible
import com.zenrovel.sdk.cashbutton.support.ViewExtension.setOnClickWithDebounce
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.CoinFlyAnimator
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootActivity
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootFragment
import java.lang.ref.WeakReference

internal class TutorialDialog private constructor(private val activity: Activity) : BaseCustomDialog<AvtcbLyComponentPopupTutorialGuideBinding>(
    activity,
    R.style.Zenrovel_Widget_Dialog_Popup
) {
    companion object {
        /**
         * Registers the dialog before returning it: a root activity tracks it itself, and any
         * other activity has it added to the shared DialogSet keyed by that activity.
         */
        internal fun create(activity: Activity): TutorialDialog {
            return TutorialDialog(activity).also {
                when (activity) {
                    is AppRootActivity -> activity.addDialogView(it)
                    else -> AppConstants.DialogSet.add(activity, dialog = it)
                }
            }
        }

        /**
         * Returns null when the fragment is null or not attached to an activity, so callers must
         * handle a missing dialog; otherwise the fragment tracks the new dialog through
         * addDialogView.
         */
        internal fun create(rootFragment: AppRootFragment?): TutorialDialog? {
            return rootFragment?.run {
                with(this@run) {
                    activity?.let { activity ->
                        TutorialDialog(activity).also { dialog ->
                            addDialogView(dialog)
                        }
                    }
                }
            }
        }
    }

    enum class TutorialStepType {
        FIRST,
        SECOND,
        FINAL
    }

    interface DismissCallback {
        fun onDismiss()
    }

    /**
     * Tag shown at the start of the TutorialStateLogger message.
     */
    internal val sourceName = "TutorialDialog"
    /**
     * The step methods, show() and the coin callback check this activity's isAlive() before
     * touching views or showing.
     */
    private val weakActivity: WeakReference<Activity> = WeakReference(activity)
    /**
     * Starts at FIRST and is changed only in the click handler, always one step forward;
     * TutorialStateLogger reads it for logging.
     */
    internal var tutorialStepType: TutorialStepType = TutorialStepType.FIRST
    /**
     * Null when the layout lacks either fly-coin view; every use is null-safe, so the steps still
     * run without the coin animation.
     */
    private var coinFlyAnimator: CoinFlyAnimator? = null
    /**
     * Taken from the finger hint's background; stays null if that background is not an
     * AnimationDrawable, and the steps then skip starting it.
     */
    private var fingerClickAnimator: AnimationDrawable? = null
    private var mDismissCallback: DismissCallback? = null

    init {
        window?.let { window ->
            val lp = WindowManager.LayoutParams()
            // Copying the current attributes first keeps the other window settings, and only dim,
            // size and animations are overridden: 80% dim behind a full-screen window.
            lp.copyFrom(window.attributes)
            lp.dimAmount = .8f
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            lp.windowAnimations = R.style.Zenrovel_Animation_Dialog
            window.attributes = lp
        }
        // coinFlyAnimator
        val flyText = leakView?.avtCpAlcigTvFlyCoin
        val flyImage = leakView?.avtCpBaseIvFlyCoin
        // The animator needs both the text and the image that fly; the base coin view, taken from
        // the guide button, may still be null.
        if (flyText != null && flyImage != null) {
            coinFlyAnimator = CoinFlyAnimator(
                activity = activity,
                coinText = flyText,
                flyCoinView = flyImage,
                baseCoinView = leakView?.avtCpAlcigIvGuideFloatingButton?.cashButtonCoin
            )
        }
        fingerClickAnimator = leakView?.avtCpAlcigIvGuideClick?.background as? AnimationDrawable
        leakView?.let {
            it.avtCpBaseIvFlyCoin?.setFillPointIcon(
                R.color.avt_theme_F8F8F8, R.color.avt_theme_0091EA,
                size = 1.3f
            )
        }
        leakView?.avtCpAlcigTvFlyCoin?.let {
            // The +1 label is read from resources and passed through inAppPointName before it is
            // shown.
            it.text = context.getString(R.string.zenrovel_string_plus_1_cash).inAppPointName
        }
        // Back press and outside touches can't close it, so only skip or a tap on the final step
        // dismisses it.
        setCancelable(false)
    }

    /**
     * Runs the guide button's cash action; a negative flyType in the callback means no coin flies.
     * Otherwise the fly is posted to the UI thread, skipped if the activity has died meanwhile,
     * and EmptyCoinTipAction is handed to the animator.
     */
    private fun acquireCash() {
        leakView?.avtCpAlcigIvGuideFloatingButton?.cashAction(activity) { flyType ->
            if (flyType < 0) return@cashAction
            activity.runOnUiThread {
                if (weakActivity.get()?.isAlive() != true) return@runOnUiThread
                coinFlyAnimator?.requestFlyCoin(EmptyCoinTipAction)
            }
        }
    }

    /**
     * Called from show() only after super.show() returns without error; it sets both click
     * handlers and then draws step one.
     */
    private fun onPreDialogShow() {
        leakView?.avtCpAlcigIvGuideFloatingButton?.setOnClickWithDebounce {
            // TutorialStateLogger reads tutorialStepType when invoked; if it is invoked during
            // this call, it reports the step before the advance below.
            LogTracer.i(message = TutorialStateLogger(this))
            acquireCash()
            leakView?.avtCpAlcigIvGuideFloatingButton?.requestRefresh()
            // Example: a tap while FIRST sets SECOND and draws step two; the next tap sets FINAL
            // and draws step three; any tap after that only schedules a dismiss.
            when (tutorialStepType) {
                TutorialStepType.FIRST -> {
                    tutorialStepType = TutorialStepType.SECOND
                    setTwoStep()
                }
                TutorialStepType.SECOND -> {
                    tutorialStepType = TutorialStepType.FINAL
                    setThreeStep()
                }
                TutorialStepType.FINAL -> {
                    // Each tap while FINAL posts another delayed dismiss; the isShowing check
                    // stops a second dismiss if the dialog is already closed when the delay ends.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (isShowing) {
                            dismiss()
                        }
                    }, 500)
                }
            }
        }
        // Skip goes straight to dismiss(), so it also clears the first-run flag and fires the
        // callback.
        leakView?.avtCpAlcigTvSkip?.setOnClickListener { dismiss() }
        // Step one also calls acquireCash, so a coin can fly as soon as the dialog shows, before
        // any tap.
        setOneStep()
    }

    /**
     * Fades the view from transparent to opaque over targetDuration ms; a null view or a dead
     * activity is skipped. The steps pass growing durations (title 500, descriptions 1500 to 2100,
     * hint 2000), so items finish fading one after another.
     */
    private fun setObjectAnimation(
        targetView: View?,
        targetDuration: Long
    ) {
        if (this.weakActivity.get()?.isAlive() != true) return
        targetView?.let {
            val objectAnimator =
                ObjectAnimator.ofFloat(it, "alpha", 0f, 1f)
            objectAnimator.duration = targetDuration
            objectAnimator.start()
        }
    }

    private fun setOneStep() {
        if (this.weakActivity.get()?.isAlive() != true) return
        leakView?.avtCpAlcigIvGuideFloatingButton?.requestRefresh()
        acquireCash()
        // Starts the finger hint only when it is not already running; steps two and three repeat
        // the same check.
        fingerClickAnimator?.let {
            when (it.isRunning) {
                true -> {
                }
                else -> {
                    fingerClickAnimator?.start()
                }
            }
        }
        // animation
        setObjectAnimation(
            leakView?.avtCpAlctgStepIvTitle, 500
        )
        setObjectAnimation(
            leakView?.avtCpAlctgStepLyDescription1, 1500
        )
        setObjectAnimation(
            leakView?.avtCpAlcigIvGuideClick, 2000
        )
        // set resource
        leakView?.avtCpAlctgStepIvTitle?.setImageResource(R.drawable.avtcb_ic_tutorial_step_one_title)
        leakView?.avtCpAlctgStepIvIcon1?.setImageResource(R.drawable.avtcb_ic_tutorial_step_one_description)
        leakView?.avtCpAlctgLyTutorialGuide?.toVisible(true)
        leakView?.avtCpAlcigIvGuideFloatingButton?.toVisible(true)
        leakView?.avtCpAlcigIvGuideClick?.toVisible(true)
        leakView?.avtCpAlcigTvSkip?.toVisible(true)
        // Step one shows only the first description row; rows two to four are hidden until step
        // two.
        leakView?.avtCpAlctgStepLyDescription1?.toVisible(true)
        leakView?.avtCpAlctgStepLyDescription2?.toVisible(false)
        leakView?.avtCpAlctgStepLyDescription3?.toVisible(false)
        leakView?.avtCpAlctgStepLyDescription4?.toVisible(false)
    }

    /**
     * Unlike step one, this neither refreshes the button nor acquires cash, since the click
     * handler has already done both before calling it.
     */
    private fun setTwoStep() {
        if (this.weakActivity.get()?.isAlive() != true) return
        fingerClickAnimator?.let {
            when (it.isRunning) {
                true -> {
                }
                else -> {
                    fingerClickAnimator?.start()
                }
            }
        }
        // animation
        setObjectAnimation(
            leakView?.avtCpAlctgStepIvTitle, 500
        )
        setObjectAnimation(
            leakView?.avtCpAlctgStepLyDescription1, 1500
        )
        setObjectAnimation(
            leakView?.avtCpAlctgStepLyDescription2, 1700
        )
        setObjectAnimation(
            leakView?.avtCpAlctgStepLyDescription3, 1900
        )
        setObjectAnimation(
            leakView?.avtCpAlctgStepLyDescription4, 2100
        )
        setObjectAnimation(
            leakView?.avtCpAlcigIvGuideClick, 2000
        )
        // set resource
        leakView?.avtCpAlctgStepIvTitle?.setImageResource(R.drawable.avtcb_ic_tutorial_step_two_title)
        leakView?.avtCpAlctgStepIvIcon1?.setImageResource(R.drawable.avtcb_ic_tutorial_step_two_description1)
        leakView?.avtCpAlctgStepIvIcon2?.setImageResource(R.drawable.avtcb_ic_tutorial_step_two_description2)
        leakView?.avtCpAlctgStepIvIcon3?.setImageResource(R.drawable.avtcb_ic_tutorial_step_two_description3)
        leakView?.avtCpAlctgStepIvIcon4?.setImageResource(R.drawable.avtcb_ic_tutorial_step_two_description4)
        // the invite icon is hidden when invites are off
        if (!AppConstants.Setting.App.invite.useInvite)
            leakView?.avtCpAlctgStepIvIcon4?.setInvisible()
        leakView?.avtCpAlcigTvSkip?.toVisible(true)
        leakView?.avtCpAlctgStepLyDescription1?.toVisible(true)
        leakView?.avtCpAlctgStepLyDescription2?.toVisible(true)
        leakView?.avtCpAlctgStepLyDescription3?.toVisible(true)
        leakView?.avtCpAlctgStepLyDescription4?.toVisible(true)
        leakView?.avtCpAlctgLyTutorialGuide?.toVisible(true)
        leakView?.avtCpAlcigIvGuideFloatingButton?.toVisible(true)
        leakView?.avtCpAlcigIvGuideClick?.toVisible(true)
    }

    /**
     * Last step: the same rows as step two with step-three images, but skip is hidden, so the only
     * way out is one more tap on the guide button.
     */
    private fun setThreeStep() {
        if (this.weakActivity.get()?.isAlive() != true) return
        fingerClickAnimator?.let {
            when (it.isRunning) {
                true -> {
                }
                else -> {
                    fingerClickAnimator?.start()
                }
            }
        }
        // animation
        setObjectAnimation(
            leakView?.avtCpAlctgStepIvTitle, 500
        )
        setObjectAnimation(
            leakView?.avtCpAlctgStepLyDescription1, 1500
        )
        setObjectAnimation(
            leakView?.avtCpAlctgStepLyDescription2, 1700
        )
        setObjectAnimation(
            leakView?.avtCpAlctgStepLyDescription3, 1900
        )
        setObjectAnimation(
            leakView?.avtCpAlctgStepLyDescription4, 2100
        )
        setObjectAnimation(
            leakView?.avtCpAlcigIvGuideClick, 2000
        )
        // set resource
        leakView?.avtCpAlctgStepIvTitle?.setImageResource(R.drawable.avtcb_ic_tutorial_step_three_title)
        leakView?.avtCpAlctgStepIvIcon1?.setImageResource(R.drawable.avtcb_ic_tutorial_step_three_description1)
        leakView?.avtCpAlctgStepIvIcon2?.setImageResource(R.drawable.avtcb_ic_tutorial_step_three_description2)
        leakView?.avtCpAlctgStepIvIcon3?.setImageResource(R.drawable.avtcb_ic_tutorial_step_three_description3)
        leakView?.avtCpAlctgStepIvIcon4?.setImageResource(R.drawable.avtcb_ic_tutorial_step_three_description4)
        leakView?.avtCpAlcigTvSkip?.toVisible(false)
        leakView?.avtCpAlctgStepLyDescription1?.toVisible(true)
        leakView?.avtCpAlctgStepLyDescription2?.toVisible(true)
        leakView?.avtCpAlctgStepLyDescription3?.toVisible(true)
        leakView?.avtCpAlctgStepLyDescription4?.toVisible(true)
        leakView?.avtCpAlctgLyTutorialGuide?.toVisible(true)
        leakView?.avtCpAlcigIvGuideFloatingButton?.toVisible(true)
        leakView?.avtCpAlcigIvGuideClick?.toVisible(true)
    }

    override fun show() {
        // runCatching swallows any exception from showing; if super.show() throws, onPreDialogShow
        // never runs and no click handlers are set.
        runCatching {
            if (this.weakActivity.get()?.isAlive() == true) {
                super.show()
                onPreDialogShow()
            }
        }
    }

    override fun dismiss() {
        // The flag and callback run only if super.dismiss() returns normally; if it throws, the
        // exception is swallowed and PrefRepository.Tutorial.isFirst is left unchanged.
        runCatching {
            super.dismiss()
            PrefRepository.Tutorial.isFirst = false
            if (mDismissCallback != null) {
                mDismissCallback?.onDismiss()
            }
        }
    }

    /**
     * Only one callback is held; a later call replaces the earlier one.
     */
    internal fun setDismissCallBack(dismissCallback: DismissCallback) {
        mDismissCallback = dismissCallback
    }
}
