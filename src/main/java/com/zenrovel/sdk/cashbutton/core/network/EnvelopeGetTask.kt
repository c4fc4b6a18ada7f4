/*
 * Sends one HTTPS GET and reports only whether the status was 2xx. The constructor rejects
 * non-https URLs. execute starts a RequestCoroutineTask, whose doInBackground opens the connection
 * and reads the response or error stream, and whose onPostExecute picks onSuccess or onFailure
 * from the stored response code. No header other than Content-type is sent, and the response body
 * never reaches the callback.
 */
package com.zenrovel.sdk.cashbutton.core.network

import com.zenrovel.sdk.cashbutton.core.common.CoroutineTask
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL

import javax.net.ssl.HttpsURLConnection

internal class EnvelopeGetTask {
    private val reqUrl: String
    private val callback: ITaskCallback
    private val requestURL: URL
    private val contentTypeValue = "${"application/json"}; charset=utf-8"

    interface ITaskCallback {
        fun onSuccess()
        fun onFailure()
    }

    /**
     * Throws for any URL not starting with https, before parsing, and URL() itself can also throw;
     * callers must handle both.
     */
    @Throws(Exception::class)
    constructor(reqUrl: String, callback: ITaskCallback) {
        this.callback = callback
        this.reqUrl = reqUrl
        if (!this.reqUrl.startsWith("https"))
            throw Exception("support only https protocol")
        this.requestURL = URL(this.reqUrl)
    }

    /**
     * openConnection does not connect yet; the cast fails for non-HTTPS connections, and any
     * exception here is logged and turned into null.
     */
    private fun makeURLConnection(): HttpsURLConnection? = try {
        (this.requestURL.openConnection() as HttpsURLConnection).apply {
            useCaches = false
            connectTimeout = 30000
            readTimeout = 30000
            requestMethod = "GET"
            setRequestProperty("Content-type", contentTypeValue)
            doInput = true
        }
    } catch (e: Exception) {
        LogTracer.e { "makeURLConnection -> Exception : ${e.message}" }
        null
    }

    inner class RequestCoroutineTask : CoroutineTask<Void, RequestCoroutineTask.TaskResult>() {
        inner class TaskResult {
            var responseCode = 0
            var responseBody = ""
            var responseHeaders: Map<String, List<String>>? = null
            var failureType: Envelope.FailureType = Envelope.FailureType.ERROR
            var failureMessage: String? = null
        }

        override fun doInBackground(vararg params: Void): TaskResult {
            val connection = this@EnvelopeGetTask.makeURLConnection()
            // A null connection yields a result with responseCode 0, which onPostExecute reports
            // as a failure.
            if (connection == null) {
                return TaskResult().apply {
                    failureType = Envelope.FailureType.ERROR
                    failureMessage = "${Envelope.FAILURE_UNKNOWN}: connection is null"
                }
            }
            return try {
                // Reading responseCode performs the request; any status outside 200..299 reads
                // errorStream instead.
                val responseCode = connection.responseCode
                val isSuccess: Boolean = responseCode in 200..299
                val bufferedReader = if (isSuccess) {
                    BufferedReader(InputStreamReader(connection.inputStream))
                } else {
                    BufferedReader(InputStreamReader(connection.errorStream))
                }
                val buffer = StringBuffer()
                // readLine strips line terminators, so lines are joined with no separator; e.g.
                // lines a and b become ab.
                while (true) {
                    bufferedReader.readLine()?.let { line ->
                        buffer.append(line)
                    } ?: break
                }
                bufferedReader.close()
                // This return leaves the try block, and the finally block disconnects only after
                // headerFields has been read.
                return TaskResult().apply {
                    this.responseCode = responseCode
                    this.responseBody = buffer.toString()
                    this.responseHeaders = connection.headerFields
                }
            } catch (e: Throwable) {
                // Any exception, including one thrown while reading the streams, gives an ERROR
                // result with responseCode 0.
                TaskResult().apply {
                    failureType = Envelope.FailureType.ERROR
                    failureMessage = "Error: ${e.message}"
                }
            } finally {
                connection.disconnect()
            }
        }

        /**
         * Only the response code decides the outcome; body, headers, failureType and
         * failureMessage are dropped.
         */
        override fun onPostExecute(result: TaskResult) {
            when (result.responseCode in 200..299) {
                true -> callback.onSuccess()
                else -> callback.onFailure()
            }
        }
    }

    fun execute() {
        try {
            RequestCoroutineTask().execute()
        } catch (e: Exception) {
            // An exception thrown while starting the task is stored as innerCrashLog and logged
            // instead of reaching the caller, and neither callback method is called then.
            PrefRepository.Platform.innerCrashLog = e.message.toString()
            LogTracer.e { "EnvelopeTask -> execute -> executeOnExecutor { ${e.message}" }
        }
    }

}
