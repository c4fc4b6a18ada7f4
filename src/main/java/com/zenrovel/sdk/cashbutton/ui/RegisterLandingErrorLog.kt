/*
 * Builds a deferred log message for an exception raised while registering the landing receiver,
 * appending its possibly null message.
 */
package com.zenrovel.sdk.cashbutton.ui

internal class RegisterLandingErrorLog(private val exception: Throwable) : () -> String {
    override fun invoke(): String {
        return buildString {
            append("CashButtonLayout -> registerLandingReceiver::exception -> ")
            append(exception.message)
        }
    }
}
