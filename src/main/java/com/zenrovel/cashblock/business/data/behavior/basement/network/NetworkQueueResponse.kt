/*
 * Holds a parsed reply: the status code, the headers if present, and the body as text.
 */
package com.zenrovel.cashblock.business.data.behavior.basement.network

internal data class NetworkQueueResponse(
    val responseCode: Int,
    val responseHeaders: HashMap<String, String>? = null,
    val responseBody: String
)
