/*
 * Runs a tap-to-open reward box screen. onCreate wires a BoxAnimator and a BoxViewHelper, checks
 * the ad setup, syncs the box data, then sets boxType and calls initializeBoxView. The boxStep
 * state drives the texts and visibility in setPopPopBoxView and decides how each close path exits.
 * Box taps raise the animator's wave level: one level reveals a preloaded popup ad and another
 * asks the server to open the box. While the popup container is visible, box taps and close clicks
 * are ignored, and a broadcast receiver finishes the screen on box-close or landing actions.
 */
package com.zenrovel.sdk.cashbutton.ui.common.poppopbox

import com.zenrovel.sdk.cashbutton.support.PlatformExtension.isAlwaysFinishActivitiesEnabled
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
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
import com.zenrovel.sdk.cashbutton.core.entity.network.response.poppopbox.ResPopPopBoxUse
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showDialog
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiPopPopBox
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyPoppopBoxAcquireActivityBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toHtml
import com.zenrovel.sdk.cashbutton.support.PlatformExtension
import com.zenrovel.sdk.cashbutton.support.PlatformExtension.isVisible
import com.zenrovel.sdk.cashbutton.support.ViewExtension.setOnClickWithDebounce
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity
import com.zenrovel.sdk.cashbutton.ui.common.boxAnimator.BoxAnimator

