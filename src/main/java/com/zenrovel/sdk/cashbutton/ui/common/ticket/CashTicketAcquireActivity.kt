/*
 * Runs the cash-ticket collection screen. After syncing ad flags and checking age, it reads how
 * many tickets can still be received, then may show an interstitial, a popup ad or both before
 * revealing a ticket image that the user taps piece by piece. Each tap moves currentCollectCount
 * through ticketPieces. Reaching totalCollectCount posts the ticket to the server, plays a
 * completion animation and shows the acquire button again, whose click starts another ad round.
 * Nearly every async callback checks available before touching views, so results that arrive after
 * teardown are dropped.
 */
package com.zenrovel.sdk.cashbutton.ui.common.ticket

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.OvershootInterpolator

import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.IPopupADCoordinatorCallback
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.PopupADCoordinator
import com.zenrovel.sdk.cashbutton.core.advertise.queue.ADQueue
import com.zenrovel.sdk.cashbutton.core.advertise.queue.ADQueueFactory
import com.zenrovel.sdk.cashbutton.core.advertise.queue.IADQueueCallback
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.ADLoaderBase
import com.zenrovel.sdk.cashbutton.core.common.AgeVerifyHelper
import com.zenrovel.sdk.cashbutton.core.common.MessageDialogHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.extension.showSnackBar
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.extension.extraParcel
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventListener
import com.zenrovel.sdk.cashbutton.core.flow.parcel.FlowRvTicketConditionParcel
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.showDialog
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiInventory
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyCashTicketAcquireActivityBinding
import com.zenrovel.sdk.cashbutton.support.AnimationExtension.scaleIn
import com.zenrovel.sdk.cashbutton.support.AnimatorEventCallback
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toHtml
import com.zenrovel.sdk.cashbutton.support.PlatformExtension.isAlwaysFinishActivitiesEnabled
import com.zenrovel.sdk.cashbutton.support.PlatformExtension.toPX
import com.zenrovel.sdk.cashbutton.support.ViewExtension.setOnClickWithDebounce
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity

import org.joda.time.LocalTime

