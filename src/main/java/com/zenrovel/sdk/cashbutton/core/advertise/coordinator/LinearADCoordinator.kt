/*
 * Loads a linear banner ad for one placement, trying an AdPopcornSSP banner first and falling back
 * to a native ad. requestAD starts only when the account is age-verified. requestSSP builds a
 * fresh SSP loader, and its SspCallback either reports a blocked failure straight to the caller or
 * calls requestNative, whose NativeCallback passes its own result on. Pause, resume, release and
 * isLoaded act on whichever two loaders are currently held. The placement type picks the banner
 * size and both placement IDs.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.coordinator

import android.content.Context
import android.view.View
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.loader.linear.ILinearADCallback
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.loader.linear.LinearADLoader
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.loader.linear.LinearADNativeLoader
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.igaworks.ssp.AdSize

class LinearADCoordinator(
    private val context: Context,
    val placementType: PlacementType,
    private val callback: ILinearADCoordinatorCallback
) : BaseCoordinator() {

    enum class PlacementType {
        INAPP_50,
        TICKET,
        INAPP,

        CASH_BOX,
        RV_TICKET,
        POP_POP_BOX,
        ATTENDANCE_BOX,
    }

    /**
     * Both loaders are created in init, so pause, resume, release and isLoaded have targets before
     * the first request. Each request replaces the matching loader with a new instance.
     */
    private var sspLoader: LinearADLoader? = null
    private var nativeLoader: LinearADNativeLoader? = null

    init {
        sspLoader = LinearADLoader(context, getSspAppKey(), getSspID(), placementType, SspCallback(), getAdSize())
        nativeLoader = LinearADNativeLoader(context, getNativeID(), NativeCallback())
    }

    companion object {
        const val NAME = "LinearBanner#ADCoordinator"
    }

    /**
     * Only INAPP_50 uses the 320x50 banner; every other placement, for example TICKET, gets
     * 320x100.
     */
    private fun getAdSize(): AdSize {
        return when (placementType) {
            PlacementType.INAPP_50 -> {
                AdSize.BANNER_320x50
            }
            else -> {
                AdSize.BANNER_320x100
            }
        }
    }

    /**
     * The when is exhaustive over PlacementType, so a new enum value must be added here or
     * compilation fails. INAPP_50 maps to the small native ID and all other placements to the 100
     * variant.
     */
    private fun getNativeID(): String {
        return when (placementType) {
            PlacementType.INAPP_50 -> {
                AppConstants.Setting.Advertise.placement.inApp.linearNative
            }
            PlacementType.INAPP,
            PlacementType.TICKET,
            PlacementType.CASH_BOX,
            PlacementType.RV_TICKET,
            PlacementType.POP_POP_BOX,
            PlacementType.ATTENDANCE_BOX -> {
                AppConstants.Setting.Advertise.placement.inApp.linearNative100
            }
        }
    }


    private fun getSspAppKey(): String {
        return AppConstants.Setting.Advertise.network.igaWorks.appKey
    }


    /**
     * Each box or ticket placement has its own SSP ID, while INAPP_50 and INAPP both read from the
     * in-app section in different size variants. The explicit returns in some branches give the
     * same value as the expression branches.
     */
    private fun getSspID(): String {
        return when (placementType) {
            PlacementType.INAPP_50 -> {
                AppConstants.Setting.Advertise.placement.inApp.linearSSP
            }
            PlacementType.INAPP -> {
                AppConstants.Setting.Advertise.placement.inApp.linearSSP100
            }

            PlacementType.TICKET -> {
                AppConstants.Setting.Advertise.placement.cashTicket.linearSSP100
            }

            PlacementType.RV_TICKET -> {
                return AppConstants.Setting.Advertise.placement.rvTicket.linearSSP100
            }
            PlacementType.CASH_BOX -> {
                return AppConstants.Setting.Advertise.placement.cashBox.linearSSP100
            }
            PlacementType.POP_POP_BOX -> {
                return AppConstants.Setting.Advertise.placement.poppopBox.linearSSP100
            }
            PlacementType.ATTENDANCE_BOX -> {
                return AppConstants.Setting.Advertise.placement.attendanceBox.linearSSP100
            }
        }
    }


    /**
     * Read on every requestAD call, so a change to the stored flag takes effect on the next
     * request.
     */
    private fun isVerified() = PrefRepository.Account.ageVerified


    /**
     * Rebuilds the native loader with the current placement's ID before requesting, replacing any
     * earlier native loader.
     */
    private fun requestNative() {
        nativeLoader = LinearADNativeLoader(context, getNativeID(), NativeCallback())
        nativeLoader?.requestAD() ?: run {
            callback.onFailure(false)
        }
    }

    /**
     * Reached only through requestAD after the age check. The SSP loader is rebuilt each time, so
     * isLoaded then reads the new loader.
     */
    private fun requestSSP() {
        LogTracer.i { "$NAME -> $placementType -> requestSSP : ( appKey : ${getSspAppKey()} placementID:${getSspID()} adsize : ${getAdSize()})" }
        sspLoader = LinearADLoader(context, getSspAppKey(), getSspID(), placementType, SspCallback(), getAdSize())
        sspLoader?.requestAD() ?: run {
            requestNative()
        }
    }


    /**
     * Returns true if either loader reports a loaded ad, checking SSP first. A null loader counts
     * as not loaded.
     */
    fun isLoaded(): Boolean {
        return if (sspLoader?.isLoaded == true) {
            true
        } else if (nativeLoader?.isLoaded == true) {
            true
        } else {
            false
        }
    }

    override fun onPause() {
        LogTracer.i { "$NAME -> $placementType -> onPause() " }
        sspLoader?.onPause()
        nativeLoader?.onPause()
    }

    override fun onResume() {
        LogTracer.i { "$NAME -> $placementType -> onResume()" }
        sspLoader?.onResume()
        nativeLoader?.onResume()
    }

    /**
     * Both releases share one try block, so an exception from the SSP loader skips releasing the
     * native loader and is only logged.
     */
    override fun release() {
        try {
            sspLoader?.release()
            nativeLoader?.release()
            LogTracer.i { "$NAME -> $placementType -> release -> success" }
        } catch (e: Exception) {
            LogTracer.e { "$NAME -> $placementType -> release -> exception(${e.message})" }
        }
    }


    /**
     * SSP
     */
    private inner class SspCallback : ILinearADCallback {
        /**
         * A blocked failure ends the chain with onFailure(true). Any other failure falls back to
         * the native ad, which then reports its own result to the caller.
         */
        override fun onLoadFailed(isBlocked: Boolean) {

            LogTracer.i { "$NAME -> $placementType -> ${placementType.name} -> SSP -> onLoadFailed -> Native -> requestLoad { isBlocked: $isBlocked }" }
            if (isBlocked) {
                callback.onFailure(isBlocked)
            } else {
                requestNative()
            }
        }

        override fun onLoadSuccess(view: View) {
            LogTracer.i { "$NAME -> $placementType -> ${placementType.name} -> SSP -> onLoadSuccess" }
            callback.oSuccess(view)
        }
    }

    /**
     * Native
     * [LinearADNativeLoader]
     */
    private inner class NativeCallback : ILinearADCallback {
        /**
         * Native is the last fallback, so its failure goes straight to the caller with its blocked
         * flag unchanged.
         */
        override fun onLoadFailed(isBlocked: Boolean) {
            LogTracer.i { "$NAME -> $placementType  -> Native -> onLoadFailed { isBlocked: $isBlocked }" }
            callback.onFailure(isBlocked)
        }

        override fun onLoadSuccess(view: View) {
            LogTracer.i { "$NAME -> $placementType -> Native -> onLoadSuccess" }
            callback.oSuccess(view)
        }
    }

    /**
     * When the account is not age-verified, nothing is requested and the callback is never
     * invoked.
     */
    override fun requestAD() {
        if (isVerified()) {
            requestSSP()
        }
    }
}
