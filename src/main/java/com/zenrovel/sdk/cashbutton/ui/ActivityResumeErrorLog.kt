/*
 * Builds a deferred log message for an exception caught in the resumed callback, appending its
 * possibly null message.
 */
package com.zenrovel.sdk.cashbutton.ui

internal class ActivityResumeErrorLog(private val exception: Throwable) : () -> String {
    override fun invoke(): String {
        return buildString {
            append("ActivityEventCallbacks")
            append("::onResumed")
            append("@Exception: ")
            append(exception.message)
        }
    }
}
