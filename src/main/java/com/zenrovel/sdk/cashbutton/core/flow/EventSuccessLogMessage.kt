/*
 * Holds the event reply and, when invoked, builds the event-poll success log line ending in the
 * reply's raw value.
 */
package com.zenrovel.sdk.cashbutton.core.flow

import com.zenrovel.sdk.cashbutton.core.entity.network.response.client.ResEvent

class EventSuccessLogMessage(
    private val event: ResEvent
) : Function0<String> {
    override fun invoke(): String = "FlowEventDispatcher -> requestClientEvent -> getEvent -> onSuccess -> ${event.rawValue}"
}
