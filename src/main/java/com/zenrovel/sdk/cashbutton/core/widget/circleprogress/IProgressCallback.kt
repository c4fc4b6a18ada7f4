package com.zenrovel.sdk.cashbutton.core.widget.circleprogress

/**
 * Told when a CircleProgressView reaches its maximum.
 */
interface IProgressCallback {
    fun onCompleted(progressValue: Float)
}
