/*
 * Handles the touch-ticket sync result. On success it copies the pop-up and interstitial ad flags
 * into AppDataStore.TouchTicket, then calls the callback. On failure it calls the callback with
 * the stored flags untouched and logs their current values.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.entity.network.response.inventory.ResTouchTicketUser
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

internal class TouchTicketSyncCallback(
    private val callback: () -> Unit
) : IEnvelopeCallback<ResTouchTicketUser> {
    override fun onSuccess(success: ResTouchTicketUser) {
        AppDataStore.TouchTicket.apply {
            showPopAD = success.showPopAD
            showInterstitial = success.showInterstitial
            callback()
        }
        LogTracer.i { "TouchTicket -> synchronization -> onSuccess -> ${success.rawValue}" }
    }

    override fun onFailure(failure: EnvelopeFailure) {
        // The callback runs before the logging, so callers continue even when the sync fails.
        callback()
        LogTracer.e { "TouchTicket -> synchronization -> onFailure -> ${failure.rawValue}" }
        LogTracer.e { touchTicketStateLog() }
    }
}
