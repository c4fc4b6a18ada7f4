/*
 * Handles the cash-box user response. On success it copies the popup-ad, availability, first-time
 * and interstitial flags into AppDataStore.CashBox and the age-verification flag into
 * AppConstants.Account, runs the callback, then calls setTimeChecker. On failure it only logs and
 * runs the callback.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.entity.network.response.cashbox.ResCashBoxUser
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

internal class CashBoxSyncCallback(
    private val callback: () -> Unit
) : IEnvelopeCallback<ResCashBoxUser> {
    override fun onSuccess(success: ResCashBoxUser) {
        with(AppDataStore.CashBox) {
            showPopAD = success.showPopAD
            isAvailable = success.isAvailable
            isFirst = success.isFirst
            showInterstitial = success.showInterstitial
        }
        AppConstants.Account.needAgeVerification = success.needAgeVerification

        callback.invoke()
        AppDataStore.CashBox.setTimeChecker()
        LogTracer.i { CashBoxSuccessLog(success).invoke() }
    }

    override fun onFailure(failure: EnvelopeFailure) {
        // Unlike the attendance-box callback, failure here logs before invoking the callback.
        LogTracer.e { CashBoxFailureLog(failure).invoke() }
        callback.invoke()
    }
}
