/*
 * Formats the notification log line with the received tip message appended after a space.
 */
package com.zenrovel.sdk.cashbutton.core.flow

class NotifyLogMessage(
    private val message: String
) : Function0<String> {
    override fun invoke(): String = "FlowEventDispatcher -> requestClientEvent -> getEvent -> onSuccess -> Notification.onNotify -> Flower.notifyTips() $message"
}
