/*
 * Runs the cash box screen, where the user taps a box until it opens and a server call grants a
 * reward. onCreate builds a BoxAnimator and a BoxViewHelper. Once the helper's ad check passes and
 * the box data syncs, boxStep moves from BOX_NON_INITIALIZED to BOX_READY. The helper callback
 * then moves it to boxType (BOX_WELCOME or BOX), which wires the touch handling. Each touch-up
 * raises the wave level, showing the popup ad at one level and calling requestCashBoxUse at
 * another, whose success sets BOX_OPEN_COMPLETE. A broadcast receiver registered in onCreate and
 * removed in onDestroy can finish the screen from outside.
 */
package com.zenrovel.sdk.cashbutton.ui.common.cashbox

import com.zenrovel.sdk.cashbutton.support.CommonExtension.toHtml
import com.zenrovel.sdk.cashbutton.support.PlatformExtension.isAlwaysFinishActivitiesEnabled
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.PopupADCoordinator
import com.zenrovel.sdk.cashbutton.core.advertise.queue.ADQueueFactory
import com.zenrovel.sdk.cashbutton.core.common.BoxViewHelper
import com.zenrovel.sdk.cashbutton.core.common.LandingHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.base.BoxStatusType
import com.zenrovel.sdk.cashbutton.core.entity.base.BoxViewType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.cashbox.ResCashBoxUse
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showDialog
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiCashBox
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyCashBoxAcquireActivityBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toHtml
import com.zenrovel.sdk.cashbutton.support.PlatformExtension
import com.zenrovel.sdk.cashbutton.support.ViewExtension.setOnClickWithDebounce
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity
import com.zenrovel.sdk.cashbutton.ui.common.boxAnimator.BoxAnimator

internal class CashBoxViewActivity : AppBaseActivity<AvtcbLyCashBoxAcquireActivityBinding>() {

    companion object {
        const val CODE = "00000"
        const val NAME = "CashBoxViewActivity"
        /**
         * FLAG_ACTIVITY_CLEAR_TOP means a running instance already in the task is brought forward
         * and the activities above it are closed. The close flag is passed through unchanged to
         * the start extension.
         */
        fun start(activity: Activity, close: Boolean = false) {
            Intent(activity, CashBoxViewActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.start(this, ActivityTransitionType.NONE.value, close)
            }
        }
    }

