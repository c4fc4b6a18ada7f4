/*
 * Loads a popup ad for one placement by trying the SSP loader first and falling back to the native
 * loader, then reports the outcome to the owner's callback. requestAD gates the chain, and
 * requestSSP and requestNative each start a loader and post a timeout on a main-thread handler.
 * The loader callbacks and the timeout runnables share two flags: isEvent, which is set once any
 * callback arrives, and isEventCanceled, which is set when a timeout has given up on the current
 * loader. release clears pending timeouts and frees both loaders.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.coordinator

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View

import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.loader.popup.IPopupADCallback
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.loader.popup.PopupADLoader
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.loader.popup.PopupADNativeLoader
import com.zenrovel.sdk.cashbutton.core.common.SSPNetworkHelper
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

class PopupADCoordinator(
    private val context: Context,
    private val placementType: PlacementType,
    private val callback: IPopupADCoordinatorCallback
) : BaseCoordinator() {
    /**
     * Selects which configured native and SSP placement IDs the nativeID and sspID getters return.
     */
    enum class PlacementType { CASHBUTTON, ENDING, TICKET, CASH_BOX, POP_POP_BOX, ATTENDANCE_BOX }

    companion object {
        const val NAME = "PopupADCoordinator"
    }

    /**
     * Becomes true when any loader callback arrives and is never reset in this class; the timeout
     * runnables act only while it is still false.
     */
    private var isEvent: Boolean = false
    private val leakHandler = Handler(Looper.getMainLooper())
    /**
     * Set when a timeout abandons a loader, so callbacks arriving afterwards are logged but not
     * forwarded to the owner; each request clears it at its start.
     */
    internal var isEventCanceled: Boolean = false

    /**
     * Read from preferences on every access, so the next requestAD sees a change in age
     * verification.
     */
    private val isVerified: Boolean get() = PrefRepository.Account.ageVerified
    private val nativeID: String
        get() = when (this.placementType) {
            PlacementType.CASHBUTTON -> AppConstants.Setting.Advertise.placement.cashButton.popupNative
            PlacementType.ENDING -> AppConstants.Setting.Advertise.placement.inApp.endingNative
            PlacementType.TICKET -> AppConstants.Setting.Advertise.placement.cashTicket.popupNative
            PlacementType.CASH_BOX -> AppConstants.Setting.Advertise.placement.cashBox.popupNative
            PlacementType.POP_POP_BOX -> AppConstants.Setting.Advertise.placement.poppopBox.popupNative
            PlacementType.ATTENDANCE_BOX -> AppConstants.Setting.Advertise.placement.attendanceBox.popupNative
        }

    private val sspID: String
        get() = when (this.placementType) {
            PlacementType.CASHBUTTON -> AppConstants.Setting.Advertise.placement.cashButton.popupSSP
            PlacementType.ENDING -> AppConstants.Setting.Advertise.placement.inApp.endingSSP
            PlacementType.TICKET -> AppConstants.Setting.Advertise.placement.cashTicket.popupSSP
            PlacementType.CASH_BOX -> AppConstants.Setting.Advertise.placement.cashBox.popupSSP
            PlacementType.POP_POP_BOX -> AppConstants.Setting.Advertise.placement.poppopBox.popupSSP
            PlacementType.ATTENDANCE_BOX -> AppConstants.Setting.Advertise.placement.attendanceBox.popupSSP
        }

    private var nativeLoader: PopupADNativeLoader? = null
    private var sspLoader: PopupADLoader? = null

    private fun requestNative() {
        this.isEventCanceled = false
        this.nativeLoader = PopupADNativeLoader(
            context = context,
            placementID = nativeID,
            callback = this.CallbackNativeAD()
        )
        this.nativeLoader?.requestAD()
        // If no callback arrives within popupADTimeout milliseconds, the native attempt counts as
        // failed with isBlocked false. The log divides by 1000, so a timeout of 5000 prints 5sec.
        this.leakHandler.postDelayed({
            if (!this.isEvent) {
                LogTracer.e { "$NAME -> requestNative -> fail(time over: ${AppConstants.Setting.Advertise.popupADTimeout / 1000}sec) // POPUP_NATIVE" }
                this.isEventCanceled = true
                this.nativeLoader?.release()
                this@PopupADCoordinator.callback.onFailure(isBlocked = false)
            }
        }, AppConstants.Setting.Advertise.popupADTimeout)
    }

    private fun requestSSP() {
        this.isEventCanceled = false
        this.sspLoader = PopupADLoader(
            context = context,
            placementID = sspID,
            callback = this.CallbackSSPAD()
        )
        this.sspLoader?.requestAD()
        // On timeout the SSP loader is released and the chain falls through to the native loader
        // instead of failing outright.
        this.leakHandler.postDelayed({
            if (!this.isEvent) {
                LogTracer.e { "$NAME -> requestSSP -> fail(time over: ${AppConstants.Setting.Advertise.popupADTimeout / 1000}sec) // POPUP" }
                this.isEventCanceled = true
                this.sspLoader?.release()
                this.requestNative()
            }
        }, AppConstants.Setting.Advertise.popupADTimeout)
    }

    inner class CallbackSSPAD : IPopupADCallback {
        override fun onLoadFailed(isBlocked: Boolean) {
            LogTracer.e { "$TAG -> $NAME -> $placementType -> SSP -> onLoadFailed { isBlocked: $isBlocked, isEventCanceled: $isEventCanceled }" }
            // A blocked SSP result ends the chain without trying native and passes isBlocked true
            // to the owner.
            if (isBlocked) {
                this@PopupADCoordinator.isEvent = true
                if (!this@PopupADCoordinator.isEventCanceled) {
                    this@PopupADCoordinator.callback.onFailure(isBlocked = true)
                }
                return
            }
            // Removes the pending SSP timeout before the native attempt posts its own, so that
            // stale timeout cannot start a second native request.
            this@PopupADCoordinator.leakHandler.removeCallbacksAndMessages(null)
            this@PopupADCoordinator.requestNative()
        }

        override fun onLoadSuccess(view: View, currentNetwork: Int) {
            LogTracer.i { "$TAG -> $NAME -> $placementType -> SSP -> onLoadSuccess { isEventCanceled: $isEventCanceled }" }
            this@PopupADCoordinator.isEvent = true
            if (!this@PopupADCoordinator.isEventCanceled) {
                // isExcludeNetwork is decided from the network number the loader reports, checked
                // against this placement.
                this@PopupADCoordinator.callback.onSuccess(
                    adView = view,
                    isExcludeNetwork = SSPNetworkHelper.isExcludedNetwork(
                        networkNo = currentNetwork,
                        placementType = this@PopupADCoordinator.placementType
                    )
                )
            }
        }
    }

    inner class CallbackNativeAD : IPopupADCallback {
        override fun onLoadFailed(isBlocked: Boolean) {
            LogTracer.e { "$TAG -> $NAME -> $placementType -> Native -> onLoadFailed { isBlocked: $isBlocked, isEventCanceled: $isEventCanceled }" }
            // Native is the last step, so any failure here goes to the owner with the loader's own
            // isBlocked value.
            this@PopupADCoordinator.isEvent = true
            if (!this@PopupADCoordinator.isEventCanceled) {
                this@PopupADCoordinator.callback.onFailure(isBlocked = isBlocked)
            }
        }

        override fun onLoadSuccess(view: View, currentNetwork: Int) {
            LogTracer.i { "$TAG -> $NAME -> $placementType -> Native -> onLoadSuccess { isEventCanceled: $isEventCanceled }" }
            this@PopupADCoordinator.isEvent = true
            if (!this@PopupADCoordinator.isEventCanceled) {
                this@PopupADCoordinator.callback.onSuccess(
                    adView = view,
                    isExcludeNetwork = SSPNetworkHelper.isExcludedNetwork(
                        networkNo = currentNetwork,
                        placementType = this@PopupADCoordinator.placementType
                    )
                )
            }
        }
    }

    /// BaseCoordinator
    override fun onPause() {
        // Lifecycle events go to whichever loaders exist; a loader that was never created is
        // skipped.
        this.sspLoader?.onPause()
        this.nativeLoader?.onPause()
    }

    override fun onResume() {
        this.sspLoader?.onResume()
        this.nativeLoader?.onResume()
    }

    override fun release() {
        // Pending timeouts are removed first, so none can trigger a fallback or a failure after
        // the loaders are freed.
        this.leakHandler.removeCallbacksAndMessages(null)
        // Exceptions from a loader's release are caught and logged, so release itself does not
        // throw.
        try {
            this.sspLoader?.release()
            this.sspLoader = null
            this.nativeLoader?.release()
            this.nativeLoader = null
            LogTracer.i { "$TAG -> $NAME -> release -> success" }
        } catch (t: Exception) {
            LogTracer.e { "$TAG -> $NAME -> release -> exception(${t.message})" }
        }
    }

    override fun requestAD() {
        // When the account is not age verified and the placement is not ENDING, nothing is
        // requested and the owner receives no callback.
        if (this.isVerified || this.placementType == PlacementType.ENDING) {
            this.requestSSP()
        }
    }
}
