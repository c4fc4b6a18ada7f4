/*
 * Sends one HTTPS request built from a method, a URL, optional headers and a parameter map, then
 * turns the reply into either a typed success entity or an EnvelopeFailure delivered through a
 * callback. execute stores the callback and starts RequestCoroutineTask. Its doInBackground opens
 * the connection through makeURLConnection and reads the status, body and headers into a
 * TaskResult. onPostExecute then routes that result by status code to one process method, which
 * updates the inspecting status in CashButtonSetting, logs, calls the callback and, for some
 * codes, notifies Flower. The parameter map becomes a query string for GET and DELETE and a JSON
 * body for POST and PUT.
 */
package com.zenrovel.sdk.cashbutton.core.network

import com.zenrovel.sdk.cashbutton.support.JSONExtension.toDateTimeValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toIntValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.common.CoroutineTask
import com.zenrovel.sdk.cashbutton.core.entity.settings.InspectionSetting
import com.zenrovel.sdk.cashbutton.core.extension.urlEncode
import com.zenrovel.sdk.cashbutton.core.flow.Flower
import com.zenrovel.sdk.cashbutton.core.network.Envelope.FailureType
import com.zenrovel.sdk.cashbutton.core.network.Envelope.MethodType
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.support.JSONExtension
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLHandshakeException
import org.json.JSONObject

/**
 * reqBody is used as a query or as a body depending on reqType. responseClass is instantiated by
 * reflection on success, so it must expose a public no-argument constructor.
 */
