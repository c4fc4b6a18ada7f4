/*
 * Drives the ad flow around a reward box screen. On entry, requestInterstitial runs age
 * verification and may load an opening interstitial from the first queue type, then a popup ad.
 * Only after the loading-complete animation ends does it show the loaded interstitial or call
 * setBoxViewCallback. On leaving, exitActivityAD may load an interstitial from the second queue
 * type before finishing the activity. Which ads run, and whether a missing ad is tolerated, come
 * from per-box settings chosen by boxViewType. The opening queue, closing queue and popup
 * coordinator are kept in fields so the host's onPause, onResume and onDestroy can forward to
 * them.
 */
package com.zenrovel.sdk.cashbutton.core.common

import android.animation.Animator
import android.app.Activity
import android.view.View
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.IPopupADCoordinatorCallback
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.PopupADCoordinator
import com.zenrovel.sdk.cashbutton.core.advertise.queue.ADQueue
import com.zenrovel.sdk.cashbutton.core.advertise.queue.ADQueueFactory
import com.zenrovel.sdk.cashbutton.core.advertise.queue.IADQueueCallback
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.ADLoaderBase
import com.zenrovel.sdk.cashbutton.core.entity.base.BoxViewType
import com.zenrovel.sdk.cashbutton.core.extension.showSnackBar
import com.zenrovel.sdk.cashbutton.core.widget.dialog.LoadingDialog
import com.zenrovel.sdk.cashbutton.support.AnimatorEventCallback
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.boxAnimator.BoxAnimator

/**
 * adQueueType.first feeds the opening interstitial queue and adQueueType.second the closing one;
 * when loadingDialog is null every show and dismiss on it is skipped.
 */
