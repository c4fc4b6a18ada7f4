/*
 * Builds a deferred log message for an exception caught in the destroyed callback, appending its
 * message, which may be null.
 */
package com.zenrovel.sdk.cashbutton.ui

internal class ActivityDestroyErrorLog(private val exception: Throwable) : () -> String {
    override fun invoke(): String {
        return buildString {
            append("ActivityEventCallbacks")
            append("::onDestroyed")
            append("@Exception: ")
            append(exception.message)
        }
    }
}
