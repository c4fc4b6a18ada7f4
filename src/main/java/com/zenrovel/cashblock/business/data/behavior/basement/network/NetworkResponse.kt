/*
 * Gives the outcome of a request as Success, with a text body, or Failure, with an optional reason
 * and JSON body; both keep the status code and headers.
 */
package com.zenrovel.cashblock.business.data.behavior.basement.network

import org.json.JSONObject

internal sealed class NetworkResponse {
    data class Success(
        val code: Int,
        val headers: HashMap<String, String>? = null,
        val body: String
    ) : NetworkResponse()

    data class Failure(
        val code: Int,
        val headers: HashMap<String, String>? = null,
        val reason: String? = null,
        val body: JSONObject? = null
    ) : NetworkResponse()
}
