/*
 * Wraps one HTTP call as a Volley request that sends optional headers and a raw body, turns every
 * network reply into a NetworkQueueResponse, and passes it to the success listener. Errors go to
 * the error listener, which is handed to the Volley base class. cancel() clears the stored success
 * listener under a lock, and deliverResponse reads it under the same lock, so a request cancelled
 * before delivery reports no result.
 */
package com.zenrovel.cashblock.business.data.behavior.basement.network

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser

internal class NetworkQueueRequest(
    val requestTag: String? = null,
    val requestMethod: Int,
    val requestUrl: String,
    val requestHeaders: Map<String, String>? = null,
    val requestBody: ByteArray? = null,
    val responseSuccessCallback: Response.Listener<NetworkQueueResponse>,
    val responseErrorCallback: Response.ErrorListener
) : Request<NetworkQueueResponse>(
    requestMethod,
    requestUrl,
    responseErrorCallback
) {
    // Guards responseCallback so that a cancelled request delivers nothing
    private val locker = Any()
    /**
     * Starts as the success listener, and cancel() sets it to null for good.
     */
    private var responseCallback: Response.Listener<NetworkQueueResponse>? = responseSuccessCallback

    init {
        // The tag lets the queue find this request, for example to cancel every request with the
        // same tag.
        setTag(requestTag)
    }

    override fun cancel() {
        super.cancel()
        synchronized(locker) {
            responseCallback = null
        }
    }

    override fun getBody(): ByteArray? {
        // When no body was given, the Volley default is used instead.
        return requestBody ?: super.getBody()
    }

    override fun getBodyContentType(): String {
        // The JSON content type is sent whatever bytes the body holds.
        return "application/json; charset=utf-8"
    }

    override fun getHeaders(): Map<String, String> {
        // When no headers were given, the base class headers are used instead.
        return requestHeaders ?: super.getHeaders()
    }

    override fun parseNetworkResponse(response: com.android.volley.NetworkResponse): Response<NetworkQueueResponse> {
        // String(response.data) decodes as UTF-8, and headers that are not a HashMap become null
        // rather than failing.
        return Response.success(
            NetworkQueueResponse(
                responseCode = response.statusCode,
                responseHeaders = response.headers as? HashMap<String, String>,
                responseBody = String(response.data)
            ),
            HttpHeaderParser.parseCacheHeaders(response)
        )
    }

    override fun deliverResponse(response: NetworkQueueResponse) {
        var callback: Response.Listener<NetworkQueueResponse>?
        synchronized(locker) {
            // The listener is copied while holding the lock and called after it is released, so
            // the listener never runs while the lock is held.
            callback = responseCallback
        }
        if (callback != null) {
            callback?.onResponse(response)
        }
    }
}