internal class BoxViewHelper(
    private val activity: Activity,
    internal val boxViewType: BoxViewType,
    internal val adQueueType: Pair<ADQueueFactory.ADQueueType, ADQueueFactory.ADQueueType>,
    private val popupADPlacementType: PopupADCoordinator.PlacementType,
    private val boxAnimator: BoxAnimator,
    private val loadingDialog: LoadingDialog?,
    private val popupADSuccessCallback: (adView: View, isExcludeNetwork: Boolean) -> Unit,
    internal val setBoxViewCallback: () -> Unit
) {

    companion object {
        internal const val NAME = "BoxViewHelper"

        /**
         * Tags appended to failure snackbars, only when LogTracer.available, to tell which ad kind
         * failed.
         */
        internal const val MESSAGE_INTERSTITIAL_AD = "(I)"
        internal const val MESSAGE_POPUP_AD = "(P)"
    }

    /**
     * Each is replaced on every new request and stays set until onDestroy, so lifecycle calls
     * reach only the latest instance.
     */
    private var closeAdQueue: ADQueue? = null
    private var openAdQueue: ADQueue? = null
    private var popupADCoordinator: PopupADCoordinator? = null

    /**
     * Builds the snackbar text from a string resource plus the ad tag when LogTracer.available.
     * Error code 9999 picks the unknown-server message; any other code, including the default 0,
     * picks the box-specific insufficient message. The activity finishes from the snackbar's
     * callback, not immediately.
     */
    private fun adOnFailed(errorCode: Int = 0, message: String) {
        val snakeBarMessage = activity.getString(
            if (errorCode == 9999) {
                R.string.zenrovel_string_advertisement_is_unknown_server
            } else {
                isInsufficientMessageResID()
            }
        ) + " " + (if (LogTracer.available) message else "")
        activity.showSnackBar(snakeBarMessage) {
            exit()
        }
    }

    /**
     * Common end point of the flows: dismisses the optional loading dialog, then finishes the
     * activity.
     */
    private fun exit() {
        loadingDialog?.dismiss()
        activity.finish()
    }

    /**
     * These getters map boxViewType to the matching per-box setting, and a new BoxViewType value
     * would need a branch in each. passNoAD is read from AppConstants, while showInterstitial and
     * showPopAD are read from AppDataStore.
     */
    internal fun getPassNoAD(): Boolean = when (boxViewType) {
        BoxViewType.CASH_BOX -> AppConstants.Setting.CashBox.passNoAD
        BoxViewType.POP_POP_BOX -> AppConstants.Setting.PopPopBox.passNoAD
        BoxViewType.ATTENDANCE_BOX -> AppConstants.Setting.AttendanceBox.passNoAD
    }

    private fun getShowInterstitial(): Boolean = when (boxViewType) {
        BoxViewType.CASH_BOX -> AppDataStore.CashBox.showInterstitial
        BoxViewType.POP_POP_BOX -> AppDataStore.PopPopBox.showInterstitial
        BoxViewType.ATTENDANCE_BOX -> AppDataStore.AttendanceBox.showInterstitial
    }

    private fun getShowPopAD(): Boolean = when (boxViewType) {
        BoxViewType.CASH_BOX -> AppDataStore.CashBox.showPopAD
        BoxViewType.POP_POP_BOX -> AppDataStore.PopPopBox.showPopAD
        BoxViewType.ATTENDANCE_BOX -> AppDataStore.AttendanceBox.showPopAD
    }

    private fun isInsufficientMessageResID(): Int = when (boxViewType) {
        BoxViewType.CASH_BOX -> R.string.zenrovel_string_cash_box_advertisement_is_insufficient
        BoxViewType.POP_POP_BOX -> R.string.zenrovel_string_poppop_box_advertisement_is_insufficient
        BoxViewType.ATTENDANCE_BOX -> R.string.zenrovel_string_attendance_box_advertisement_is_insufficient
    }

    /**
     * Defers the next step until the box's loading animation ends. A non-null loader means an
     * opening interstitial is waiting and is shown now; with null there is no interstitial, so
     * setBoxViewCallback runs directly. When the loader is shown, setBoxViewCallback comes later
     * from the open queue's onComplete.
     */
    private fun loadingCompleteAnimation(openADLoader: ADLoaderBase?) {
        this.boxAnimator.loadingCompletedAnimation(object : AnimatorEventCallback() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                LogTracer.i {
                    """$NAME(${this@BoxViewHelper.boxViewType.name}) -> loadingCompleteAnimation -> onAnimationEnd -> openADLoader?.show()"""
                }
                if (openADLoader != null) {
                    openADLoader.show()
                } else {
                    this@BoxViewHelper.setBoxViewCallback()
                }
            }
        })
    }

    /**
     * Second stage of the open flow, carrying the interstitial loader, if any, through to
     * loadingCompleteAnimation. With showPopAD off it goes straight to the animation. Otherwise a
     * new coordinator is stored so lifecycle calls reach it. On failure, passNoAD decides between
     * continuing as if no popup were configured and ending through the snackbar.
     */
    internal fun requestPopupAdvertise(openADLoader: ADLoaderBase? = null) {
        if (getShowPopAD()) {
            LogTracer.i { """$NAME[POPUP]::request""" }
            popupADCoordinator = PopupADCoordinator(activity, popupADPlacementType, object : IPopupADCoordinatorCallback {
                override fun onFailure(isBlocked: Boolean) {
                    when (this@BoxViewHelper.getPassNoAD()) {
                        false -> {
                            this@BoxViewHelper.adOnFailed(message = MESSAGE_POPUP_AD)
                            LogTracer.i {
                                """$NAME[POPUP]::onFailure -> adOnFailed { isBlocked: $isBlocked }"""
                            }
                        }

                        true -> {
                            this@BoxViewHelper.loadingCompleteAnimation(openADLoader)
                            LogTracer.i {
                                """$NAME[POPUP]::onFailure -> adPass -> loadingCompleteAnimation"""
                            }
                        }
                    }
                }

                // Starts the animation, then hands the popup view to the caller; both happen on
                // every success.
                override fun onSuccess(adView: View, isExcludeNetwork: Boolean) {
                    LogTracer.i { """$NAME[POPUP]::oSuccess""" }
                    this@BoxViewHelper.loadingCompleteAnimation(openADLoader)
                    this@BoxViewHelper.popupADSuccessCallback.invoke(adView, isExcludeNetwork)
                }
            }).apply { requestAD() }
        } else {
            LogTracer.i {
                """$NAME[POPUP]::request -> loadingCompleteAnimation { showPopAD: false }"""
            }
            loadingCompleteAnimation(openADLoader)
        }
    }

    fun actionAlwaysActivityFinished() {
        MessageDialogHelper.confirm(activity, R.string.zenrovel_string_message_is_always_activity_finished_on_warn_text) {
            exit()
        }.show()
    }

    /**
     * An empty network app key is taken as settings not yet loaded, so
     * AppDataStore.AppSettings.synchronization runs and the callback fires from its completion.
     * With a key present the callback runs immediately.
     */
    fun checkADNetworkAndADSettings(callback: (() -> Unit)) {
        val appKey: String = AppConstants.Setting.Advertise.network.igaWorks.appKey
        if (appKey.isNotEmpty()) {
            callback.invoke()
        } else {
            LogTracer.e { """$NAME -> checkADNetworkAndADSettings -> AppDataStore.AppSettings.synchronization""" }
            AppDataStore.AppSettings.synchronization { callback.invoke() }
        }
    }

    /**
     * Exits at once only when both the box setting and the caller's flag disable the closing
     * interstitial. Otherwise the loading dialog is shown before the request and dismissed in
     * every callback. onComplete and onFailed finish the activity, while onLoaded only shows the
     * ad and leaves finishing to onComplete.
     */
    fun exitActivityAD(showActivityInterstitial: Boolean) {
        when {
            !getShowInterstitial() && !showActivityInterstitial -> {
                exit()
            }
            else -> {
                this@BoxViewHelper.closeAdQueue = ADQueueFactory.createADQueue(activity, adQueueType.second, object : IADQueueCallback {
                    override fun onComplete(success: Boolean) {
                        LogTracer.i {
                            """$NAME[${this@BoxViewHelper.adQueueType.second.name}] -> exitActivity::onComplete"""
                        }
                        this@BoxViewHelper.loadingDialog?.dismiss()
                        this@BoxViewHelper.exit()
                    }

                    override fun onFailed(errorCode: Int) {
                        LogTracer.e {
                            """$NAME[${this@BoxViewHelper.adQueueType.second.name}] -> exitActivity::onFailed"""
                        }
                        this@BoxViewHelper.loadingDialog?.dismiss()
                        this@BoxViewHelper.exit()
                    }

                    override fun onLoaded(loader: ADLoaderBase) {
                        LogTracer.i {
                            """$NAME[${this@BoxViewHelper.adQueueType.second.name}] -> exitActivity::onLoaded"""
                        }
                        this@BoxViewHelper.loadingDialog?.dismiss()
                        loader.show()
                    }

                    override fun onOpened() {
                        LogTracer.i {
                            """$NAME[${this@BoxViewHelper.adQueueType.second.name}] -> exitActivity::onOpened"""
                        }
                        this@BoxViewHelper.loadingDialog?.dismiss()
                    }
                })
                this@BoxViewHelper.loadingDialog?.show()
                this@BoxViewHelper.closeAdQueue?.requestAD()
            }
        }
    }

    /**
     * Releases and nulls each of the three holders, so later pause and resume calls do nothing,
     * then clears the box animator.
     */
    fun onDestroy() {
        this.openAdQueue?.release()
        this.openAdQueue = null
        this.closeAdQueue?.release()
        this.closeAdQueue = null
        this.popupADCoordinator?.release()
        this.popupADCoordinator = null
        this.boxAnimator.clear()
    }

    /**
     * Forwards to whichever ad objects currently exist; null fields are skipped.
     */
    fun onPause() {
        this.openAdQueue?.onPause()
        this.closeAdQueue?.onPause()
        this.popupADCoordinator?.onPause()
    }

    fun onResume() {
        this.openAdQueue?.onResume()
        this.closeAdQueue?.onResume()
        this.popupADCoordinator?.onResume()
    }

    /**
     * Entry point of the open flow. The first ageVerify callback gets isPass. When true, all ads
     * are skipped and the animation runs with no loader. When false, the opening interstitial
     * loads if showInterstitial is on; otherwise the flow goes to the popup stage. The second
     * callback calls activity.finish directly rather than exit, so loadingDialog is not dismissed
     * on that path.
     */
    fun requestInterstitial() {
        LogTracer.i {
            """$NAME (${boxViewType.name}) -> requestInterstitial -> showInterstitial : ${getShowInterstitial()}"""
        }
        AgeVerifyHelper.ageVerify(activity, AgeVerifyHelper.Position.BOX, { isPass ->
            when {
                isPass -> {
                    loadingCompleteAnimation(null)
                }

                else -> when {
                    getShowInterstitial() -> {
                        LogTracer.i { """$NAME[OPEN-INTERSTITIAL]::createADQueue""" }
                        this.openAdQueue = ADQueueFactory.createADQueue(activity, adQueueType.first, object : IADQueueCallback {
                            // For the interstitial path, setBoxViewCallback runs here rather than
                            // in loadingCompleteAnimation.
                            override fun onComplete(success: Boolean) {
                                this@BoxViewHelper.setBoxViewCallback()
                            }

                            // With passNoAD, the flow moves to the popup stage without a loader,
                            // so no interstitial is shown later. Without it, errorCode goes to
                            // adOnFailed and the screen ends.
                            override fun onFailed(errorCode: Int) {
                                LogTracer.i {
                                    """$NAME (${this@BoxViewHelper.boxViewType.name}) -> requestInterstitial -> ondFailed -> passNoAd : ${this@BoxViewHelper.getPassNoAD()}"""
                                }
                                when (this@BoxViewHelper.getPassNoAD()) {
                                    true -> {
                                        this@BoxViewHelper.requestPopupAdvertise()
                                    }

                                    false -> {
                                        this@BoxViewHelper.adOnFailed(errorCode, message = MESSAGE_INTERSTITIAL_AD)
                                    }
                                }
                            }

                            // The loaded interstitial is not shown here. It is held until the
                            // popup stage and the animation finish.
                            override fun onLoaded(loader: ADLoaderBase) {
                                this@BoxViewHelper.requestPopupAdvertise(loader)
                            }

                            override fun onOpened() {
                                /* none */
                            }
                        })
                        this.openAdQueue?.requestAD()
                    }
                    else -> {
                        this.requestPopupAdvertise()
                    }
                }
            }
        }, {
            activity.finish()
        })
    }

    /**
     * Shows nothing itself. When the reward text contains the fixed marker, it triggers
     * AppDataStore.Ticket.synchronization; any other text is ignored.
     */
    fun showToast(rewardText: String) {
        if (rewardText.contains("티켓")) {
            AppDataStore.Ticket.synchronization()
        }
    }
}
