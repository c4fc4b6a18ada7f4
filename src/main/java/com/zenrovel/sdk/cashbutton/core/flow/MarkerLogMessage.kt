/*
 * Supplies the log line written after a marker event refreshes the balance and the marks.
 */
package com.zenrovel.sdk.cashbutton.core.flow

object MarkerLogMessage : Function0<String> {
    override fun invoke(): String = "FlowEventDispatcher -> requestClientEvent -> getEvent -> onSuccess -> Marker.onMark -> updateMark()"
}
