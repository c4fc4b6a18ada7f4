/*
 * Builds a deferred log message for an exception caught in the pause callback, appending its
 * possibly null message.
 */
package com.zenrovel.sdk.cashbutton.ui

internal class ActivityPauseErrorLog(private val exception: Throwable) : () -> String {
    override fun invoke(): String {
        return buildString {
            append("ActivityEventCallbacks")
            append("::onPause")
            append("@Exception: ")
            append(exception.message)
        }
    }
}
