/*
 * Describes a request before it is sent, with the body kept as a map of fields rather than bytes.
 */
package com.zenrovel.cashblock.business.data.behavior.basement.network

internal data class NetworkRequest(
    val requestTag: String,
    val requestMethod: Int,
    val requestUrl: String,
    val requestHeaders: HashMap<String, String>? = null,
    val requestBody: Map<String, Any?>? = null
)
