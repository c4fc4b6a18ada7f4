/*
 * Drives a screen that plays an ad from one queue, posts a ticket request to the server once that
 * ad reports completion, and, if a ticket was granted, plays a second ad from another queue before
 * closing. onCreate fills the texts from settings and then, after age verification and a fresh
 * sync of the receivable count, either starts the first ad at once or shows an already-received
 * dialog. Both ad queues and the banner view are kept so the lifecycle methods can pause, resume
 * and release them. isTicketAcquired is the only state linking the ticket post to exitActivity,
 * and it decides whether leaving plays the closing ad. Flow events can update the count on the
 * acquire button at any time.
 */
package com.zenrovel.sdk.cashbutton.ui.common.ticket

import com.zenrovel.sdk.cashbutton.support.CommonExtension.toHtml
import com.zenrovel.sdk.cashbutton.support.PlatformExtension.isAlwaysFinishActivitiesEnabled
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.advertise.queue.ADQueue
import com.zenrovel.sdk.cashbutton.core.advertise.queue.ADQueueFactory
import com.zenrovel.sdk.cashbutton.core.advertise.queue.IADQueueCallback
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.ADLoaderBase
import com.zenrovel.sdk.cashbutton.core.common.AgeVerifyHelper
import com.zenrovel.sdk.cashbutton.core.common.MessageDialogHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.extension.extraParcel
import com.zenrovel.sdk.cashbutton.core.extension.showSnackBar
import com.zenrovel.sdk.cashbutton.core.extension.start as startActivityWithTransition
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventListener
import com.zenrovel.sdk.cashbutton.core.flow.parcel.FlowRvTicketConditionParcel
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showDialog
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiInventory
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyRvTicketAcquireActivityBinding
import com.zenrovel.sdk.cashbutton.support.AnimatorEventCallback
import com.zenrovel.sdk.cashbutton.support.CommonExtension
import com.zenrovel.sdk.cashbutton.support.PlatformExtension
import com.zenrovel.sdk.cashbutton.support.ViewExtension.setOnClickWithDebounce
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity
import org.joda.time.LocalTime

class RvTicketAcquireActivity : AppBaseActivity<AvtcbLyRvTicketAcquireActivityBinding>() {

    companion object {
        const val NAME: String = "RvTicketAcquireActivity"
        const val CODE: String = "00000"

        /**
         * Opens this screen with no transition animation; close is passed unchanged to the start
         * extension.
         */
        fun start(activity: Activity, close: Boolean = false) {
            val intent = Intent(activity, RvTicketAcquireActivity::class.java)
            // With CLEAR_TOP, an existing instance of this activity in the task is brought forward
            // and the activities above it are cleared, rather than stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivityWithTransition(intent, ActivityTransitionType.NONE.value, close)
        }
    }

    /**
     * All three ticket-related actions are handled the same way: they refresh the acquire button
     * count, and any other action is only logged.
     */
    override val eventObserver: FlowerEventListener? = object : FlowerEventListener {
        override fun onAction(action: FlowerAction, extras: Bundle) {
            when (action) {
                FlowerAction.ACTION_NAME_TICKET_QUANTITY,
                FlowerAction.ACTION_NAME_TICKET_CONDITION,
                FlowerAction.ACTION_NAME_RV_TICKET_CONDITION -> {
                    if (available) {
                        LogTracer.i { "${activityName} -> Flower.TICKET_CONDITION : $action" }
                        val parcel: FlowRvTicketConditionParcel? = extras.extraParcel("parcel:flow-rv-ticket-condition-parcel")
                        // A missing parcel yields 0, which disables the acquire button through
                        // setAcquirableTicketCount.
                        val count: Int = parcel?.receivableRvCount ?: 0
                        onTicketUpdate(count)
                    }
                }

                else -> {
                    LogTracer.i { "${activityName} -> Flower::${action.name}" }
                }
            }
        }
    }


    /**
     * Set only after the ticket post succeeds; exitActivity reads it to choose between finishing
     * at once and playing the closing ad first.
     */
    private var isTicketAcquired: Boolean = false

