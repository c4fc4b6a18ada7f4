/*
 * A loader calls onFailed with no argument when the ad SDK gave no code, so the queue sees 0.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.queue.loader

/**
 * Events a queue loader reports to its ADQueue. errorCode 9999 ends the whole queue.
 */
interface IADLoaderCallback {
    fun onClosed(completed: Boolean)
    fun onFailed(errorCode: Int = 0)
    fun onLoaded()
    fun onOpened()
}