    /**
     * Created in onCreate and cleared in onDestroy, so every use goes through a safe call.
     */
    private var cashBoxAnimator: BoxAnimator? = null
    /**
     * Stays false for closeDelay milliseconds after showPopupAD runs, and the popup close button
     * does nothing until it turns true.
     */
    private var isPopupCloseCondition = false
    /**
     * Set from the popup ad result. It picks which setting gives the popup's vertical position and
     * whether the alternate close-button position view is shown.
     */
    private var allowExcludeNetwork = false
    private var cashBoxViewHelper: BoxViewHelper? = null
    /**
     * Tracks how far the box has progressed and drives both the view visibility in setCashBoxView
     * and the touch handling.
     */
    private var boxStep: BoxStatusType = BoxStatusType.BOX_NON_INITIALIZED
    private lateinit var boxType: BoxStatusType
    private val closeActionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent?.action == LandingHelper.Broadcaster.CLOSE_BOX ||
                intent?.action == LandingHelper.Broadcaster.LANDING_LAUNCHED_ATTENDANCE_BOX ||
                intent?.action == LandingHelper.Broadcaster.LANDING_LAUNCHED_POP_POP_BOX
            ) {
                LogTracer.i {
                    activityName + " -> closeActionReceiver(${intent?.action})::finish()"
                }
                // finish is posted to the main looper instead of being called directly inside
                // onReceive.
                Handler(mainLooper).post {
                    finish()
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setBoxEventListener() {
        // Setting a click listener marks the view clickable. The touch listener below always
        // returns true, so this empty listener is never invoked.
        binding?.avtCpCbaaIvCashBox?.setOnClickListener {}
        binding?.avtCpCbaaIvCashBox?.setOnTouchListener { _, event ->
            if (binding?.avtCpCbaaLyPopupAdsContainer == null || isAlreadyShowingPopupAd()) return@setOnTouchListener true
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    LogTracer.i { "$activityName -> setBoxEventListener -> ACTION_DOWN" }
                    cashBoxAnimator?.animationBoxTouchDown()
                }
                MotionEvent.ACTION_UP -> {
                    LogTracer.i { "$activityName -> setBoxEventListener -> ACTION_UP" }
                    cashBoxAnimator?.animationBoxTouchUp()
                    when (boxStep) {
                        // After the box is open, a touch-up only plays the release animation and
                        // neither raises the wave nor repeats the use request.
                        BoxStatusType.BOX_OPEN_COMPLETE -> return@setOnTouchListener true
                        else -> cashBoxAnimator?.waveUp()
                    }

                    // the popup ad appears at wave level 8000, the box opens at 10000
                    when (cashBoxAnimator?.getBoxWaveLevel()) {
                        8000 -> showPopupAD()
                        10000 -> requestCashBoxUse()
                    }
                }
            }
            return@setOnTouchListener true
        }

        binding?.avtCpCbaaBtOpenApp?.setOnClickListener {
            try {
                // This is the launcher intent of the host app's own package. If it is null nothing
                // starts, and any exception is ignored, but the screen finishes in every case.
                val intent = packageManager.getLaunchIntentForPackage(packageName)
                intent?.let {
                    it.addCategory(Intent.CATEGORY_LAUNCHER)
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(it)
                }
            } catch (ignored: Throwable) {
            }
            finish()
        }

        binding?.avtCpCbaaIvPopupAdsClose?.setOnClickListener {
            LogTracer.i { "$activityName -> isPopupCloseCondition -> $isPopupCloseCondition" }
            // Clicks that arrive before the close delay has elapsed leave the popup visible.
            if (isPopupCloseCondition) {
                binding?.avtCpCbaaLyPopupAdsContainer?.toVisible(false)
            }
        }
    }

    /**
     * rewardText is used only in the BOX_OPEN_COMPLETE branch, so the default empty string is fine
     * for the other steps.
     */
    private fun setCashBoxView(rewardText: String = "") {
        // This uses boxType rather than isFirst, so it overrides the visibility that
        // initializeBoxView set from isFirst.
        binding?.avtCpCbaaIvWelecomMessage?.toVisible(boxType == BoxStatusType.BOX_WELCOME)
        binding?.avtCpCbaaLyCashBoxTipsDescript2?.toVisible(boxStep == BoxStatusType.BOX_READY)
        binding?.avtCpCbaaBtOpenApp?.toVisible(boxStep == BoxStatusType.BOX_OPEN_COMPLETE)
        binding?.avtCpCbaaProgressCashBoxReady?.toVisible(boxStep == BoxStatusType.BOX_READY)
        when (boxStep) {
            BoxStatusType.BOX_READY -> {
                binding?.avtCpCbaaTvCashBoxTipsTitle?.setText(
                    getString(
                        when {
                            // The first-visit flag picks the welcome variant of every BOX_READY
                            // string.
                            AppDataStore.CashBox.isFirst -> R.string.zenrovel_string_cash_box_welcome_ready_title
                            else -> R.string.zenrovel_string_cash_box_ready_title
                        }
                    )
                )
                // The description is joined from string resources, with the start and end pieces
                // passed through inAppPointName. The whole result is converted with toHtml, so the
                // resources may carry markup.
                val builder = StringBuilder()
                when {
                    AppDataStore.CashBox.isFirst -> builder.run {
                        append(getString(R.string.zenrovel_string_cash_box_welcome_ready_description_start).inAppPointName)
                        append(getString(R.string.zenrovel_string_cash_box_welcome_ready_description_end))
                    }
                    else -> builder.run {
                        append(getString(R.string.zenrovel_string_cash_box_ready_description_start).inAppPointName)
                        append(getString(R.string.zenrovel_string_cash_box_ready_description_middle))
                        append(getString(R.string.zenrovel_string_cash_box_ready_description_end).inAppPointName)
                    }
                }
                binding?.avtCpCbaaTvCashBoxTipsDescript?.text = builder.toString().toHtml
                binding?.avtCpCbaaTvCashBoxTipsDescript2?.setText(
                    getString(
                        when {
                            AppDataStore.CashBox.isFirst -> R.string.zenrovel_string_cash_box_welcome_ready_description2
                            else -> R.string.zenrovel_string_cash_box_ready_description2
                        }
                    )
                )
            }
            BoxStatusType.BOX_WELCOME, BoxStatusType.BOX -> {
                binding?.avtCpCbaaTvCashBoxTipsTitle?.let {
                    cashBoxAnimator?.textChangeAnimation(
                        it, getString(R.string.zenrovel_string_cash_box_open_title)
                    )
                }
                binding?.avtCpCbaaTvCashBoxTipsDescript?.text =
                    getString(R.string.zenrovel_string_cash_box_open_description).toHtml
                // Touch handling is attached only when the step reaches BOX_WELCOME or BOX, so the
                // box ignores taps during BOX_READY.
                setBoxEventListener()
            }
            BoxStatusType.BOX_OPEN_COMPLETE -> {
                LogTracer.i { "$activityName --> setCashBoxView --> BOX_OPEN_COMPLETE--> rewardText: $rewardText" }
                cashBoxViewHelper?.showToast(rewardText)
                cashBoxAnimator?.setBoxAnimationDrawable(R.drawable.avtcb_ic_cash_box_open)
                binding?.avtCpCbaaTvCashBoxTipsTitle?.let {
                    // The formatted title embeds the converted reward text, and that text's length
                    // is passed as the animation's third argument.
                    cashBoxAnimator?.textChangeAnimation(it,
                        String.format(
                            getString(R.string.zenrovel_string_cash_box_open_completed_title),
                            rewardText.inAppPointName
                        ), rewardText.inAppPointName.length)
                }
                binding?.avtCpCbaaTvCashBoxTipsDescript?.text =
                    getString(R.string.zenrovel_string_cash_box_open_completed_description)
            }
            else -> {}
        }
    }

    private fun initializeBoxView() {
        // boxStep becomes BOX_READY before setCashBoxView so that the ready texts and progress bar
        // show, and then the interstitial request starts. The helper's second callback later
        // advances the step to boxType.
        binding?.avtCpCbaaIvWelecomMessage?.toVisible(AppDataStore.CashBox.isFirst)
        boxStep = BoxStatusType.BOX_READY
        setCashBoxView()
        cashBoxViewHelper?.requestInterstitial()
    }

    /**
     * Read once when the activity object is constructed, so later changes in AppDataStore are not
     * seen by this instance.
     */
    private val showCashBoxInterstitial: Boolean = AppDataStore.CashBox.showInterstitial

    private fun requestCashBoxUse() {
        ApiCashBox.postCashBoxUse(object : IEnvelopeCallback<ResCashBoxUse> {
            override fun onFailure(failure: EnvelopeFailure) {
                // Both callbacks do nothing when the base class's available flag is false.
                if (available.not()) return
                // Box data is resynced before the error dialog is shown. Dismissing the dialog
                // exits, through the helper's exit ad when the box is already open or through
                // finish when the helper is null.
                AppDataStore.CashBox.synchronization()
                failure.showDialog(this@CashBoxViewActivity) {
                    when (boxStep) {
                        BoxStatusType.BOX_OPEN_COMPLETE -> cashBoxViewHelper?.exitActivityAD(showCashBoxInterstitial)
                            ?: finish()
                        else -> finish()
                    }
                }
            }

            override fun onSuccess(success: ResCashBoxUse) {
                if (available.not()) return
                // The step is set before rendering so that setCashBoxView takes the open-complete
                // branch with the server's reward text. Cash is then synced inside the CashBox
                // sync callback, so the two syncs run in that order.
                boxStep = BoxStatusType.BOX_OPEN_COMPLETE
                setCashBoxView(success.rewardText)
                AppDataStore.CashBox.synchronization {
                    AppDataStore.Cash.synchronization { _, _ -> }
                }
            }
        })
    }

    /**
     * The container is hidden and emptied before the new ad view is added. addView is posted to
     * the content view's queue, so it runs after the current pass.
     */
    private fun requestPopupADSuccessResult(adView: View, isExcludeNetwork: Boolean) {
        allowExcludeNetwork = isExcludeNetwork
        binding?.avtCpCbaaLyPopupAdsContainer?.toVisible(false)
        binding?.avtCpCbaaLyPopupAdsContent?.removeAllViews()
        for (i in 0 until (binding?.avtCpCbaaLyPopupAdsContent?.childCount ?: 0)) {
            val existView = (binding?.avtCpCbaaLyPopupAdsContent?.getChildAt(i)) ?: continue
            binding?.avtCpCbaaLyPopupAdsContent?.removeView(existView)
        }
        binding?.avtCpCbaaLyPopupAdsContent?.post {
            binding?.avtCpCbaaLyPopupAdsContent?.addView(adView)
        }
    }

    private fun showPopupAD() {
        // The bottom margin is the box size times the position factor. For example, a 300 px box
        // with a factor of 1.2 gives a 360 px margin above the bottom.
        val boxSize = resources.getDimension(R.dimen.avt_cp_dimen_box_size)
        val setPositionY =
            if (allowExcludeNetwork) AppConstants.Setting.AppInfo.positionExcludeADNetwork else AppConstants.Setting.CashBox.popAD.position
        val closeDelay = AppConstants.Setting.CashBox.popAD.closeDelay
        LogTracer.i { "$activityName -> showPopupAd -> $boxSize $setPositionY $closeDelay" }
        // When no ad view has been added yet, the popup is skipped entirely.
        if ((binding?.avtCpCbaaLyPopupAdsContent?.childCount ?: 0) > 0) {
            try {
                // If the container's layout params are not RelativeLayout params, the cast throws
                // and is only logged. The container is still shown, but isPopupCloseCondition
                // keeps its previous value and no delay timer starts.
                val params = binding?.avtCpCbaaLyPopupAdsContainer?.layoutParams as RelativeLayout.LayoutParams

                params.bottomMargin = (boxSize * setPositionY).toInt()
                isPopupCloseCondition = false
                binding?.avtCpCbaaLyPopupAdsContainer?.postDelayed({
                    isPopupCloseCondition = true
                }, closeDelay.toLong())
            } catch (e: Throwable) {
                LogTracer.e { "$activityName -> showPopupAD -> Exception -> ${e.message}" }
            }
            binding?.avtCpCbaaLyPopupAdsContainer?.toVisible(true)
            binding?.avtCpCbaaIvPopupAdsClosePosition?.toVisible(allowExcludeNetwork)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a binding, onCreate returns before the animator, helper and receiver are set up.
        val leakViewBinding = binding ?: return
        val boxAnimator = BoxAnimator(
            this, BoxViewType.CASH_BOX, leakViewBinding.avtCpCbaaIvCashBox, binding?.avtCpCbaaIvWelecomMessage
        )
        cashBoxAnimator = boxAnimator
        cashBoxViewHelper = BoxViewHelper(this,
            BoxViewType.CASH_BOX,
            Pair(ADQueueFactory.ADQueueType.CASH_BOX_OPEN, ADQueueFactory.ADQueueType.CASH_BOX_CLOSE),
            PopupADCoordinator.PlacementType.CASH_BOX,
            boxAnimator,
            loadingDialog,
            { adView, isExcludeNetwork ->
                requestPopupADSuccessResult(adView, isExcludeNetwork)
            },
            {
                boxStep = boxType
                setCashBoxView()
            })

        // In this mode the helper handles the exit and setup stops, so no box view is built and
        // the receiver is not registered.
        if (this.isAlwaysFinishActivitiesEnabled()) {
            cashBoxViewHelper?.actionAlwaysActivityFinished()
            return
        }

        // Everything in this block waits for the helper's ad network and settings check to call
        // back.
        cashBoxViewHelper?.checkADNetworkAndADSettings {
            cashBoxAnimator?.setBoxWaveLevel(10000)
            cashBoxAnimator?.setBoxAnimationDrawable(R.drawable.avtcb_ic_cashbox)

            // 캐시박스 닫기
            leakViewBinding.avtCpCbaaIvPageClose.setOnClickWithDebounce {
                // While the popup ad is visible, the close button is ignored.
                if (leakViewBinding.avtCpCbaaLyPopupAdsContainer.visibility == View.VISIBLE) return@setOnClickWithDebounce
                when (boxStep) {
                    BoxStatusType.BOX_OPEN_COMPLETE -> cashBoxViewHelper?.exitActivityAD(
                        showCashBoxInterstitial
                    ) ?: finish()
                    else -> finish()
                }
            }

            // boxType must be assigned before initializeBoxView, because the helper callback and
            // setCashBoxView read it.
            AppDataStore.CashBox.synchronization {
                boxType = when {
                    AppDataStore.CashBox.isFirst -> BoxStatusType.BOX_WELCOME
                    else -> BoxStatusType.BOX
                }
                initializeBoxView()
            }
        }
        // The receiver is registered right after the ad check is started, without waiting for its
        // callback.
        registerReceiver(closeActionReceiver, IntentFilter().apply {
            addAction(LandingHelper.Broadcaster.CLOSE_BOX)
            addAction(LandingHelper.Broadcaster.LANDING_LAUNCHED_ATTENDANCE_BOX)
            addAction(LandingHelper.Broadcaster.LANDING_LAUNCHED_POP_POP_BOX)
        })
    }

    override fun onPause() {
        super.onPause()
        try {
            binding?.avtCpCbaaLinearBannerView?.onPause()
            cashBoxViewHelper?.onPause()
        } catch (ignored: Throwable) {
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            binding?.avtCpCbaaLinearBannerView?.onResume()
            // The popup ad container is hidden on every resume, so a popup shown before the pause
            // does not reappear.
            binding?.avtCpCbaaLyPopupAdsContainer?.toVisible(false)
            cashBoxViewHelper?.onResume()
        } catch (ignored: Throwable) {
        }
    }

    /**
     * The back key does nothing here, so leaving is only possible through the close button, the
     * open-app button, an error dialog or a close broadcast.
     */
    override fun onBackPressed() {
        // Back 탭 막기
    }

    private fun isAlreadyShowingPopupAd() =
        binding?.avtCpCbaaLyPopupAdsContainer?.visibility == View.VISIBLE

    /**
     * Each release step runs in a single try, so an exception in an earlier call skips the later
     * ones, including unregisterReceiver, and is only logged.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            binding?.avtCpCbaaLinearBannerView?.release()
            cashBoxAnimator?.clear()
            cashBoxAnimator = null
            cashBoxViewHelper?.onDestroy()
            cashBoxViewHelper = null
            unregisterReceiver(closeActionReceiver)
        } catch (e: Throwable) {
            LogTracer.e { "$activityName -> onDestroy -> Exception { ${e.message} }" }
        }
    }
}