    /**
     * Kept in fields rather than locals so onPause, onResume and onDestroy can reach the live
     * queues; each stays null until its request is made.
     */
    private var openAdQueue: ADQueue? = null
    private var closeAdQueue: ADQueue? = null

    /**
     * Last count shown on the button; it starts from the stored value and is replaced by flow
     * events.
     */
    private var acquirableTicketCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // button listener >>>
        binding?.avtCpRtaaButtonAcquire?.setOnClickWithDebounce {
            requestInterstitialAdvertise()
        }
        binding?.avtCpRtaaIvPageClose?.setOnClickWithDebounce {
            exitActivity()
        }
        viewTicketConfig()
        // Shows the stored count before any sync, so the button has a value while the server
        // update is pending.
        setAcquirableTicketCount(count = AppDataStore.RvTicketCondition.receivableCount)
        // config >>>
        if (this.isAlwaysFinishActivitiesEnabled()) {
            actionAlwaysActivityFinished()
            return
        }
        // start >>>
        AgeVerifyHelper.ageVerify(this) { success ->
            if (available) {
                // The ad starts only after the count has been synced again, so a stale stored
                // count cannot start an ad for a ticket that is no longer available.
                AppDataStore.RvTicketCondition.synchronizationUpdate { count ->
                    if (available) {
                        // A count of 0 or below routes to the already-received dialog instead of
                        // the ad.
                        if (count > 0) {
                            requestInterstitialAdvertise()
                        } else {
                            actionAlreadyReceived()
                        }
                    }
                }
                // The button is hidden while the automatic flow runs; actionTicketComplete and
                // actionAdvertisementInsufficient show it again.
                binding?.avtCpRtaaButtonAcquire?.toVisible(false)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release is wrapped so an exception from one view or queue is logged instead of escaping
        // onDestroy; the releases after a failing one are then skipped.
        runCatching {
            binding?.avtCpRtaaLinearBannerView?.release()
            openAdQueue?.release()
            closeAdQueue?.release()
        }.onFailure {
            LogTracer.e { "${activityName} -> onDestroy -> Exception { ${it.message} }" }
        }
    }

    override fun onPause() {
        super.onPause()
        // Failures here are swallowed without logging, unlike in onDestroy.
        runCatching {
            binding?.avtCpRtaaLinearBannerView?.onPause()
            openAdQueue?.onPause()
            closeAdQueue?.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        runCatching {
            binding?.avtCpRtaaLinearBannerView?.onResume()
            openAdQueue?.onResume()
            closeAdQueue?.onResume()
        }
    }

    /**
     * Back presses are ignored, so the close button, through exitActivity, is the way to leave.
     */
    override fun onBackPressed() {}

    private fun viewTicketConfig() {
        if (available.not()) return
        val config = AppConstants.Setting.App
        val period: Int = config.rvTicket.period
        val count: Int = config.rvTicket.limitCount
        var timeText: String = ""
        // Converts the period in seconds to hours and minutes by adding it to midnight, e.g. 5400
        // s gives 01:30 and the text "1시간30분". LocalTime wraps at a day, so 90000 s gives only
        // "1시간", and a period under 60 s leaves the text empty.
        val time = LocalTime(0, 0).plusSeconds(period)
        if (time.hourOfDay > 0) {
            timeText = "${time.hourOfDay}시간"
        }
        if (time.minuteOfHour > 0) {
            timeText = "$timeText${time.minuteOfHour}분"
        }
        binding?.avtCpRtaaIvCashTicket?.setImageResource(R.drawable.avtcb_ir_cash_ticket_part_10)
        // The tips text takes the rvTicket limit, while the button text in
        // setAcquirableTicketCount uses the cashTicket limit.
        binding?.avtCpRtaaTvCashTicketTips?.text = (String.format(getString(R.string.zenrovel_string_cash_ticket_acquire_condition), timeText, count)).toHtml
    }

    private fun setAcquirableTicketCount(count: Int) {
        acquirableTicketCount = count
        if (available) {
            binding?.avtCpRtaaButtonAcquire?.apply {
                // The button is clickable only while at least one ticket can be received; it shows
                // the count against the cashTicket limit.
                isEnabled = acquirableTicketCount > 0
                text = String.format(
                    getString(R.string.zenrovel_string_cash_ticket_acquirable_count),
                    acquirableTicketCount,
                    AppConstants.Setting.App.cashTicket.limitCount
                )
            }
        }
    }

    //
    // exit
    //
    private fun exitActivity() {
        // Without an acquired ticket there is no closing ad and the screen finishes immediately.
        if (isTicketAcquired.not()) {
            finish()
            return
        }
        // onComplete and onFailed both finish the screen, so the user can leave whether or not the
        // closing ad plays; onOpened only hides the loading dialog.
        val closeAdQueue = ADQueueFactory.createADQueue(
            this,
            ADQueueFactory.ADQueueType.RV_TICKET_CLOSE,
            object : IADQueueCallback {
                override fun onComplete(success: Boolean) {
                    if (available) {
                        loadingDialog?.dismiss()
                        finish()
                    }
                }

                override fun onFailed(errorCode: Int) {
                    if (available) {
                        loadingDialog?.dismiss()
                        finish()
                    }
                }

                override fun onOpened() {
                    if (available) {
                        loadingDialog?.dismiss()
                    }
                }

                override fun onLoaded(loader: ADLoaderBase) {
                    if (available) {
                        loadingDialog?.dismiss()
                        loader.show { }
                    }
                }
            }
        )
        // The loading dialog covers the wait until the closing ad loads, opens or fails.
        if (available) {
            loadingDialog?.show()
            this.closeAdQueue = closeAdQueue
            closeAdQueue.requestAD()
        }
    }

    private fun onTicketUpdate(count: Int) {
        if (available) {
            setAcquirableTicketCount(count = count)
        }
    }

    //
    // request
    //
    internal fun requestInterstitialAdvertise() {
        actionTicketLoading()
        // actionTicketLoading runs first and disables the close button; it is enabled again only
        // in onOpened, so the user cannot leave before the ad shows or fails.
        val openAdQueue = ADQueueFactory.createADQueue(
            this,
            ADQueueFactory.ADQueueType.RV_TICKET_OPEN,
            object : IADQueueCallback {
                // The ad is shown as soon as it loads, with no further prompt.
                override fun onLoaded(loader: ADLoaderBase) {
                    if (available.not()) return
                    loader.show { }
                }

                // On failure the screen shows the insufficient-ad state and finishes after the
                // snackbar.
                override fun onFailed(errorCode: Int) {
                    if (available.not()) return
                    actionAdvertisementInsufficient(errorCode = errorCode)
                }

                override fun onComplete(success: Boolean) {
                    if (available.not()) return
                    // success reports whether the ad finished, and requestCashTicketing drops the
                    // request when it is false.
                    requestCashTicketing(success)
                }

                override fun onOpened() {
                    if (available.not()) return
                    binding?.avtCpRtaaTvLoadingWait?.visibility = View.INVISIBLE
                    binding?.avtCpRtaaIvPageClose?.isEnabled = true
                }
            }
        )
        if (available) {
            this.openAdQueue = openAdQueue
            openAdQueue.requestAD()
        }
    }

    private fun requestCashTicketing(success: Boolean) {
        // An incomplete ad posts nothing, and the screen stays in its loading state with no ticket
        // granted.
        if (success.not()) {
            LogTracer.e { "${activityName} -> requestCashTicketing -> is Not videoCompleted}" }
            return
        }
        ApiInventory.postTicket(
            "e1af96f44db641a2b718bfb1d558eba4",
            2,
            object : IEnvelopeCallback<ResVoid> {
                override fun onSuccess(success: ResVoid) {
                    if (available.not()) return
                    // Set before syncing, so a later exitActivity plays the closing ad even while
                    // the store updates are still running.
                    isTicketAcquired = true
                    actionTicketComplete()
                    // Both stores are synced after the grant so other screens see the new ticket
                    // and the reduced receivable count.
                    AppDataStore.Ticket.synchronization()
                    AppDataStore.RvTicketCondition.synchronizationUpdate()
                }

                override fun onFailure(failure: EnvelopeFailure) {
                    if (available.not()) return
                    // The failure dialog finishes the screen when dismissed; if the weak reference
                    // is already cleared, no dialog is shown and the screen stays open.
                    weakActivity?.get()?.let { activity ->
                        failure.showDialog(activity) {
                            finish()
                        }
                    }
                }
            }
        )
    }

    //
    // action
    //
    private fun actionTicketLoading() {
        if (available) {
            binding?.avtCpRtaaIvPageClose?.isEnabled = false
            binding?.avtCpRtaaTvLoadingWait?.toVisible(true)
            binding?.avtCpRtaaTvLoadingProgress?.toVisible(true)
            binding?.avtCpRtaaTvCashTicketAcquireTips?.text = getString(R.string.zenrovel_string_cash_ticket_acquire_ready)
            // Redraws the ticket image and tips, undoing the off image and text a previous
            // insufficient-ad state may have set.
            viewTicketConfig()
        }
    }

    private fun actionTicketComplete() {
        if (available && binding?.avtCpRtaaIvCashTicket != null) {
            val iconView: ImageView = binding?.avtCpRtaaIvCashTicket ?: return
            val animator = AnimatorSet()
            animator.duration = 750
            // Over 750 ms the icon shrinks to half size and back while turning twice around its
            // vertical axis; the completion text and the button appear only when the animation
            // ends.
            animator.playTogether(
                ObjectAnimator.ofFloat(iconView, "scaleX", 1f, 0.5f, 1f),
                ObjectAnimator.ofFloat(iconView, "scaleY", 1f, 0.5f, 1f),
                ObjectAnimator.ofFloat(iconView, "rotationY", 0f, 360f * 2)
            )
            animator.addListener(object : AnimatorEventCallback() {
                override fun onAnimationEnd(animation: Animator) {
                    if (available) {
                        binding?.avtCpRtaaTvCashTicketAcquireTips?.text =
                            getString(R.string.zenrovel_string_cash_ticket_acquire_collect_complete)
                        binding?.avtCpRtaaButtonAcquire?.toVisible(true)
                        binding?.avtCpRtaaTvLoadingProgress?.toVisible(false)
                    }
                }
            })
            animator.start()
        }
    }

    private fun actionAdvertisementInsufficient(errorCode: Int = 0) {
        if (available) {
            binding?.avtCpRtaaTvCashTicketTips?.text = getString(R.string.zenrovel_string_cash_ticket_advertisement_is_insufficient)
            binding?.avtCpRtaaTvCashTicketAcquireTips?.text = getString(R.string.zenrovel_string_cash_ticket_acquire_collect_failed)
            binding?.avtCpRtaaIvCashTicket?.setImageResource(R.drawable.avtcb_ic_ticket_off)
            binding?.avtCpRtaaButtonAcquire?.toVisible(true)
            binding?.avtCpRtaaTvLoadingProgress?.toVisible(false)
            // Error code 9999 selects a different message from all other codes.
            val messageResID: Int = when (errorCode) {
                9999 -> R.string.zenrovel_string_advertisement_is_unknown_server
                else -> R.string.zenrovel_string_cash_ticket_advertisement_is_insufficient
            }
            // The screen finishes from the snackbar callback, so the failure message is shown
            // before it closes.
            showSnackBar(messageResID) {
                finish()
            }
        }
    }

    private fun actionAlwaysActivityFinished() {
        // Uses the weak activity reference, so no dialog appears if the reference has been
        // cleared.
        weakActivity?.get()?.let { activity ->
            PlatformExtension.run {
                MessageDialogHelper.confirm(
                    activity,
                    R.string.zenrovel_string_message_is_always_activity_finished_on_warn_text
                ) { exitActivity() }.show()
            }
        }
    }

    /**
     * Reached when the synced count is 0 or less; confirming leaves through exitActivity, which
     * finishes at once unless a ticket was acquired on this screen.
     */
    internal fun actionAlreadyReceived() {
        weakActivity?.get()?.let { activity ->
            PlatformExtension.run {
                MessageDialogHelper.confirm(
                    activity,
                    R.string.zenrovel_string_cash_ticket_already_received_all_your_tickets
                ) { exitActivity() }.show()
            }
        }
    }
}
