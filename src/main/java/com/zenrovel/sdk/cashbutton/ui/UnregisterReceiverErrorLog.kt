/*
 * Builds a deferred log message for an exception raised while unregistering the landing receiver.
 * The message is wrapped in single quotes, which shows when it is empty or null.
 */
package com.zenrovel.sdk.cashbutton.ui

internal class UnregisterReceiverErrorLog(private val exception: Throwable) : () -> String {
    override fun invoke(): String {
        return buildString {
            append("CashButtonLayout@unregisterLandingReceiver")
            append("::exception")
            append(" '")
            append(exception.message)
            append("'")
        }
    }
}