internal class EnvelopeTask<T : EnvelopeSuccess>(private val reqType: MethodType,
                                        private val reqUrl: String,
                                        private val reqHeader: Map<String, String>? = null,
                                        private val reqBody: Map<String, Any?>? = null,
                                        private val responseClass: Class<T>) {
    /**
     * Every RequestCoroutineTask of this instance shares this field and reads it only when a
     * result is dispatched. If execute is called again before an earlier request finishes, both
     * results go to the latest callback.
     */
    private var envelopeCallback: IEnvelopeCallback<in T>? = null

    private val contentTypeValue = "application/json; charset=utf-8"

    /**
     * Built once at construction, so a URL that does not start with the exact lowercase prefix
     * "https" makes the constructor itself throw, before execute is ever called.
     */
    private val requestURL = when (reqUrl.startsWith("https")) {
        true -> {
            when (reqType) {
                MethodType.POST, MethodType.PUT -> URL(reqUrl)
                // An empty or null map, or one whose encoding threw, yields "", and the URL is
                // used unchanged. For example, a base ending in /items with page=2 becomes
                // /items?page=2.
                MethodType.GET, MethodType.DELETE -> when (val queryString = makeQueryBodyString()) {
                    "" -> URL(reqUrl)
                    else -> URL(reqUrl + "?" + queryString)
                }
            }
        }
        else -> throw Exception("support only https protocol")
    }

    private fun headerValue(repHeader: Map<String, List<String>>?, keyName: String): String? {
        return repHeader?.get(keyName)?.get(0)
    }

    //region LOG
    private fun logException(responseCode: Int, responseBody: String, exception: Exception) {
        // Each log helper catches its own exceptions, so a failure while building the log text is
        // reported at error level and never interrupts response handling.
        try {
            LogTracer.i {
                "-->\n----------------------------------------------------------------------------------------------------\n" +
                        "EnvelopeTask -> onPostExecute -> Exception {\n" +
                        "\trequestUrl: ${this.reqType.value}#${this.reqUrl}\n" +
                        "\t, requestHeader: ${this.reqHeader?.toString()}\n" +
                        "\t, requestBody: ${this.reqBody?.toString()}\n" +
                        "\t, responseCode: $responseCode\n" +
                        "\t, responseBody: $responseBody\n" +
                        "\t, exception: ${exception.message}\n" +
                        "}\n----------------------------------------------------------------------------------------------------"
            }
        } catch (e: Exception) {
            LogTracer.e { "EnvelopeTask -> onPostExecute -> log -> Exception -> ${e.message}" }
        }
    }

    /**
     * Same layout as logException without the exception line. It is used for every non-success
     * outcome and for a success whose entity could not be filled.
     */
    private fun logFailure(responseCode: Int, responseBody: String) {
        try {
            LogTracer.i {
                "-->\n----------------------------------------------------------------------------------------------------\n" +
                        "EnvelopeTask -> onPostExecute -> Failure {\n" +
                        "\trequestUrl: ${this.reqType.value}#${this.reqUrl}\n" +
                        "\t, requestHeader: ${this.reqHeader?.toString()}\n" +
                        "\t, requestBody: ${this.reqBody?.toString()}\n" +
                        "\t, responseCode: $responseCode\n" +
                        "\t, responseBody: $responseBody\n" +
                        "}\n----------------------------------------------------------------------------------------------------"
            }
        } catch (e: Exception) {
            LogTracer.e { "EnvelopeTask -> onPostExecute -> log -> Exception -> ${e.message}" }
        }
    }

    /**
     * Called only after setProperty succeeded, just before the success callback.
     */
    private fun logSuccess(responseCode: Int, responseBody: String) {
        try {
            LogTracer.i {
                "-->\n----------------------------------------------------------------------------------------------------\n" +
                        "EnvelopeTask -> onPostExecute -> Success {\n" +
                        "\trequestUrl: ${this.reqType.value}#${this.reqUrl}\n" +
                        "\t, requestHeader: ${this.reqHeader?.toString()}\n" +
                        "\t, requestBody: ${this.reqBody?.toString()}\n" +
                        "\t, responseCode: $responseCode\n" +
                        "\t, responseBody: $responseBody\n" +
                        "}\n----------------------------------------------------------------------------------------------------"
            }
        } catch (e: Exception) {
            LogTracer.e { "EnvelopeTask -> onPostExecute -> log -> Exception -> ${e.message}" }
        }
    }
    //endregion

    private fun onHandleFailure(entity: EnvelopeFailure) {
        // With no callback registered the result is dropped, but the process methods still perform
        // their status updates and Flower notifications.
        envelopeCallback?.onFailure(entity)
    }

    private fun onHandleResponse(entity: T) {
        envelopeCallback?.onSuccess(entity)
    }

    private fun makeURLConnection(): HttpsURLConnection? {
        try {
            // Any exception here yields null, and doInBackground then reports "connection is
            // null". For POST and PUT the body is written inside this method, so a network error
            // while sending the body surfaces as that null-connection result rather than with its
            // own message.
            val connection = this.requestURL.openConnection() as HttpsURLConnection
            connection.useCaches = false
            // Both timeouts are 30 * 1000 = 30000 ms. An expired read while waiting for the
            // response becomes a SocketTimeoutException result in doInBackground.
            connection.connectTimeout = 30 * 1000
            connection.readTimeout = 30 * 1000
            connection.requestMethod = this.reqType.value
            //header
            this.reqHeader?.forEach {
                // Caller headers are set before Content-type below, so a caller header with
                // exactly the key "Content-type" is replaced by the JSON value.
                connection.setRequestProperty(it.key, it.value)
            }
            //body
            when (this.reqType) {
                MethodType.POST, MethodType.PUT -> {
                    connection.setRequestProperty("Content-type", this.contentTypeValue)
                    connection.doInput = true
                    connection.doOutput = true
                    when (val jsonBody = makeJSONBodyString()) {
                        "" -> {
                        }
                        else -> {
                            // The writer is flushed and closed here, which completes the request
                            // body before responseCode is read in doInBackground.
                            val writer = OutputStreamWriter(connection.outputStream)
                            writer.write(jsonBody)
                            writer.flush()
                            writer.close()
                        }
                    }
                }
                MethodType.GET, MethodType.DELETE -> {
                    connection.setRequestProperty("Content-type", this.contentTypeValue)
                    connection.doInput = true
                }
            }
            return connection
        } catch (e: Exception) {
            LogTracer.e { "makeURLConnection -> Exception : ${e.message}" }
        }
        return null
    }

    /**
     * org.json's put with a null value removes the key, so entries whose value is null are left
     * out. For example, a=1 and b=null give {"a":1}, and a null map gives "{}".
     */
    private fun makeJSONBodyString(): String {
        return when (this.reqBody != null) {
            true -> {
                JSONObject().also { json ->
                    this.reqBody?.forEach { entry ->
                        json.put(entry.key, entry.value)
                    }
                }.toString()
            }
            else -> "{}"
        }
    }

    /**
     * Entries are joined in the map's iteration order, with each key and value passed through
     * urlEncode. A null value is sent as the text "null", because toString on a nullable yields
     * that. Any exception leaves the result as "", so no query is appended at all rather than a
     * partial one.
     */
    private fun makeQueryBodyString(): String {
        var result = ""
        if (this.reqBody != null) {
            try {
                val stringBuilder = StringBuilder()
                this.reqBody.forEach {
                    // The separator goes before every entry except the first, so a=1 and b=2 give
                    // "a=1&b=2".
                    if (stringBuilder.isNotEmpty()) stringBuilder.append("&")
                    stringBuilder.append(it.key.urlEncode())
                    stringBuilder.append("=")
                    stringBuilder.append(it.value.toString().urlEncode())
                }
                result = stringBuilder.toString()
            } catch (e: Exception) {
            }
        }
        return result
    }

    /**
     * Works in two steps: doInBackground does the network exchange and returns a TaskResult, then
     * onPostExecute dispatches it to the matching process method.
     */
    inner class RequestCoroutineTask : CoroutineTask<Void?, RequestCoroutineTask.TaskResult>() {

        inner class TaskResult {
            /**
             * A result from a transport failure keeps these defaults: code 0 and an empty body.
             * onPostExecute therefore sends it to processFailure, which reports ERROR with
             * serverStatus 0.
             */
            var responseCode: Int = 0
            var responseBody: String = ""
            var responseHeaders: Map<String, List<String>>? = null
            var failureType: FailureType = FailureType.ERROR
            var failureMessage: String? = null
        }

        //region @Response Process
        private fun processSuccess(task: TaskResult) {
            // Every outcome except 503 and 504 clears the inspecting status first. Any other reply
            // therefore ends an earlier inspection state before the callback runs.
            CashButtonSetting.updateInspectingStatus(false, null)
            // setProperty fills the entity from the status code and the raw body. Any exception it
            // throws turns the success into an ERROR failure that carries the HTTP status.
            val entity = responseClass.getConstructor().newInstance()
            val result = try {
                entity.setProperty(task.responseCode, task.responseBody)
                true
            } catch (e: Exception) {
                logException(task.responseCode, task.responseBody, e)
                false
            }
            when (result) {
                true -> {
                    logSuccess(task.responseCode, task.responseBody)
                    onHandleResponse(entity)
                }
                else -> {
                    logFailure(task.responseCode, task.responseBody)
                    val entityFailure = EnvelopeFailure(
                        failureType = FailureType.ERROR,
                        serverMessage = "",
                        serverStatus = task.responseCode,
                        serverCode = ""
                    )
                    onHandleFailure(entityFailure)
                }
            }
        }

        /**
         * The server's "message" field is forwarded when the body parses as JSON; otherwise the
         * message is "". Flower.unauthorized runs only after the callback returns.
         */
        private fun processUnAuthenticated(task: TaskResult) {
            CashButtonSetting.updateInspectingStatus(false, null)
            logFailure(task.responseCode, task.responseBody)
            val data = parseJSONError(task.responseBody)
            val failureMessage = when (data) {
                null -> ""
                else -> data.toStringValue("message") ?: ""
            }
            onHandleFailure(
                EnvelopeFailure(
                    failureType = FailureType.UNAUTHENTICATED,
                    serverMessage = failureMessage,
                    serverStatus = task.responseCode,
                    serverCode = "envelope-failure:unauthenticated"
                )
            )
            Flower.unauthorized()
        }

        /**
         * Mirrors processUnAuthenticated with FORBIDDEN and Flower.forbidden, again notifying
         * Flower after the callback.
         */
        private fun processForbidden(task: TaskResult) {
            CashButtonSetting.updateInspectingStatus(false, null)
            logFailure(task.responseCode, task.responseBody)
            val data = parseJSONError(task.responseBody)
            val failureMessage = when (data) {
                null -> ""
                else -> data.toStringValue("message") ?: ""
            }
            onHandleFailure(
                EnvelopeFailure(
                    failureType = FailureType.FORBIDDEN,
                    serverMessage = failureMessage,
                    serverStatus = task.responseCode,
                    serverCode = "envelope-failure:forbidden"
                )
            )
            Flower.forbidden()
        }

        /**
         * The inspection is marked active before the failure callback, so the callback already
         * sees it. If the body is not JSON or a field conversion throws, inspecting is still set
         * to true but with no InspectionSetting. The failure carries only the status, with empty
         * message and code.
         */
        private fun processInspection(task: TaskResult) {
            try {
                val data = JSONObject(task.responseBody)
                val entity = InspectionSetting(
                    startDateTime = data.toDateTimeValue("startDateTime"),
                    endDateTime = data.toDateTimeValue("endDateTime"),
                    message = data.toStringValue("message"),
                    link = data.toStringValue("link"),
                )
                CashButtonSetting.updateInspectingStatus(true, entity)
            } catch (e: Exception) {
                LogTracer.e { "EnvelopeTask -> onPostExecute -> processInspection -> Exception -> ${e.message}" }
                CashButtonSetting.updateInspectingStatus(true, null)
            }
            logFailure(task.responseCode, task.responseBody)
            onHandleFailure(
                EnvelopeFailure(
                    failureType = FailureType.INSPECTION,
                    serverMessage = "",
                    serverStatus = task.responseCode,
                    serverCode = ""
                )
            )
        }

        /**
         * A JSON body gives ERROR with the body's message, code and status. An empty or non-JSON
         * body gives ERROR with empty texts and the HTTP status. For example, a 400 reply with
         * {"code":"err_need_phone_verification"} and no "status" field gives serverStatus 400 and
         * then triggers Flower.needPhoneVerification.
         */
        private fun processFailure(task: TaskResult) {
            CashButtonSetting.updateInspectingStatus(false, null)
            logFailure(task.responseCode, task.responseBody)
            if (task.responseBody.isNotEmpty()) {
                try {
                    val data = JSONObject(task.responseBody)
                    // The HTTP code is passed as the fallback, so the body's "status" replaces it
                    // only through toIntValue.
                    val responseCode = data.toIntValue("status", task.responseCode)
                    val responseError = data.toStringValue("code")
                    onHandleFailure(
                        EnvelopeFailure(
                            failureType = FailureType.ERROR,
                            serverMessage = data.toStringValue("message"),
                            serverStatus = responseCode,
                            serverCode = responseError
                        )
                    )
                    // The code is matched ignoring case, and only after the callback has been
                    // notified.
                    when (responseError.equals("err_need_phone_verification", ignoreCase = true)) {
                        true -> Flower.needPhoneVerification()
                        else -> {
                            // nothing
                        }
                    }
                } catch (e: Exception) {
                    onHandleFailure(
                        EnvelopeFailure(
                            failureType = FailureType.ERROR,
                            serverMessage = "",
                            serverStatus = task.responseCode,
                            serverCode = ""
                        )
                    )
                }
            } else {
                onHandleFailure(
                    EnvelopeFailure(
                        failureType = FailureType.ERROR,
                        serverMessage = "",
                        serverStatus = task.responseCode,
                        serverCode = ""
                    )
                )
            }

        }
        //endregion

        override fun doInBackground(vararg params: Void?): TaskResult {
            // A null connection means makeURLConnection already logged and swallowed the
            // exception.
            when (val connection: HttpsURLConnection? = makeURLConnection()) {
                null -> {
                    return TaskResult().also {
                        it.failureType = FailureType.ERROR
                        it.failureMessage = "envelope-failure:unknown: connection is null"
                    }
                }
                else -> {
                    try {
                        // Reading responseCode sends the request and waits for the status line, so
                        // the connect and read timeouts apply from here on.
                        val responseCode = connection.responseCode
                        // A 2xx code reads inputStream, and every other code reads errorStream.
                        // errorStream can be null when there is no error body, in which case an
                        // empty body is read and the status code is kept.
                        val isSuccessResponseCode = 200 <= responseCode && responseCode < 300
                        val reader = when (isSuccessResponseCode) {
                            true -> BufferedReader(InputStreamReader(connection.inputStream))
                            else -> BufferedReader(InputStreamReader(connection.errorStream ?: "".byteInputStream()))
                        }
                        val sbStr = StringBuffer()
                        // readLine strips line terminators, so a multi-line body is joined without
                        // newlines. For example, "{\n\"a\":1\n}" becomes "{\"a\":1}", which is
                        // still valid JSON for the parsers in the process methods.
                        while (true) {
                            val sb = reader.readLine() ?: break
                            sbStr.append(sb)
                        }
                        reader.close()
                        return TaskResult().also {
                            it.responseCode = responseCode
                            it.responseBody = sbStr.toString()
                            it.responseHeaders = connection.headerFields
                        }
                    } catch (e: SSLHandshakeException) {
                        return TaskResult().also {
                            it.failureType = FailureType.ERROR
                            it.failureMessage = "envelope-failure:ssl-handshake: ${e.message}"
                        }
                    } catch (e: MalformedURLException) {
                        return TaskResult().also {
                            it.failureType = FailureType.ERROR
                            it.failureMessage = "envelope-failure:malformed-url: ${e.message}"
                        }
                    } catch (e: SocketTimeoutException) {
                        return TaskResult().also {
                            it.failureType = FailureType.ERROR
                            it.failureMessage = "envelope-failure:socket-timeout: ${e.message}"
                        }
                    } catch (e: IOException) {
                        return TaskResult().also {
                            it.failureType = FailureType.ERROR
                            it.failureMessage = "envelope-failure:io: ${e.message}"
                        }
                    } catch (e: Exception) {
                        return TaskResult().also {
                            it.failureType = FailureType.ERROR
                            it.failureMessage = "envelope-failure:unknown: ${e.message}"
                        }
                    } finally {
                        // Runs on every path, so the connection is released whether reading
                        // succeeded or threw.
                        connection.disconnect()
                    }
                }
            }
        }

        override fun onPostExecute(result: TaskResult) {
            // For example, 204 goes to processSuccess, 401 and 403 go to the auth handlers, 503
            // and 504 go to inspection, and 400, 500 or the 0 left by a transport failure go to
            // processFailure.
            when (result.responseCode) {
                in 200..299 -> processSuccess(result)
                401 -> processUnAuthenticated(result)
                403 -> processForbidden(result)
                503, 504 -> processInspection(result)
                else -> processFailure(result)
            }
        }

        /**
         * Returns null instead of throwing for an empty or non-JSON body, which lets the auth
         * handlers fall back to an empty message.
         */
        private fun parseJSONError(responseBody: String): JSONObject? {
            return try {
                JSONObject(responseBody)
            } catch (e: Exception) {
                LogTracer.e { "EnvelopeTask -> parseJSONError { exception: ${e.message} }" }
                null
            }
        }
    }

    fun execute(callback: IEnvelopeCallback<in T>? = null) {
        // The callback is stored before the task starts so that onPostExecute can reach it.
        // Passing null runs the request only for its status updates and Flower notifications.
        this.envelopeCallback = callback
        try {
            RequestCoroutineTask().execute()
        } catch (e: Exception) {
            // If starting the task throws, only the message is recorded, as the text "null" when
            // the exception has none, and no callback is invoked.
            PrefRepository.Platform.innerCrashLog = e.message.toString()
            LogTracer.e { "EnvelopeTask -> execute -> executeOnExecutor { ${e.message}" }
        }
    }
}
