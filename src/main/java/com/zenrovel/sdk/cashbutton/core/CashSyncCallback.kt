/*
 * Handles the balance response. On success it stores the balance in AppDataStore.Cash and passes
 * it to the callback with the inspection flag false. On failure the stored balance is left
 * unchanged.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.entity.network.response.cash.ResCashBalance
import com.zenrovel.sdk.cashbutton.core.network.Envelope
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

internal class CashSyncCallback(
    private val callback: (Int, Boolean) -> Unit
) : IEnvelopeCallback<ResCashBalance> {
    override fun onSuccess(success: ResCashBalance) {
        AppDataStore.Cash.balance = success.balance
        callback.invoke(success.balance, false)
        LogTracer.i { CashSuccessLog(success).invoke() }
    }

    override fun onFailure(failure: EnvelopeFailure) {
        // On failure the callback gets a balance of 0, and the flag is true only when the failure
        // type is INSPECTION.
        callback.invoke(0, failure.failureType == Envelope.FailureType.INSPECTION)
        LogTracer.e { CashFailureLog(failure).invoke() }
    }
}