internal class CashTicketAcquireActivity : AppBaseActivity<AvtcbLyCashTicketAcquireActivityBinding>() {
    companion object {
        const val NAME = "CashTicketAcquireActivity"
        const val CODE = "00000"

        /**
         * FLAG_ACTIVITY_CLEAR_TOP reuses a running instance in the task instead of stacking
         * another one. close is handed to the start extension along with the NONE transition.
         */
        fun start(activity: Activity, close: Boolean = false) {
            val intent = Intent(activity, CashTicketAcquireActivity::class.java)
                .apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }
            activity.start(intent, transition = ActivityTransitionType.NONE.value, close = close)
        }
    }

    //Widget
    private val closeButtonSize = AppConstants.Setting.App.popAD.closeButtonSize
    /**
     * Tickets still receivable. It drives the acquire button's enabled state and text, is seeded
     * from cached data in onCreate and is refreshed by flower events.
     */
    private var acquirableTicketCount = 0

    //State
    private val ticketPieces = intArrayOf(
        R.drawable.avtcb_ir_cash_ticket_part_00,
        R.drawable.avtcb_ir_cash_ticket_part_01,
        R.drawable.avtcb_ir_cash_ticket_part_02,
        R.drawable.avtcb_ir_cash_ticket_part_03,
        R.drawable.avtcb_ir_cash_ticket_part_04,
        R.drawable.avtcb_ir_cash_ticket_part_05,
        R.drawable.avtcb_ir_cash_ticket_part_06,
        R.drawable.avtcb_ir_cash_ticket_part_07,
        R.drawable.avtcb_ir_cash_ticket_part_08,
        R.drawable.avtcb_ir_cash_ticket_part_09,
        R.drawable.avtcb_ir_cash_ticket_part_10,
    )
    /**
     * Equals the last index of ticketPieces (11 images, indices 0–10). Image 0 shows before the
     * first tap and image 10 after the tenth, so the tap count can index the array directly.
     */
    private val totalCollectCount: Int = 10
    /**
     * Changed only through setCurrentCollectCount, and reset to 0 when each round's scale-in
     * animation ends.
     */
    private var currentCollectCount = 0

    /**
     * Spacer heights for showPopupAD before toPX: the extend value applies when
     * allowExcludeNetwork is true, the base value otherwise.
     */
    private val popupExtendPosition = AppConstants.Setting.AppInfo.positionExcludeADNetwork * 67f
    private val popupBasePosition = AppConstants.Setting.App.cashTicket.position * 67f
    /**
     * Tap count at which the popup is revealed. For example, with an interval of 5 it is scheduled
     * on the fifth tap of a round.
     */
    private val popupBaseExposeCount = AppConstants.Setting.App.cashTicket.interval

    //Data
    private var allowExcludeNetwork = false
    /**
     * Set only when postTicket succeeds. exitActivity reads it to decide whether a closing
     * interstitial may play.
     */
    private var isTicketAcquired = false
    /**
     * Cleared when each round starts and set by showPopupAD, so later taps in the same round stop
     * scheduling the popup.
     */
    var isPopupExposed = false
    /**
     * Age-verification result. When true, requestTicketCondition skips the ad steps and
     * showPopupAD keeps the popup hidden.
     */
    private var ageAdsFree = false

    //Flower
    override val eventObserver: FlowerEventListener = object : FlowerEventListener {
        // All three ticket actions refresh the acquirable count from the same parcel key.
        override fun onAction(action: FlowerAction, extras: Bundle) {
            when (action) {
                FlowerAction.ACTION_NAME_TICKET_QUANTITY,
                FlowerAction.ACTION_NAME_TICKET_CONDITION,
                FlowerAction.ACTION_NAME_RV_TICKET_CONDITION -> {
                    if (!available) {
                        return
                    }
                    LogTracer.i { "$activityName -> Flower.TICKET_CONDITION : $action" }
                    val ticketCondition: FlowRvTicketConditionParcel? = extras.extraParcel(
                        "parcel:flow-rv-ticket-condition-parcel"
                    )
                    // A missing parcel counts as 0, which disables the acquire button.
                    onTicketUpdate(ticketCondition?.receivableCount ?: 0)
                }
                else -> {
                    LogTracer.i { "$activityName -> Flower::${action.name}" }
                }
            }
        }
    }

    //Ads Load
    private var openAdQueue: ADQueue? = null
    private var closeAdQueue: ADQueue? = null
    private var popupADCoordinator: PopupADCoordinator? = null

    //region Non UI functions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Closing may first show a TICKET_CLOSE interstitial (see exitActivity).
        binding?.avtCpCtaaIvPageClose?.setOnClickWithDebounce {
            exitActivity()
        }
        // The 75 ms debounce matches the 75 ms bounce animation played on each tap.
        binding?.avtCpCtaaIvCashTicketPiece?.setOnClickWithDebounce(duration = 75L) {
            actionTicketCollect()
        }
        // The button only appears after a completed ticket and is enabled only while
        // acquirableTicketCount > 0. Clicking it runs a new ad round.
        binding?.avtCpCtaaButtonAcquire?.setOnClickWithDebounce {
            requestInterstitialAdvertise()
        }
        binding?.avtCpCtaaTvLoading?.text = getString(R.string.zenrovel_string_cash_ticket_acquire_pieces_ready)

        // The side length is 16 × the configured size before toPX; for example, a size of 2 gives
        // 32.
        val closeButtonLength = 16 * closeButtonSize
        val closeButtonSpec = closeButtonLength.toPX.toInt()
        binding?.avtCpCtaaIvPopupAdsClose?.apply {
            layoutParams = layoutParams?.apply {
                width = closeButtonSpec
                height = closeButtonSpec
            }
            // The popup's own close button only hides the container. The ad view stays in
            // avtCpCtaaLyPopupAdsContent.
            setOnClickWithDebounce {
                binding?.avtCpCtaaLyPopupAdsContainer?.toVisible(false)
            }
        }

        viewTicketConfig()
        // Shows the cached count right away, before synchronizationUpdate delivers a newer one.
        setAcquirableTicketCount(AppDataStore.TicketCondition.receivableCount)

        // With this platform setting on, the ad and ticket flow is skipped entirely. A warning
        // dialog is shown, and confirming it calls exitActivity.
        if (isAlwaysFinishActivitiesEnabled()) {
            actionAlwaysActivityFinished()
            return
        }
        // The showPopAD and showInterstitial flags used later are read after this sync. The chain
        // continues: age verification, then ticket condition.
        AppDataStore.TouchTicket.synchronization {
            LogTracer.i { "$NAME { showPopAD: ${AppDataStore.TouchTicket.showPopAD} }" }
            LogTracer.i { "$NAME { showInterstitial: ${AppDataStore.TouchTicket.showInterstitial} }" }
            if (!available) {
                return@synchronization
            }
            requestAgeVerify()
        }
    }

    /**
     * Releases the banner, the popup coordinator and both ad queues. A throw is logged and not
     * rethrown.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            binding?.avtCpCtaaLinearBannerView?.release()
            popupADCoordinator?.release()
            openAdQueue?.release()
            closeAdQueue?.release()
        } catch (exception: Throwable) {
            LogTracer.e { "$activityName -> onDestroy -> Exception { ${exception.message} }" }
        }
    }

    /**
     * Forwards the pause to every ad holder; any throw is ignored.
     */
    override fun onPause() {
        super.onPause()
        try {
            binding?.avtCpCtaaLinearBannerView?.onPause()
            popupADCoordinator?.onPause()
            openAdQueue?.onPause()
            closeAdQueue?.onPause()
        } catch (ignored: Throwable) {
        }

    }

    override fun onResume() {
        super.onResume()
        try {
            binding?.avtCpCtaaLinearBannerView?.onResume()
            popupADCoordinator?.onResume()
            // Hides the popup container on every resume, including the return from an
            // interstitial, so a popup revealed before the pause is not visible afterward.
            binding?.avtCpCtaaLyPopupAdsContainer?.toVisible(false)
            openAdQueue?.onResume()
            closeAdQueue?.onResume()
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Back is consumed without calling super. The screen closes only through the close button,
     * dialogs, or finish() calls in ad and API callbacks.
     */
    override fun onBackPressed() {
        return
    }

    /**
     * Finishes immediately unless a ticket was acquired in this screen and interstitials are
     * enabled.
     */
    private fun exitActivity() {
        if (!isTicketAcquired) {
            finish()
            return
        }
        if (!AppDataStore.TouchTicket.showInterstitial) {
            finish()
            return
        }
        // Any ad failure or completion finishes the screen, and the result of show is ignored.
        // Each callback dismisses the loading dialog first.
        val adQueue = ADQueueFactory.createADQueue(this, ADQueueFactory.ADQueueType.TICKET_CLOSE, object : IADQueueCallback {
            override fun onLoaded(loader: ADLoaderBase) {
                if (!available) {
                    return
                }
                loadingDialog?.dismiss()
                loader.show { }
            }

            override fun onFailed(errorCode: Int) {
                if (!available) {
                    return
                }
                loadingDialog?.dismiss()
                finish()
            }

            override fun onOpened() {
                if (!available) {
                    return
                }
                loadingDialog?.dismiss()
            }

            override fun onComplete(success: Boolean) {
                if (!available) {
                    return
                }
                loadingDialog?.dismiss()
                finish()
            }
        })
        // Checked again after the queue is built, so the loading dialog never opens on a dead
        // screen. The queue is stored so that lifecycle forwarding and onDestroy reach it.
        if (!available) {
            return
        }
        loadingDialog?.show()
        closeAdQueue = adQueue
        adQueue.requestAD()
    }

    //endregion

    //region View initialize functions

    private fun viewTicketConfig() {
        // The period is in seconds and is added to midnight to split it into hours and minutes.
        // For example, 5400 becomes 01:30, giving "1시간30분". Leftover seconds are dropped, so 30
        // gives an empty text. Joda's LocalTime wraps at midnight, so 86400 gives an empty text
        // too.
        val interval = AppConstants.Setting.App.cashTicket.period
        val count = AppConstants.Setting.App.cashTicket.limitCount
        val time = LocalTime(0, 0).plusSeconds(interval)
        var condition = ""
        if (time.hourOfDay > 0) {
            condition = time.hourOfDay.toString() + "시간"
        }
        if (time.minuteOfHour > 0) {
            condition += time.minuteOfHour.toString() + "분"
        }
        // Both tip views get the same HTML text: the condition text plus the configured
        // limitCount.
        val describe = String.format(getString(R.string.zenrovel_string_cash_ticket_acquire_condition), condition, count)
        binding?.run {
            avtCpCtaaTvLoadingTips.text = describe.toHtml
            avtCpCtaaTvCashTicketTips.text = describe.toHtml
        }
    }

    //endregion

    //region Data functions

    private fun onTicketUpdate(receivableCount: Int) {
        // Ignores updates once the screen is no longer available.
        if (!available) {
            return
        }
        setAcquirableTicketCount(receivableCount)
    }

    private fun requestAgeVerify() {
        // granted is stored before the available check. The ticket-condition request runs only
        // while the screen is alive.
        AgeVerifyHelper.ageVerify(this, AgeVerifyHelper.Position.CASH_TICKET) { granted ->
            ageAdsFree = granted
            if (!available) {
                return@ageVerify
            }
            requestTicketCondition()
        }
    }

    private fun requestTicketCondition() {
        // Branches on the freshly synced count, not the value cached in onCreate. A positive count
        // starts a round: directly when ageAdsFree is true, through ads otherwise. Zero or less
        // shows the already-received dialog.
        AppDataStore.TicketCondition.synchronizationUpdate { receivableCount ->
            if (!available) {
                return@synchronizationUpdate
            }
            if (receivableCount > 0) {
                if (ageAdsFree) {
                    actionTicketPiecesLoad()
                } else {
                    requestInterstitialAdvertise()
                }
            } else {
                actionAlreadyReceived()
            }
        }
    }

    private fun requestCashTicketing() {
        ApiInventory.postTicket(
                itemID = "e1af96f44db641a2b718bfb1d558eba4",
                giveType = 1,
                response = object : IEnvelopeCallback<ResVoid> {
                    // Marks the ticket acquired so exitActivity may show a closing ad. It then
                    // animates completion and resyncs both ticket stores.
                    override fun onSuccess(success: ResVoid) {
                        if (!available) {
                            return
                        }
                        isTicketAcquired = true
                        actionTicketCollectComplete()
                        AppDataStore.Ticket.synchronization()
                        AppDataStore.TicketCondition.synchronizationUpdate()
                    }

                    // Finishes once the failure dialog is closed. If weakActivity no longer
                    // resolves, no dialog appears and the screen stays open.
                    override fun onFailure(failure: EnvelopeFailure) {
                        if (!available) {
                            return
                        }
                        weakActivity?.get()?.let {
                            failure.showDialog(activity = it, callback = {
                                finish()
                            })
                        }
                    }
                }
        )
    }

    //endregion

    //region Ad request functions

    private fun requestInterstitialAdvertise() {
        if (!available) {
            return
        }
        // Interstitial path: the loading view replaces the ticket area. When the ad loads, the
        // popup is prepared first and the interstitial is shown afterward. The round begins in
        // onComplete, and a failure ends the screen through the insufficient-ads snackbar.
        if (AppDataStore.TouchTicket.showInterstitial) {
            binding?.avtCpCtaaLyLoadingContainer?.toVisible(true)
            binding?.avtCpCtaaLyCashTicketAcquire?.toVisible(false)
            binding?.avtCpCtaaLyPopupAdsContainer?.toVisible(false)
            val adQueue = ADQueueFactory.createADQueue(this, ADQueueFactory.ADQueueType.TICKET_OPEN, object : IADQueueCallback {
                override fun onLoaded(loader: ADLoaderBase) {
                    if (!available) {
                        return
                    }
                    requestPopupAdvertise(loader)
                }

                override fun onFailed(errorCode: Int) {
                    if (!available) {
                        return
                    }
                    actionAdvertisementInsufficient(errorCode)
                }

                override fun onOpened() {}

                override fun onComplete(success: Boolean) {
                    if (!available) {
                        return
                    }
                    actionTicketPiecesLoad()
                }
            })
            LogTracer.i { "CashTicketAcquireActivity -> requestInterstitialAdvertise -> ADQueue.requestAD()" }
            // Replaced on each round. It is kept so pause, resume and release reach the current
            // queue.
            openAdQueue = adQueue
            adQueue.requestAD()
        } else {
            // With interstitials disabled, only the popup step runs, and it starts the round
            // itself.
            requestPopupAdvertise(null)
        }
    }

    /**
     * Prepares the popup ad in the hidden container, then continues. With a loader, it shows the
     * interstitial, and the TICKET_OPEN onComplete starts the round. Without one, the round starts
     * directly. With popup ads disabled, it skips preparation and continues at once.
     */
    private fun requestPopupAdvertise(openADLoader: ADLoaderBase? = null) {
        // If the activity reference is gone or the activity is not alive, the method returns and
        // the flow stops here.
        val activity = weakActivity?.get() ?: return
        if (!activity.isAlive()) {
            return
        }
        if (!AppDataStore.TouchTicket.showPopAD) {
            if (!available) {
                return
            }
            if (openADLoader != null) {
                openADLoader.show { }
            } else {
                actionTicketPiecesLoad()
            }
            return

        }
        // A new coordinator replaces the field on every call. A failure ends the screen through
        // the insufficient-ads snackbar with error code 0.
        popupADCoordinator = PopupADCoordinator(activity, PopupADCoordinator.PlacementType.TICKET, object : IPopupADCoordinatorCallback {
            override fun onFailure(isBlocked: Boolean) {
                if (!available) {
                    return
                }
                actionAdvertisementInsufficient()
            }

            // The ad view is attached while the container is hidden; showPopupAD reveals it later.
            override fun onSuccess(adView: View, isExcludeNetwork: Boolean) {
                if (!available) {
                    return
                }
                // Kept for showPopupAD, which picks the spacer height and close-button visibility
                // from it.
                this@CashTicketAcquireActivity.allowExcludeNetwork = isExcludeNetwork
                binding?.avtCpCtaaLyPopupAdsContainer?.toVisible(false)
                binding?.avtCpCtaaLyPopupAdsContent?.removeAllViews()
                binding?.avtCpCtaaLyPopupAdsContent?.addView(adView)
                // Posting defers the next step until after the view addition has been queued on
                // the view's message loop.
                binding?.avtCpCtaaLyPopupAdsContent?.post {
                    if (!available) {
                        return@post
                    }
                    if (openADLoader != null) {
                        openADLoader.show { }
                    } else {
                        actionTicketPiecesLoad()
                    }
                }
            }
        })
        popupADCoordinator?.requestAD()
    }

    //endregion

    //region Action functions

    private fun actionAdvertisementInsufficient(errorCode: Int = 0) {
        // Error code 9999 selects the unknown-server message. Any other code, including the
        // default 0, selects the insufficient-ads message. The snackbar callback finishes the
        // screen.
        showSnackBar(messageResID = if (errorCode == 9999)
            R.string.zenrovel_string_advertisement_is_unknown_server
        else
            R.string.zenrovel_string_cash_ticket_advertisement_is_insufficient) {
            finish()
        }
    }

    private fun actionAlreadyReceived() {
        // Confirming calls exitActivity, which finishes directly unless a ticket was acquired
        // earlier in this screen.
        MessageDialogHelper.confirm(this, getString(R.string.zenrovel_string_cash_ticket_already_received_all_your_tickets)) {
            exitActivity()
        }.show()
    }

    private fun actionAlwaysActivityFinished() {
        MessageDialogHelper.confirm(this, R.string.zenrovel_string_message_is_always_activity_finished_on_warn_text) {
            exitActivity()
        }.show()
    }

    private fun actionTicketPiecesLoad() {
        // After a 500 ms delay, swaps the loading view for the ticket area, hides the acquire
        // button and resets the image to piece 0.
        postMainLooper(500L) {
            binding?.avtCpCtaaLyLoadingContainer?.toVisible(false)
            binding?.avtCpCtaaButtonAcquire?.toVisible(false)
            binding?.avtCpCtaaLyCashTicketAcquire?.toVisible(true)
            binding?.avtCpCtaaIvCashTicketPiece?.setImageResource(ticketPieces[0])
            binding?.avtCpCtaaTvCashTicketAcquireTips?.text = getString(R.string.zenrovel_string_cash_ticket_acquire_collect_tip)
            binding?.avtCpCtaaIvCashTicketPiece?.run {
                // The scale-in lasts 500 ms (50 × 10). The count and popup flag reset only when it
                // ends, so the round starts once the image has fully appeared.
                scaleIn(interpolator = OvershootInterpolator(), duration = 50 * 10L) {
                    isPopupExposed = false
                    setCurrentCollectCount(0)
                }
            }
        }
    }

    private fun setAcquirableTicketCount(value: Int) {
        // Stored even when the screen is unavailable, but the button is only updated while it is
        // alive.
        acquirableTicketCount = value
        if (!available) {
            return
        }
        binding?.avtCpCtaaButtonAcquire?.isEnabled = acquirableTicketCount > 0
        // The text is formatted with the current count and the configured limitCount.
        binding?.avtCpCtaaButtonAcquire?.text =
            String.format(getString(R.string.zenrovel_string_cash_ticket_acquirable_count), acquirableTicketCount, AppConstants.Setting.App.cashTicket.limitCount)
    }

    /**
     * 티켓 조각 모으기
     */
    private fun actionTicketCollect() {
        // Blocks taps after the tenth until the next round resets the count. For example, tap 1
        // shows part_01, and tap 10 shows part_10 and posts the ticket.
        if (currentCollectCount >= totalCollectCount) {
            return
        }
        setCurrentCollectCount(currentCollectCount + 1)
        binding?.avtCpCtaaIvCashTicketPiece?.apply {
            setImageResource(ticketPieces[currentCollectCount])
            with(AnimatorSet()) {
                duration = 75
                interpolator = OvershootInterpolator()
                playTogether(
                    ObjectAnimator.ofFloat(this@apply, "scaleX", 1.2f, 0.8f, 1.2f, 1.0f),
                    ObjectAnimator.ofFloat(this@apply, "scaleY", 1.2f, 0.8f, 1.2f, 1.0f)
                )
                start()
            }
        }
        // Uses >=, so the popup is scheduled on the first tap at or past the interval in a round,
        // 50 ms later.
        if (!isPopupExposed && currentCollectCount >= popupBaseExposeCount) {
            postMainLooper(50L) {
                showPopupAD()
            }
        }

        // Runs after the tap that completes the ticket, here the tenth.
        if (currentCollectCount >= totalCollectCount) {
            requestCashTicketing()
        }
    }

    /**
     * Values above the last index (10) are ignored, which keeps ticketPieces[currentCollectCount]
     * in bounds. There is no lower bound check.
     */
    fun setCurrentCollectCount(value: Int) {
        if (value <= ticketPieces.size - 1) {
            currentCollectCount = value
        }
    }

    /**
     * 티켓 완성 애니메이션 재생
     */
    private fun actionTicketCollectComplete() {
        // Over 750 ms, shrinks the image to half size and back while spinning it twice around Y
        // (720°). When it ends, the complete tip and the acquire button appear for the next round.
        if (!available) {
            return
        }
        binding?.avtCpCtaaIvCashTicketPiece?.run {
            with(AnimatorSet()) {
                duration = 750
                playTogether(
                    ObjectAnimator.ofFloat(this@run, "scaleX", 1.0f, 0.5f, 1.0f),
                    ObjectAnimator.ofFloat(this@run, "scaleY", 1.0f, 0.5f, 1.0f),
                    ObjectAnimator.ofFloat(this@run, "rotationY", 0f, 720f)
                )
                addListener(object : AnimatorEventCallback() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (!available) {
                            return
                        }
                        binding?.avtCpCtaaTvCashTicketAcquireTips?.text = getString(R.string.zenrovel_string_cash_ticket_acquire_collect_complete)
                        binding?.avtCpCtaaButtonAcquire?.toVisible(true)
                    }
                })
                start()
            }
        }
    }

    /**
     * Sets the exposed flag even when the popup is skipped because of ageAdsFree or disabled
     * popups, so later taps in the round stop scheduling it.
     */
    private fun showPopupAD() {
        if (!available) {
            return
        }
        isPopupExposed = true
        if (ageAdsFree || !AppDataStore.TouchTicket.showPopAD) {
            return
        }
        // runCatching covers only the spacer resize. The container is still shown if the resize
        // fails.
        runCatching {
            binding?.avtCpCtaaVwPopupAdsContentPosition?.apply {
                layoutParams = layoutParams?.apply {
                    if (allowExcludeNetwork) {
                        height = popupExtendPosition.toPX.toInt()
                    } else {
                        height = popupBasePosition.toPX.toInt()
                    }
                }
            }
        }
        // The close-position view is visible only when an excluded network served the ad.
        binding?.avtCpCtaaIvPopupAdsClosePosition?.toVisible(allowExcludeNetwork)
        binding?.avtCpCtaaLyPopupAdsContainer?.toVisible(true)
    }

    //endregion

}
