/*
 * Builds one started Volley queue the first time it is needed and reuses it for adding and
 * cancelling requests. Its cache lives under the app's cache directory, and its network uses
 * HurlStack. A Context passed to later calls matters only while no queue exists yet.
 */
package com.zenrovel.cashblock.business.data.behavior.basement.network

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import java.io.File

/**
 * One Volley queue for the block SDK, made on first use from the application context. Requests
 * carry their tag so that callers can cancel them by tag or all at once.
 */
internal object NetworkQueue {
    @Volatile
    private var requestQueue: RequestQueue? = null

    private fun queue(context: Context): RequestQueue =
        requestQueue ?: synchronized(this) {
            // The application context is used for the cache directory, so no Activity passed in is
            // kept by the queue.
            requestQueue ?: RequestQueue(
                DiskBasedCache(File(context.applicationContext.cacheDir, "cashblock-volley")),
                BasicNetwork(HurlStack()),
            ).also {
                // The queue is started before it is published, so no caller ever receives a queue
                // that isn't dispatching.
                it.start()
                requestQueue = it
            }
        }

    fun addToRequest(context: Context, request: NetworkRequest, response: (NetworkResponse) -> Unit) {
        // NetworkTask wraps the request and its response callback before the result is queued.
        queue(context).add(NetworkTask(request, response).createRequestQueue())
    }

    /**
     * Cancels only requests whose tag equals tag; like the other calls, it creates the queue if
     * none exists yet.
     */
    fun cancelToRequestQueue(context: Context, tag: String) {
        queue(context).cancelAll(tag)
    }

    fun cancelToRequestAllQueue(context: Context) {
        // The predicate is always true, so every queued request is cancelled, tagged or not.
        queue(context).cancelAll { true }
    }
}
