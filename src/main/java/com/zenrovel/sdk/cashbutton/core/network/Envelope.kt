/*
 * Builds and sends requests to the point server and turns failures into user-facing messages. An
 * Envelope holds the method, path, accept version, auth type, extra headers and body. enqueue
 * joins the path to a host chosen from CashButtonSetting, assembles headers from settings, device
 * info and account state, and hands it all to EnvelopeTask with the caller's callback. The
 * EnvelopeFailure extensions show a dialog, snackbar or toast for a failure and skip INSPECTION
 * failures.
 */
package com.zenrovel.sdk.cashbutton.core.network

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.entity.base.AppMarketType
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointServerText
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.extension.showSnackBar
import com.zenrovel.sdk.cashbutton.core.widget.dialog.MessageDialog
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toBase64
import com.zenrovel.sdk.cashbutton.support.ContextExtension

class Envelope(
    private val requestMethod: MethodType = MethodType.GET,
    private val requestUrl: String,
    private val acceptVersion: String,
    private val authType: AuthorizationType? = null,
    private val argsHeader: Map<String, String>? = null,
    private val argsBody: Map<String, Any?>? = null
) {

    /**
     * Failure code strings; EnvelopeGetTask prefixes its null-connection message with
     * FAILURE_UNKNOWN.
     */
    companion object {
        const val FAILURE_UNKNOWN: String = "envelope-failure:unknown"
        const val FAILURE_HOST_UNKNOWN: String = "envelope-failure:host-unknown"
        const val FAILURE_SSL_HANDSHAKE: String = "envelope-failure:ssl-handshake"
        const val FAILURE_SOCKET_TIMEOUT: String = "envelope-failure:socket-timeout"
        const val FAILURE_UNAUTHENTICATED: String = "envelope-failure:unauthenticated"
        const val FAILURE_MALFORMED_URL: String = "envelope-failure:malformed-url"
        const val FAILURE_IO: String = "envelope-failure:io"
        const val FAILURE_PARSING: String = "envelope-failure:parsing"
        const val FAILURE_FORBIDDEN: String = "envelope-failure:forbidden"
        const val FAILURE_INSPECTION: String = "envelope-failure:inspection"
        const val FAILURE_BODY_EMPTY: String = "envelope-failure:body-empty"
    }

    enum class EncodeType(val value: String) {
        UTF8(value = "UTF-8")
    }

    enum class MethodType(val value: String) {
        GET("GET"),
        POST("POST"),
        PUT("PUT"),
        DELETE("DELETE")
    }

    enum class AuthorizationType(val value: String) {
        BASIC("basic"),
        BEARER("bearer");
    }

    enum class FailureType {
        ERROR,
        UNAUTHENTICATED,
        FORBIDDEN,
        INSPECTION
    }

    /**
     * Recomputed on each read: a null or empty appApiName selects the default api host, otherwise
     * the name becomes the host's first label.
     */
    private val baseServerUrl: String
        get() {
            val appApiName = CashButtonSetting.appApiName
            return if (appApiName.isNullOrEmpty()) {
                "https://api.point-service.example"
            } else {
                String.format("https://%s.point-service.example", CashButtonSetting.appApiName)
            }
        }

    /**
     * Built fresh per request, so the app ID, device hash key, access token and partner info are
     * read at send time; the version code and name headers are fixed literals.
     */
    private fun makeHeaders(): HashMap<String, String> = hashMapOf(
        Pair("x-app-id", CashButtonSetting.appID),
        Pair("x-device-os", "android"),
        Pair("x-device-hashcode", AppConstants.Account.hashKey),
        Pair(
            "x-device-market", when {
                // Order matters: the listed partner package forces the OneStore market even when
                // appMarketType is set; otherwise a set appMarketType wins, and Google Play is the
                // fallback.
                CashButtonSetting.partnerAppInfo.appPackageName == "com.zenrovel.aos.haru.onestore" -> AppMarketType.OneStore.value
                CashButtonSetting.appMarketType != null -> CashButtonSetting.appMarketType?.value ?: AppMarketType.GooglePlayStore.value
                else -> AppMarketType.GooglePlayStore.value
            }
        ),
        Pair("x-device-os-version", "${Build.VERSION.SDK_INT}"),
        Pair("x-device-model", "${Build.MODEL}:${Build.MANUFACTURER}"),
        Pair("x-device-maintenance", if (CashButtonSetting.allowDeveloper) "1" else "0"),
        Pair("x-app-version-code", "229"),
        Pair("x-app-version-name", "2.1.0.229"),
        Pair("x-app-partner-package", CashButtonSetting.partnerAppInfo.appPackageName),
        Pair("x-app-partner-version-code", CashButtonSetting.partnerAppInfo.appVersionCode),
        Pair("x-app-partner-version-name", CashButtonSetting.partnerAppInfo.appVersionName),
        Pair("x-app-service-name", "CashButton"),
        Pair("accept-version", acceptVersion),
        Pair("Content-Type", "application/json")
    ).apply {
        // BASIC passes appID:appSecret through toBase64; BEARER uses the current access token; a
        // null authType adds no Authorization header.
        when (authType) {
            AuthorizationType.BASIC -> {
                put("Authorization", "Basic ${"${CashButtonSetting.appID}:${CashButtonSetting.appSecret}".toBase64}")
            }
            AuthorizationType.BEARER -> {
                put("Authorization", "bearer ${AppConstants.Account.accessToken}")
            }
            else -> Unit
        }
        // Applied last, so caller headers replace any default with the same key, including
        // Authorization and Content-Type.
        argsHeader?.forEach { item ->
            this[item.key] = item.value
        }
    }

    /**
     * requestUrl is appended as-is to a host with no trailing slash, so it must start with its own
     * slash; argsBody is passed along unchanged.
     */
    fun <T : EnvelopeSuccess> enqueue(responseClass: Class<T>, callback: IEnvelopeCallback<in T>) {
        EnvelopeTask(
            reqType = requestMethod,
            reqUrl = baseServerUrl + requestUrl,
            reqHeader = makeHeaders(),
            reqBody = argsBody,
            responseClass = responseClass
        ).execute(callback = callback)
    }

}

