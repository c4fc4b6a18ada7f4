/*
 * Copies the PopPopBox user flags from the response into AppDataStore.PopPopBox and
 * AppConstants.Account, then signals completion and calls setTimeChecker. On failure it signals
 * completion and logs an error, and leaves the stored flags untouched.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.entity.network.response.poppopbox.ResPopPopBoxUser
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

class PopPopBoxSyncCallback(
    private val callback: () -> Unit
) : IEnvelopeCallback<ResPopPopBoxUser> {
    override fun onFailure(failure: EnvelopeFailure) {
        callback.invoke()
        LogTracer.e { PopPopBoxSyncFailureLog(failure).invoke() }
    }

    override fun onSuccess(success: ResPopPopBoxUser) {
        // Logs only isAvailable, at error level, before any field is written.
        LogTracer.e { PopPopBoxUserAvailabilityLog(success).invoke() }
        with(AppDataStore.PopPopBox) {
            showPopAD = success.showPopAD
            isAvailable = success.isAvailable
            isFirst = success.isFirst
            showInterstitial = success.showInterstitial
            // This value goes to AppConstants.Account, not PopPopBox; the with block only shortens
            // the names of the other four fields.
            AppConstants.Account.needAgeVerification = success.needAgeVerification
        }
        callback.invoke()
        AppDataStore.PopPopBox.setTimeChecker()
        LogTracer.i { PopPopBoxSyncSuccessLog(success).invoke() }
    }
}
