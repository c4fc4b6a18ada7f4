/*
 * Holds an envelope failure and, when invoked, builds the event-poll failure log line ending in
 * the failure's raw value.
 */
package com.zenrovel.sdk.cashbutton.core.flow

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure

class EventFailureLogMessage(
    private val failure: EnvelopeFailure
) : Function0<String> {
    override fun invoke(): String = "FlowEventDispatcher -> requestClientEvent -> getEvent -> onFailure -> ${failure.rawValue}"
}
