/*
 * Builds one HTTP request from constructor arguments and global settings, hands it to
 * NetworkQueue, and routes the queued result to a typed callback. makeNetworkRequest picks the
 * host by environment and calls makeHeaders, which layers device, SDK, app and token headers
 * before the caller's own headers. On success a fresh responseClass instance parses the body. On
 * failure, status codes 401, 403, 503 and 504 trigger verifier actions and watcher posts unless
 * ignoreError is set. The with* setters change this executor in place and belong before execute,
 * because the tag is read when the request is built and the watcher when the result arrives.
 */
package com.zenrovel.cashblock.business.data.behavior.basement

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.basement.network.NetworkQueue
import com.zenrovel.cashblock.business.data.behavior.basement.network.NetworkRequest
import com.zenrovel.cashblock.business.data.behavior.basement.network.NetworkResponse
import com.zenrovel.cashblock.domain.basement.block.BlockInspection
import com.zenrovel.cashblock.domain.model.basement.entity.BlockDataBehaviorVerifier
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType
import com.zenrovel.cashblock.domain.support.extension.toDateTimeValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.utility.InspectionUtility
import org.json.JSONObject
import java.net.HttpURLConnection

@Suppress("MemberVisibilityCanBePrivate")
internal class BehaviorExecutor<T : BehaviorFactory>(
    private val context: Context,
    private val appId: String,
    private val blockTokenType: BlockTokenType,
    private val behaviorVerifier: BlockDataBehaviorVerifier,
    private val requestUrl: String,
    private val acceptVersion: String,
    private val method: Method,
    private val argsHeader: HashMap<String, String>? = null,
    private val argsBody: Map<String, Any?>? = null,
    private val responseClass: Class<T>,
    private val responseCallback: IResponse<T>
) {
    private val sourceName = "BehaviorExecutor"
    private var behaviorTag: String = "BehaviorExecutor"
    private var behaviorWatcher: IWatcher? = null
    private var ignoreError: Boolean = false

    /**
     * Defaults go in first and argsHeader entries are copied last, so a caller header with the
     * same key (Authorization included) replaces the default.
     */
    private fun makeHeaders(): HashMap<String, String> {

        val headers = hashMapOf<String, String>()

        headers["x-device-os"] = Settings.property.osName
        headers["x-device-os-version"] = Settings.property.osVersionCode
        headers["x-device-model"] = Settings.property.deviceModel
        headers["x-device-developer"] = if (Settings.property.isDeveloperMode) "1" else "0"
        headers["x-device-maintenance"] = if (Settings.property.isMaintenanceMode) "1" else "0"

        headers["x-sdk-version-code"] = Settings.property.sdkVersionCode
        headers["x-sdk-version-name"] = Settings.property.sdkVersionName
        headers["x-sdk-unit-name"] = Settings.property.sdkUnitName

        headers["x-app-version-code"] = Settings.property.appVersionCode
        headers["x-app-version-name"] = Settings.property.appVersionName
        headers["x-app-package"] = Settings.property.appPackageName

        headers["x-app-service-name"] = "CashBlock"
        headers["Content-Type"] = "application/json"
        headers["accept-version"] = acceptVersion

        // With BlockTokenType.NONE neither the app id nor an Authorization header is sent, so the
        // request goes out without a token.
        if (this.blockTokenType != BlockTokenType.NONE) {
            headers["x-app-id"] = appId
            headers["Authorization"] = behaviorVerifier.createAccessToken(blockTokenType = this.blockTokenType)
        }

        this.argsHeader?.let {
            it.forEach { (key, value) ->
                headers[key] = value
            }
        }

        return headers
    }

    /**
     * The tag captured here is the one cancelToQueue later matches, so withTag has to run before
     * execute.
     */
    private fun makeNetworkRequest(): NetworkRequest {
        return NetworkRequest(
            requestTag = this.behaviorTag,
            requestMethod = this.method.value,
            requestUrl = when (Settings.property.environmentType) {
                // Only the host prefix differs per environment; requestUrl becomes the path after
                // the host, e.g. LIVE with "a/b" gives the "api" host and path "a/b".
                BehaviorEnvironmentType.DEV -> URL.format("api-dev", requestUrl)
                BehaviorEnvironmentType.QA -> URL.format("api-test", requestUrl)
                BehaviorEnvironmentType.STAGE -> URL.format("api-stage", requestUrl)
                BehaviorEnvironmentType.LIVE -> URL.format("api", requestUrl)
            },
            requestHeaders = makeHeaders(),
            requestBody = argsBody
        )
    }

    /**
     * Returns null for a null body or when any field fails to parse; the error is logged, not
     * thrown, so failure handling carries on.
     */
    private fun parseInspectionData(body: JSONObject?): BlockInspection? {
        return try {
            body?.let {
                BlockInspection(
                    startDateTime = it.toDateTimeValue(name = "startDateTime"),
                    endDateTime = it.toDateTimeValue(name = "endDateTime"),
                    message = it.toStringValue(name = "message"),
                    link = it.toStringValue(name = "link")
                )
            }
        } catch (throwable: Throwable) {
            Settings.pixel.error(throwable, sourceName) { "parseInspectionData: $throwable" }
            null
        }
    }

    /**
     * serverCode and message fall back to empty strings when there is no body, and getErrorMessage
     * then supplies its default text.
     */
    private fun responseFailure(failure: NetworkResponse.Failure) {
        val errorValue = Failure(
            code = failure.code,
            serverCode = failure.body?.toStringValue("code") ?: "",
            message = failure.body?.toStringValue("message") ?: "",
            body = failure.body
        )

        // ignoreError only suppresses the verifier and watcher side effects; the caller's
        // onFailure still runs below.
        if (ignoreError) {
            Settings.pixel.info(sourceName = sourceName) { "parseError { code: ${failure.code}, ignoreError: true }" }
        } else {
            if (failure.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                behaviorVerifier.actionUnauthorized()
                behaviorWatcher?.postUnauthorized(failure = errorValue)
            }
            if (failure.code == HttpURLConnection.HTTP_FORBIDDEN) {
                behaviorVerifier.actionForbidden()
                behaviorWatcher?.postForbidden(failure = errorValue)
            }
            // 503 and 504 are both treated as inspection: the window parsed from the error body,
            // possibly null, is stored before the verifier and watcher are told.
            if (failure.code == HttpURLConnection.HTTP_UNAVAILABLE || failure.code == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                InspectionUtility.updateInspection(inspection = parseInspectionData(body = errorValue.getErrorBody()))
                behaviorVerifier.actionInspection()
                behaviorWatcher?.postInspection(failure = errorValue)
            }
        }

        // Runs after the side effects above, so the verifier has already acted by the time the
        // caller sees the failure.
        responseCallback.onFailure(failure = errorValue)
    }

    /**
     * newInstance needs an accessible no-argument constructor on responseClass; a missing
     * constructor or a JSON error in mapper becomes a Failure with code 0 instead of propagating.
     */
    private fun responseSuccess(success: NetworkResponse.Success) {
        try {
            responseClass.newInstance().let {
                it.of(responseValue = success.body)
                responseCallback.onSuccess(success = it)
            }
        } catch (throwable: Throwable) {
            responseCallback.onFailure(failure = Failure(message = throwable.message ?: "unknown error"))
        }
    }

    fun execute() {
        NetworkQueue.addToRequest(context = context, request = makeNetworkRequest()) {
            // The response callback runs first and the watcher is told afterwards; any other
            // NetworkResponse subtype falls through, and neither is called.
            if (it is NetworkResponse.Success) {
                responseSuccess(success = it)
                behaviorWatcher?.onPostExecute(success = true)
            } else if (it is NetworkResponse.Failure) {
                responseFailure(failure = it)
                behaviorWatcher?.onPostExecute(success = false)
            }
        }
    }

    /**
     * Each setter returns this so calls can be chained before execute.
     */
    fun withIgnoreError(ignoreError: Boolean): BehaviorExecutor<T> {
        this.ignoreError = ignoreError
        return this
    }

    fun withTag(behaviorTag: String): BehaviorExecutor<T> {
        this.behaviorTag = behaviorTag
        return this
    }

    fun withWatcher(behaviorWatcher: IWatcher): BehaviorExecutor<T> {
        this.behaviorWatcher = behaviorWatcher
        return this
    }

    /**
     * value is passed to NetworkRequest as requestMethod; NONE and DEPRECATED_GET_OR_POST carry
     * negative codes.
     */
    enum class Method(val value: Int) {
        NONE(-99),
        DEPRECATED_GET_OR_POST(-1),
        GET(0),
        POST(1),
        PUT(2),
        DELETE(3),
        HEAD(4),
        OPTIONS(5),
        TRACE(6),
        PATCH(7),
    }

    interface IWatcher {
        fun onPostExecute(success: Boolean)
        fun postInspection(failure: Failure)
        fun postForbidden(failure: Failure)
        fun postUnauthorized(failure: Failure)
    }

    interface IResponse<in T : BehaviorFactory> {
        fun onSuccess(success: T)
        fun onFailure(failure: Failure)
    }

    /**
     * A code of 0 marks failures with no HTTP status, such as a success body that could not be
     * mapped.
     */
    data class Failure(
        val code: Int = 0,
        private val serverCode: String = "",
        private val message: String = "",
        private val body: JSONObject? = null
    ) {
        fun getErrorCode() = serverCode

        /**
         * Uses a fixed user-facing message when the server sent none.
         */
        fun getErrorMessage() = message.ifEmpty { "네트워크가 연결되어 있지 않거나 일시적인 오류가 발생하였습니다.\\n잠시 후 다시 시도해 주세요." }

        fun getErrorBody() = body

        fun isUnauthenticated() = code == HttpURLConnection.HTTP_UNAUTHORIZED

        fun isForbidden() = code == HttpURLConnection.HTTP_FORBIDDEN

        /**
         * Groups 503 and 504 the same way responseFailure does.
         */
        fun isInspection() = (code == HttpURLConnection.HTTP_UNAVAILABLE || code == HttpURLConnection.HTTP_GATEWAY_TIMEOUT)
    }

    internal companion object {
        private const val URL = "https://%s.reward.zenrovel.com/%s"
        /**
         * Both cancel helpers pass the application context rather than the Context the caller
         * holds.
         */
        fun cancelToAllQueue(context: Context) {
            NetworkQueue.cancelToRequestAllQueue(context = context.applicationContext)
        }

        /**
         * tag is matched against the value given through withTag, which defaults to
         * "BehaviorExecutor".
         */
        fun cancelToQueue(context: Context, tag: String) {
            NetworkQueue.cancelToRequestQueue(context = context.applicationContext, tag = tag)
        }
    }
}