class PopPopBoxViewActivity : AppBaseActivity<AvtcbLyPoppopBoxAcquireActivityBinding>() {
    companion object {
        const val NAME = "PopPopBoxViewActivity"
        const val CODE = "00000"

        /**
         * FLAG_ACTIVITY_CLEAR_TOP reuses a running instance and clears activities above it. close
         * is passed on to the start extension unchanged, with the NONE transition.
         */
        fun start(activity: Activity, close: Boolean = false) {
            val intent = Intent(activity, PopPopBoxViewActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.start(intent, ActivityTransitionType.NONE.value, close)
        }
    }

    /**
     * Holds the step the box moves to after its ready phase: BOX_WELCOME on a first visit,
     * otherwise BOX. It must be assigned before setPopPopBoxView reads it, and onCreate does so
     * just before calling initializeBoxView.
     */
    lateinit var boxType: BoxStatusType

    private var popPopBoxAnimator: BoxAnimator? = null
    internal var popPopBoxViewHelper: BoxViewHelper? = null

    /**
     * Moves from BOX_NON_INITIALIZED to BOX_READY, then to boxType, then to BOX_OPEN_COMPLETE
     * after a successful use request. Listeners compare against BOX_OPEN_COMPLETE to choose
     * between the exit ad and a plain finish().
     */
    var boxStep: BoxStatusType = BoxStatusType.BOX_NON_INITIALIZED

    /**
     * Read once when the activity is constructed, so later store changes do not affect the exit ad
     * choice.
     */
    val showPopBoxInterstitial = AppDataStore.PopPopBox.showInterstitial

    /**
     * Runs only after the PopPopBox sync in onCreate. It shows the ready state and starts the
     * interstitial request through the helper, while the helper's second callback later switches
     * boxStep to boxType.
     */
    fun initializeBoxView() {
        binding?.apply {
            avtCpPbaaIvWelecomMessage?.toVisible(AppDataStore.PopPopBox.isFirst)
        }
        boxStep = BoxStatusType.BOX_READY
        this@PopPopBoxViewActivity.setPopPopBoxView()
        popPopBoxViewHelper?.requestInterstitial()
    }

    /**
     * On success, boxStep is set to BOX_OPEN_COMPLETE before setPopPopBoxView so that the
     * completion branch runs. The box data is then resynced, followed by the cash data. On
     * failure, the data is resynced and dismissing the dialog leaves the screen.
     */
    private fun requestPopPopBoxUse() {
        ApiPopPopBox.postPopPopBoxUse(object : IEnvelopeCallback<ResPopPopBoxUse> {
            override fun onFailure(failure: EnvelopeFailure) {
                // The callback can arrive after the activity is gone, so it is dropped when the
                // activity is no longer available.
                if (!available) return
                AppDataStore.PopPopBox.synchronization()
                failure.showDialog(this@PopPopBoxViewActivity) {
                    if (boxStep == BoxStatusType.BOX_OPEN_COMPLETE) {
                        // finish() runs directly when the helper is null or the call yields null.
                        popPopBoxViewHelper?.exitActivityAD(showPopBoxInterstitial) ?: finish()
                    } else {
                        finish()
                    }
                }
            }

            override fun onSuccess(success: ResPopPopBoxUse) {
                if (!available) return
                boxStep = BoxStatusType.BOX_OPEN_COMPLETE
                setPopPopBoxView(rewardText = success.rewardText)
                AppDataStore.PopPopBox.synchronization {
                    AppDataStore.Cash.synchronization { _, _ -> }
                }
            }
        })
    }

    /**
     * Stores the exclude-network flag that showPopupAD later uses to pick the ad position. The
     * container is hidden and old content cleared, so the new ad waits off screen until the wave
     * level reveals it.
     */
    private fun requestPopupADSuccessResult(adView: View, isExcludeNetwork: Boolean) {
        allowExcludeNetwork = isExcludeNetwork
        binding?.avtCpPbaaLyPopupAdsContainer?.toVisible(isVisible = false)
        binding?.avtCpPbaaLyPopupAdsContent?.removeAllViews()
        // addView is posted to a later message-loop pass, so availability is checked again inside
        // the post.
        binding?.avtCpPbaaLyPopupAdsContent?.post {
            if (!available) return@post
            binding?.avtCpPbaaLyPopupAdsContent?.addView(adView)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setBoxEventListener() {
        // An empty click listener makes the view clickable, so its own touch handling consumes
        // ACTION_DOWN and the listener below also receives ACTION_UP.
        binding?.avtCpPbaaIvPoppopBox?.setOnClickListener {
            // ignore
        }
        binding?.avtCpPbaaIvPoppopBox?.setOnTouchListener { _, event: MotionEvent ->
            binding?.let { binding ->
                if (binding.avtCpPbaaLyPopupAdsContainer.isVisible) return@let
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        LogTracer.i { "$activityName -> setBoxEventListener -> ACTION_DOWN" }
                        popPopBoxAnimator?.animationBoxTouchDown()
                    }
                    MotionEvent.ACTION_UP -> {
                        LogTracer.i { "$activityName -> setBoxEventListener -> ACTION_UP" }
                        popPopBoxAnimator?.animationBoxTouchUp()
                        // Once the box is open, taps only play the press animation.
                        if (boxStep != BoxStatusType.BOX_OPEN_COMPLETE) {
                            popPopBoxAnimator?.waveUp()
                            // the popup ad shows at level 8000, the box opens at level 10000
                            when(popPopBoxAnimator?.getBoxWaveLevel()) {
                                // The level is compared exactly after each waveUp, and any other
                                // level does nothing.
                                8000 -> {
                                    showPopupAD()
                                }
                                10000 -> {
                                    requestPopPopBoxUse()
                                }
                                else -> { }
                            }
                        }
                    }
                }
            }
            // Returning false leaves the event to the view's own clickable handling.
            return@setOnTouchListener false
        }
        // This button is shown only at BOX_OPEN_COMPLETE (see setPopPopBoxView), so the exit ad
        // path is the usual one here.
        binding?.avtCpPbaaBtClose?.setOnClickListener {
            binding?.let { binding ->
                if (binding.avtCpPbaaLyPopupAdsContainer.isVisible) return@let
                if (boxStep == BoxStatusType.BOX_OPEN_COMPLETE) {
                    popPopBoxViewHelper?.exitActivityAD(showPopBoxInterstitial) ?: finish()
                } else {
                    finish()
                }
            }
        }
        binding?.avtCpPbaaIvPopupAdsClose?.setOnClickListener {
            LogTracer.i { "$activityName -> isPopupCloseCondition -> $isPopupCloseCondition" }
            // The popup can be closed only after closeDelay has passed since showPopupAD.
            if (isPopupCloseCondition) {
                binding?.avtCpPbaaLyPopupAdsContainer?.toVisible(isVisible = false)
            }
        }
    }

    /**
     * Set to false when the popup is shown, and set to true by a delayed post once closeDelay
     * elapses.
     */
    private var isPopupCloseCondition: Boolean = false
    private var allowExcludeNetwork = false

    @SuppressLint("ClickableViewAccessibility")
    private fun setPopPopBoxView(rewardText: String = "") {
        binding?.avtCpPbaaIvWelecomMessage?.toVisible(boxType == BoxStatusType.BOX_WELCOME)
        binding?.avtCpPbaaLyPoppopBoxTipsDescript2?.toVisible(boxStep == BoxStatusType.BOX_READY)
        binding?.avtCpPbaaBtClose?.toVisible(boxStep == BoxStatusType.BOX_OPEN_COMPLETE)
        binding?.avtCpPbaaProgressPoppopBoxReady?.toVisible(boxStep == BoxStatusType.BOX_READY)
        when (boxStep) {
            BoxStatusType.BOX_READY -> {
                // On a first visit, the welcome variants of all three ready texts are used.
                binding?.avtCpPbaaTvPoppopBoxTipsTitle?.text = getString(
                    if (AppDataStore.PopPopBox.isFirst) R.string.zenrovel_string_poppop_box_welcome_ready_title else R.string.zenrovel_string_poppop_box_ready_title
                )
                binding?.avtCpPbaaTvPoppopBoxTipsDescript?.text = getString(
                    if (AppDataStore.PopPopBox.isFirst) R.string.zenrovel_string_poppop_box_welcome_ready_description else R.string.zenrovel_string_poppop_box_ready_description
                ).inAppPointName.toHtml
                binding?.avtCpPbaaTvPoppopBoxTipsDescript2?.text = getString(
                    if (AppDataStore.PopPopBox.isFirst) R.string.zenrovel_string_poppop_box_welcome_ready_description2 else R.string.zenrovel_string_poppop_box_ready_description2
                )
            }
            BoxStatusType.BOX_WELCOME, BoxStatusType.BOX -> {
                binding?.avtCpPbaaTvPoppopBoxTipsTitle?.let {
                    popPopBoxAnimator?.textChangeAnimation(it, getString(R.string.zenrovel_string_poppop_box_open_title))
                }
                binding?.avtCpPbaaTvPoppopBoxTipsDescript?.text = getString(R.string.zenrovel_string_poppop_box_open_description).toHtml
                // Touch and click listeners are installed only when the step reaches BOX_WELCOME
                // or BOX. Calling this again replaces the earlier listeners.
                setBoxEventListener()
            }
            BoxStatusType.BOX_OPEN_COMPLETE -> {
                LogTracer.i { "$activityName --> setPopPopBoxView --> BOX_OPEN_COMPLETE--> rewardText: $rewardText" }
                popPopBoxViewHelper?.showToast(rewardText)
                popPopBoxAnimator?.setBoxAnimationDrawable(R.drawable.avtcb_ic_pop_box_open)
                binding?.avtCpPbaaTvPoppopBoxTipsTitle?.let {
                    // The length of the converted reward text is passed along with the formatted
                    // title.
                    popPopBoxAnimator?.textChangeAnimation(
                        it, String.format(getString(R.string.zenrovel_string_poppop_box_open_completed_title), rewardText.inAppPointName),
                        rewardText.inAppPointName.length
                    )
                }
                binding?.avtCpPbaaTvPoppopBoxTipsDescript?.text = getString(R.string.zenrovel_string_poppop_box_open_completed_description)
            }
            else -> { }
        }
    }

    private fun showPopupAD() {
        // The container's bottom margin is boxSize times the chosen position. For example, a 300px
        // box with a position of 0.5 gives a 150px margin.
        val boxSize = resources.getDimension(R.dimen.avt_cp_dimen_box_size)
        val popADPosition = if (allowExcludeNetwork) {
            AppConstants.Setting.AppInfo.positionExcludeADNetwork
        }
        else AppConstants.Setting.PopPopBox.popAD.position
        val closeDelay = AppConstants.Setting.PopPopBox.popAD.closeDelay
        LogTracer.i { "$activityName -> showPopupAD -> { height: $boxSize, position: $popADPosition, delay: $closeDelay }" }
        val viewCount: Int = binding?.avtCpPbaaLyPopupAdsContent?.childCount ?: 0
        // If no ad view has been added yet, nothing is shown and the close flag keeps its previous
        // value.
        if (viewCount <= 0) return
        try {
            // If the cast throws, the exception is logged and the container is still made visible
            // below, without resetting the close flag or starting its timer.
            val layoutParams = binding?.avtCpPbaaLyPopupAdsContainer?.layoutParams as RelativeLayout.LayoutParams
            layoutParams.bottomMargin = (boxSize * popADPosition).toInt()
            isPopupCloseCondition = false
            leakHandler.postDelayed({
                isPopupCloseCondition = true
            }, closeDelay.toLong())
        }
        catch (e: Exception) {
            LogTracer.e { "$activityName -> showPopupAD -> Exception -> ${e.message} " }
        }
        // The alternate close-button position view is shown only for the exclude-network
        // placement.
        binding?.avtCpPbaaIvPopupAdsClosePosition?.toVisible(allowExcludeNetwork)
        binding?.avtCpPbaaLyPopupAdsContainer?.toVisible(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding?.apply {
            val boxAnimator = BoxAnimator(
                this@PopPopBoxViewActivity,
                BoxViewType.POP_POP_BOX, avtCpPbaaIvPoppopBox, avtCpPbaaIvWelecomMessage
            )
            popPopBoxAnimator = boxAnimator
            // The pair holds the queue types for the open and close ads. The first lambda receives
            // a loaded popup ad and the second moves the box from ready to boxType, and both are
            // ignored once the activity is unavailable.
            popPopBoxViewHelper = BoxViewHelper(
                this@PopPopBoxViewActivity,
                BoxViewType.POP_POP_BOX, Pair(
                    ADQueueFactory.ADQueueType.POP_POP_BOX_OPEN,
                    ADQueueFactory.ADQueueType.POP_POP_BOX_CLOSE
                ),
                PopupADCoordinator.PlacementType.POP_POP_BOX,
                boxAnimator,
                loadingDialog,
                { adView: View, allowExcludeNetwork: Boolean ->
                    if (available) requestPopupADSuccessResult(adView, allowExcludeNetwork)
                },
                {
                    if (available) {
                        boxStep = boxType
                        setPopPopBoxView()
                    }
                }
            )
        }

        // With the platform's always-finish-activities setting on, the helper handles the exit and
        // setup stops here. The receiver is then never registered, and the later unregister
        // failure is absorbed in onDestroy.
        if (this@PopPopBoxViewActivity.isAlwaysFinishActivitiesEnabled()) {
            popPopBoxViewHelper?.actionAlwaysActivityFinished()
            return
        }

        // Everything in this block waits for the helper's ad network and settings check to
        // complete.
        popPopBoxViewHelper?.checkADNetworkAndADSettings {
            if (available) {
                // Starts the box at wave level 10000 with the closed-box drawable.
                popPopBoxAnimator?.setBoxWaveLevel(10000)
                popPopBoxAnimator?.setBoxAnimationDrawable(R.drawable.avtcb_ic_poppopbox)
            }
            binding?.avtCpPbaaIvPageClose?.setOnClickWithDebounce {
                if (available) {
                    binding?.avtCpPbaaLyPopupAdsContainer?.let {
                        if (it.isVisible) return@setOnClickWithDebounce
                        if (boxStep == BoxStatusType.BOX_OPEN_COMPLETE) {
                            popPopBoxViewHelper?.exitActivityAD(showPopBoxInterstitial) ?: finish()
                        } else {
                            finish()
                        }
                    }
                }
            }
            AppDataStore.PopPopBox.synchronization {
                if (available) {
                    // boxType is assigned here, before initializeBoxView and any setPopPopBoxView
                    // call that reads it.
                    boxType = if (AppDataStore.PopPopBox.isFirst) BoxStatusType.BOX_WELCOME else BoxStatusType.BOX
                    initializeBoxView()
                }
            }
        }
        // Registered after the setup chain begins, so a close broadcast can end the screen at any
        // step.
        registerReceiver(this@PopPopBoxViewActivity.closeActionReceiver, IntentFilter().apply {
            addAction(LandingHelper.Broadcaster.CLOSE_BOX)
            addAction(LandingHelper.Broadcaster.LANDING_LAUNCHED_ATTENDANCE_BOX)
            addAction(LandingHelper.Broadcaster.LANDING_LAUNCHED_CASH_BOX)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any failure stops the remaining cleanup steps and is only logged. unregisterReceiver
        // comes last, so its failure cannot skip the other releases.
        kotlin.runCatching {
            binding?.avtCpPbaaLinearBannerView?.release()
            popPopBoxAnimator?.clear()
            popPopBoxAnimator = null
            popPopBoxViewHelper?.onDestroy()
            popPopBoxViewHelper = null
            unregisterReceiver(this@PopPopBoxViewActivity.closeActionReceiver)
        }.onFailure {
            LogTracer.e { "$activityName -> onDestroy -> Exception { ${it.message} }" }
        }
    }

    /**
     * Back presses are swallowed, so the screen can be left only through its close controls or the
     * broadcasts.
     */
    override fun onBackPressed() {
        // ignore
    }

    override fun onPause() {
        super.onPause()
        runCatching {
            binding?.avtCpPbaaLinearBannerView?.onPause()
            popPopBoxViewHelper?.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        runCatching {
            binding?.avtCpPbaaLinearBannerView?.onResume()
            // Any popup left open when the app was paused is hidden on return.
            binding?.avtCpPbaaLyPopupAdsContainer?.toVisible(isVisible = false)
            popPopBoxViewHelper?.onResume()
        }
    }

    private val closeActionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // The three actions match those registered in onCreate.
            if (intent?.action == LandingHelper.Broadcaster.CLOSE_BOX ||
                intent?.action == LandingHelper.Broadcaster.LANDING_LAUNCHED_ATTENDANCE_BOX ||
                intent?.action == LandingHelper.Broadcaster.LANDING_LAUNCHED_CASH_BOX
            ) {
                if (available) {
                    LogTracer.i { "$activityName -> closeActionReceiver(${intent.action})::finish()" }
                    // finish() is posted rather than called inline, so availability is checked
                    // again when the post runs.
                    leakHandler.post {
                        if (available) {
                            finish()
                        }
                    }
                }
            }
        }
    }
}
