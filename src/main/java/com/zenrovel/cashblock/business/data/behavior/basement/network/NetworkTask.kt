/*
 * Wraps a NetworkRequest as a Volley queue request and converts Volley's outcome into a
 * NetworkResponse passed to the response lambda. createRequestQueue picks the URL and body by
 * method: POST and PUT send the request body as UTF-8 JSON bytes, and other methods append it to
 * the URL as an encoded query string. Both the success and the error listener log the exchange
 * through networkTracer before calling the response lambda.
 */
package com.zenrovel.cashblock.business.data.behavior.basement.network

import com.android.volley.Response
import com.zenrovel.cashblock.business.data.behavior.basement.Settings
import java.net.URLEncoder
import org.json.JSONObject

internal class NetworkTask(
    val request: NetworkRequest,
    private val response: (NetworkResponse) -> Unit
) {

    private val sourceName = "NetworkTask"
    fun createRequestQueue(): NetworkQueueRequest =
        NetworkQueueRequest(
            requestTag = this.request.requestTag,
            requestMethod = this.request.requestMethod,
            requestUrl = this.makeRequestUrl(),
            requestHeaders = request.requestHeaders,
            requestBody = makeRequestBodyBytes(),
            responseSuccessCallback = this.callbackSuccess,
            responseErrorCallback = this.callbackFailure
        )

    /**
     * Copies code, headers and body from the queue response into NetworkResponse.Success after
     * logging.
     */
    private val callbackSuccess = Response.Listener<NetworkQueueResponse> { result ->
        networkTracer(responseSuccess = result)
        this.response(
            NetworkResponse.Success(
                code = result.responseCode,
                headers = result.responseHeaders,
                body = result.responseBody
            )
        )
    }

    private val callbackFailure = Response.ErrorListener { result ->
        val requestFailure = if (result.networkResponse != null) {
            NetworkResponse.Failure(
                code = result.networkResponse.statusCode,
                headers = result.networkResponse.headers as? HashMap<String, String>,
                reason = result.message ?: "unknown",
                body = makeResponseFailure(result.networkResponse.data)
            )
        } else if (result.message.equals("java.io.IOException: No authentication challenges found", ignoreCase = true)) {
            NetworkResponse.Failure(
                code = 401,
                reason = "java.io.IOException: No authentication challenges found"
            )
        } else {
            // Any other transport-level error gets code 999, with a fallback reason when the
            // message is null.
            NetworkResponse.Failure(
                code = 999,
                reason = result.message ?: "unknown error"
            )
        }

        // logger
        networkTracer(responseFailure = requestFailure)

        // failure
        this.response(requestFailure)
    }

    /**
     * Turns Volley's Request.Method integers into readable names for the log only; an unlisted
     * value such as 9 prints as "UNKNOWN:9".
     */
    private fun fromMethodName(method: Int): String {
        return when (method) {
            0 -> "GET"
            1 -> "POST"
            2 -> "PUT"
            3 -> "DELETE"
            4 -> "HEAD"
            5 -> "OPTIONS"
            6 -> "TRACE"
            7 -> "PATCH"
            -1 -> "DEPRECATED_GET_OR_POST"
            else -> "UNKNOWN:$method"
        }
    }

    // methods 1 (POST) and 2 (PUT) carry a JSON body; the others carry a query string
    private fun makeRequestUrl(): String =
        if (request.requestMethod == 1 ||
            request.requestMethod == 2
        ) {
            this.request.requestUrl
        } else {
            // For body {"a":"x y","b":2} this yields url?a=x+y&b=2; a null body or a failed query
            // build leaves the URL unchanged.
            this.makeRequestBodyQueryString()?.let { requestQueryString ->
                this.request.requestUrl + "?" + requestQueryString
            } ?: this.request.requestUrl
        }

    private fun makeRequestBodyBytes(): ByteArray? =
        if (request.requestMethod == 1 ||
            request.requestMethod == 2
        ) {
            // A null request body becomes "{}", so POST and PUT always send a JSON object.
            val body = this.makeRequestBodyJSON()
            try {
                body.toByteArray(charset("UTF-8"))
            } catch (e: Exception) {
                // If encoding fails, the error is logged and the request goes out with no body.
                Settings.pixel.error(e, sourceName) { "makeBodyBytes { error: ${e.message}, url: ${request.requestUrl}, object: [$body] }" }
                null
            }
        } else {
            null
        }

    private fun makeRequestBodyQueryString(): String? =
        try {
            this.request.requestBody?.let { body ->
                StringBuilder().also { stringBuilder ->
                    body.forEach { (bodyKey, bodyValue) ->
                        if (makeUrlEncode(bodyKey).isNotEmpty()) {
                            // Adds "&" only between pairs, so there is no leading separator.
                            if (stringBuilder.isNotEmpty()) {
                                stringBuilder.append("&")
                            }
                            stringBuilder.append(makeUrlEncode(bodyKey)).append("=")
                            stringBuilder.append(makeUrlEncode(bodyValue.toString()))
                        }
                    }
                }.toString()
            }
        } catch (_: Exception) {
            // Any exception while building discards the whole query string.
            null
        }

    private fun makeRequestBodyJSON(): String =
        this.request.requestBody?.let { requestBody ->
            JSONObject().also { jsonObject ->
                requestBody.forEach { (bodyKey, bodyValue) ->
                    jsonObject.put(bodyKey, bodyValue)
                }
            }.toString()
        } ?: "{}"

    /**
     * A null input or an encoder failure both yield an empty string, which callers treat as "skip
     * this key".
     */
    private fun makeUrlEncode(value: String?): String = value?.let {
        try {
            URLEncoder.encode(it, "UTF-8")
        } catch (ignored: Throwable) {
            ""
        }
    } ?: ""

    /**
     * Decodes an error body as UTF-8 JSON; missing bytes or non-JSON content give null instead of
     * failing the callback.
     */
    private fun makeResponseFailure(response: ByteArray?): JSONObject? =
        response?.let { responseByteArray ->
            try {
                JSONObject(String(responseByteArray, charset("UTF-8")))
            } catch (e: Exception) {
                null
            }
        }

    /**
     * Builds a multi-line trace of the request plus whichever response is supplied; each callback
     * passes exactly one of the two.
     */
    private fun networkTracer(
        responseSuccess: NetworkQueueResponse? = null,
        responseFailure: NetworkResponse.Failure? = null
    ) {
        val stringBuilder = StringBuilder()
        stringBuilder.append("RelayTask =>").append('\n')
        stringBuilder.append("request {").append('\n')
        stringBuilder.append("||\ttag: ${this.request.requestTag},").append('\n')
        stringBuilder.append("||\tmethod: ${fromMethodName(this.request.requestMethod)},").append('\n')
        stringBuilder.append("||\turl: ${this.request.requestUrl},").append('\n')
        stringBuilder.append("||\theader: ${this.request.requestHeaders},").append('\n')
        stringBuilder.append("||\tbody: ${this.request.requestBody}").append('\n')
        stringBuilder.append("},").append('\n')
        responseSuccess?.let {
            stringBuilder.append("response:Success {").append('\n')
            stringBuilder.append("||\tstatus: ${it.responseCode},").append('\n')
            stringBuilder.append("||\theader: ${it.responseHeaders},").append('\n')
            stringBuilder.append("||\tbody: ${it.responseBody}").append('\n')
        }
        responseFailure?.let {
            stringBuilder.append("response:Failure {").append('\n')
            stringBuilder.append("||\tstatus: ${it.code},").append('\n')
            stringBuilder.append("||\theader: ${it.headers},").append('\n')
            stringBuilder.append("||\tbody: ${it.body},").append('\n')
            stringBuilder.append("||\treason: ${it.reason}").append('\n')
        }
        stringBuilder.append("}").append('\n')

        // The message is passed as a lambda to Settings.pixel.info.
        Settings.pixel.info(sourceName = sourceName) { stringBuilder.toString() }
    }
}
