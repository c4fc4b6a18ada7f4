/*
 * Receives the results that ADQueue forwards from its current ad loader.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.queue

import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.ADLoaderBase

interface IADQueueCallback {
    fun onComplete(success: Boolean)
    fun onOpened()
    fun onLoaded(loader: ADLoaderBase)
    fun onFailed(errorCode: Int = 0)
}
