/*
 * Success and failure arrive as separate argument-free methods, with no reason given.
 */
package com.zenrovel.sdk.cashbutton

/** Result of the snooze popup. */
interface ICashButtonSnoozeCallback {
    fun onSuccess()
    fun onFailure()
}
