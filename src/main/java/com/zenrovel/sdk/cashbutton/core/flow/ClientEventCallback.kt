/*
 * Handles the reply to the client event poll and turns one recognised event into local actions. A
 * failure is only logged. A success is logged, then its onEvent name is compared
 * case-insensitively against three polling event types, and the first match decides the work. The
 * three outcomes are: refresh the cash balance; refresh the balance and apply a marker update; or
 * store a notification message and ask Flower to show the tip. Unmatched names, a missing onEvent
 * and missing data are all ignored.
 */
package com.zenrovel.sdk.cashbutton.core.flow

import com.zenrovel.sdk.cashbutton.core.entity.network.response.client.ResEvent
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

class ClientEventCallback : IEnvelopeCallback<ResEvent> {
    override fun onFailure(failure: EnvelopeFailure) {
        LogTracer.i { EventFailureLogMessage(failure)() }
    }

    override fun onSuccess(success: ResEvent) {
        LogTracer.i { EventSuccessLogMessage(success)() }
        // A reply without onEvent stops here, with only the success log written.
        val onEvent = success.onEvent ?: return
        when {
            onEvent.event.equals(
                other = FlowerEvent.Type.POLLING_CASH_ON_UPDATE_BALANCE.value,
                ignoreCase = true
            ) -> {
                FlowEventDispatcher.requestCashBalance()
                LogTracer.i { BalanceUpdateLogMessage() }
            }
            onEvent.event.equals(
                other = FlowerEvent.Type.POLLING_MARKER_ON_MARK.value,
                ignoreCase = true
            ) -> {
                // Without data the marker branch returns before requesting the balance, so neither
                // the balance nor the mark is refreshed.
                val eventData = onEvent.data ?: return
                FlowEventDispatcher.run {
                    requestCashBalance()
                    // Type and name are read from the event data and may be null; updateMark acts
                    // only when the type equals the NEW marker value.
                    updateMark(
                        markType = eventData.toStringValue("type"),
                        markName = eventData.toStringValue("name")
                    )
                }
                LogTracer.i { MarkerLogMessage() }
            }
            onEvent.event.equals(
                other = FlowerEvent.Type.POLLING_NOTIFYCATION_ON_NOTIFY.value,
                ignoreCase = true
            ) -> {
                // A missing data object and a missing message key both fall back to an empty
                // string, which the next check treats as nothing to show.
                val message = onEvent.data?.toStringValue("message") ?: ""
                if (message.isNotEmpty()) {
                    // The flag and message are stored first and Flower.notifyTips is called
                    // afterwards, so anything it reads from PrefRepository.Tips already holds the
                    // new message.
                    PrefRepository.Tips.run {
                        showNotifyTips = true
                        messageNotifyTips = message
                    }
                    Flower.notifyTips()
                    LogTracer.i { NotifyLogMessage(message)() }
                }
            }
        }
    }
}