/**
 * Uses a fixed network-error message when the server sent none, otherwise passes serverMessage
 * through inAppPointServerText.
 */
val EnvelopeFailure.toMessage: String
    get() = if (this.serverMessage.isEmpty()) {
        "네크워크가 연결되어 있지 않거나 일시적인 오류가 발생하였습니다.\\n잠시 후 다시 시도해 주세요."
    } else {
        this.serverMessage.inAppPointServerText
    }

/**
 * INSPECTION failures show nothing and never invoke callback; otherwise a non-cancelable dialog
 * appears only while the activity is alive.
 */
fun EnvelopeFailure.showDialog(activity: Activity, callback: () -> Unit = { }) {
    if (this.failureType == Envelope.FailureType.INSPECTION) return
    if (activity.isAlive()) {
        MessageDialog.create(activity).apply {
            cancelable(false)
            message(this@showDialog.toMessage)
            positive(
                showButton = true,
                textRes = R.string.zenrovel_string_button_confirm,
                callback = object : MessageDialog.IDialogEvent {
                    override fun onCallback(di: DialogInterface) {
                        // If the activity died while the dialog was open, the dialog is not
                        // dismissed here and callback is not run.
                        if (activity.isAlive() == false) return
                        di.dismiss()
                        callback.invoke()
                    }
                }
            )
        }.show()
    }
}

/**
 * Same INSPECTION and liveness guards as showDialog; when either stops it, callback is never
 * called.
 */
fun EnvelopeFailure.showToast(activity: Activity, callback: () -> Unit = { }) {
    if (this.failureType == Envelope.FailureType.INSPECTION) return
    if (activity.isAlive()) {
        activity.showSnackBar(this.toMessage, callback = callback)
    }
}

/**
 * Context variant with no liveness check; only INSPECTION is skipped before
 * ContextExtension.showToast.
 */
fun EnvelopeFailure.showToast(context: Context, callback: () -> Unit = { }) {
    if (this.failureType == Envelope.FailureType.INSPECTION) return
    with(ContextExtension) {
        context.showToast(this@showToast.toMessage, callback = callback)
    }
}
