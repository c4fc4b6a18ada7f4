/*
 * The contract each queue loader fulfils: loaderType tells the queue which kind of ad it holds,
 * and onPause and onResume pass lifecycle on.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.queue.loader

/**
 * One ad of an ADQueue: requestAD loads it, show displays it once loaded (action gets whether it
 * was shown), release frees it.
 */
abstract class ADLoaderBase {
    abstract val loaderType: ADLoaderType
    abstract fun requestAD()
    abstract fun show(action: (isSuccess: Boolean) -> Unit = {})
    abstract fun onPause()
    abstract fun onResume()
    abstract fun release()
}
