/*
 * Runs a login flow inside a WebView and, when the browser reaches the rewards host's naverpay
 * callback path, posts a point-transfer transaction and moves on to the completion screen.
 * onCreate reads the launch parcel, shows the progress overlay and loads the login URL with
 * naverWebClient attached. That client watches finished pages. The first page that matches the
 * callback has its session_key and exchangeItemID query values passed to transferNaverPoint, and
 * its URL is stored in callbackUrl. A non-empty callbackUrl then blocks back navigation and any
 * further callback handling. Backing out and a failed transfer both set result code 30002, with an
 * exchangeItemID extra.
 */
package com.zenrovel.sdk.cashbutton.ui.common.naverpay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.entity.parcel.NaverWebBrowserParcel
import com.zenrovel.sdk.cashbutton.core.extension.extraParcel
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.extension.showSnackBar
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showDialog
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiNaverPay
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyNaverLoginWebBrowserActivityBinding
import com.zenrovel.sdk.cashbutton.support.ViewExtension.setGone
import com.zenrovel.sdk.cashbutton.support.ViewExtension.setVisible
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity

/**
 * JavaScript is switched on for the WebView in loadUrl, which is why the lint warning is
 * suppressed here.
 */
@SuppressLint("SetJavaScriptEnabled")
internal class NaverLoginWebBrowserActivity : AppBaseActivity<AvtcbLyNaverLoginWebBrowserActivityBinding>() {

    companion object {
        internal const val CODE = "00000"
        val NAME = NaverLoginWebBrowserActivity::class.java.simpleName
        fun start(activity: Activity, parcel: NaverWebBrowserParcel, close: Boolean) {
            val intent = Intent(activity, NaverLoginWebBrowserActivity::class.java)
            // FORWARD_RESULT makes the result set by this activity (30002 on back-out or failure)
            // go to whoever started the calling activity, rather than to the caller.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            // The extra key must match the one read by extraParcel in onCreate, or the activity
            // fails straight away with a snackbar.
            intent.putExtra("parcel:naver-web-browser", parcel)
            activity.start(intent, ActivityTransitionType.NONE.value, close)
        }
    }

    private val apiName: String? = CashButtonSetting.appApiName
    /**
     * Builds the subdomain checked by checkCallbackUrl. A null or empty name gives "cashmore".
     * Otherwise every "api" in the name is replaced, so "api-dev" becomes "cashmore-dev".
     */
    private val cashMoreApiName = if (apiName.isNullOrEmpty()) "cashmore" else apiName.replace("api", "cashmore")

    private var loginUrl = ""
    private var exchangeItemId: String = ""
    /**
     * Stays empty until the first callback page is handled. After that it works as a completion
     * flag for onPageFinished and onBackPressed.
     */
    private var callbackUrl = ""

    private val naverWebClient = object : WebViewClient() {

        // Prefix match over both schemes, so any query string may follow the path. A null url
        // gives false.
        private fun checkCallbackUrl(url: String?): Boolean {
            return url?.let {
                it.startsWith("http://$cashMoreApiName.rewards-host.example/callback/naverpay") ||
                        it.startsWith("https://$cashMoreApiName.rewards-host.example/callback/naverpay")
            } ?: false
        }

        // For a null request this returns the text "null", which never passes checkCallbackUrl.
        private fun compatUrl(view: WebView?, request: WebResourceRequest?): String {
            return request?.url.toString()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            LogTracer.i {
                "$activityName -> naverWebClient -> onPageFinished -> url: $url"
            }
            // Only the first matching page starts a transfer. Later page loads just fall through
            // to the default handling.
            if (callbackUrl.isEmpty()) {
                LogTracer.i {
                    "$activityName -> naverWebClient -> onPageFinished -> callBack isEmpty -> apiName : $apiName, cashMoreApiName : $cashMoreApiName"
                }
                if (checkCallbackUrl(url)) {
                    val uri = Uri.parse(url)
                    // Missing query values become empty strings and are still posted.
                    val sessionKey = uri.getQueryParameter("session_key") ?: ""
                    val exchangeItemID = uri.getQueryParameter("exchangeItemID") ?: ""
                    LogTracer.i {
                        "$activityName -> naverWebClient -> onPageFinished -> check callbackUrl -> session_key : ***, exchangeItemID : $exchangeItemID"
                    }
                    transferNaverPoint(sessionKey, exchangeItemID)
                    // The !! cannot fail here, because checkCallbackUrl returned true only for a
                    // non-null url. In this branch the progress overlay is left visible while the
                    // transfer runs.
                    callbackUrl = url!!
                } else {
                    LogTracer.i {
                        "$activityName -> naverWebClient -> onPageFinished -> check callbackUrl: false"
                    }
                    // Hides the overlay shown in onCreate once an ordinary (non-callback) page has
                    // finished.
                    binding?.avtCpNlwbaProgressLayout?.setGone()
                    super.onPageFinished(view, url)
                }
            } else {
                super.onPageFinished(view, url)
            }
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            val url = compatUrl(view, request)
            LogTracer.i {
                "$activityName -> naverWebClient -> onReceivedError -> url: $url"
            }
            super.onReceivedError(view, request, error)
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            val url = compatUrl(view, request)
            LogTracer.i {
                "$activityName -> naverWebClient -> onReceivedHttpError -> url: $url"
            }
            super.onReceivedHttpError(view, request, errorResponse)
        }

        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            val url = compatUrl(view, request)
            LogTracer.i {
                "$activityName -> naverWebClient -> shouldInterceptRequest -> url: $url"
            }
            return super.shouldInterceptRequest(view, request)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = compatUrl(view, request)
            LogTracer.i {
                "$activityName -> naverWebClient -> shouldOverrideUrlLoading -> url: $url"
            }
            // Brings the overlay up as soon as navigation heads for the callback, before
            // onPageFinished fires. Back presses are then ignored. The super call still lets the
            // WebView load the URL.
            if (checkCallbackUrl(url)) {
                binding?.avtCpNlwbaProgressLayout?.setVisible()
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    private fun loadUrl(url: String) {
        binding?.avtCpNlwbaWebView?.settings?.javaScriptEnabled = true
        binding?.avtCpNlwbaWebView?.webViewClient = naverWebClient
        binding?.avtCpNlwbaWebView?.loadUrl(url)
    }

    /**
     * appMessageID is only logged. The user always sees the common error text, and the activity
     * finishes after the snackbar's callback.
     */
    private fun onFailureFinish(appMessageID: Int = 1) {
        LogTracer.e {
            "$activityName -> onFailureFinish($appMessageID)"
        }
        showSnackBar(R.string.zenrovel_string_message_error_common) { finish() }
    }

    /**
     * This exchangeItemId parameter is the value taken from the callback URL, and it shadows the
     * field filled from the parcel.
     */
    private fun transferNaverPoint(sessionKey: String, exchangeItemId: String) {
        ApiNaverPay.postTransaction(sessionKey, exchangeItemId, object : IEnvelopeCallback<ResVoid> {
            override fun onFailure(failure: EnvelopeFailure) {
                // Both callbacks do nothing if this activity is no longer available or the weakly
                // held root activity is gone. In that case no result is set and nothing is shown.
                if (this@NaverLoginWebBrowserActivity.available) {
                    LogTracer.i {
                        "$activityName -> transferNaverPoint -> postTransaction -> failure"
                    }
                    weakActivity?.get()?.let { rootActivity ->
                        if (rootActivity.isAlive()) {
                            val data = Intent()
                            data.putExtra("exchangeItemID", exchangeItemId)
                            // The 30002 result is set before the dialog so that it is already in
                            // place when finish() runs on dismissal.
                            setResult(30002, data)

                            failure.showDialog(rootActivity) {
                                finish()
                            }
                        }
                    }
                }
            }

            override fun onSuccess(success: ResVoid) {
                if (this@NaverLoginWebBrowserActivity.available) {
                    weakActivity?.get()?.let { rootActivity ->
                        if (rootActivity.isAlive()) {
                            LogTracer.i {
                                "$activityName -> transferNaverPoint -> postTransaction -> success : ${success.rawValue}"
                            }
                            // The completion screen is started with close = true, and only then is
                            // the cash balance resynced.
                            NaverPayCompleteActivity.start(rootActivity, true)
                            AppDataStore.Cash.synchronization()
                        }
                    }
                }
            }
        })
    }

    override fun onBackPressed() {
        LogTracer.i { "${activityName} -> onBackPressed" }
        // Back is swallowed while the overlay is up or after the callback was handled, so the user
        // cannot leave while a transfer is in progress.
        if (binding?.avtCpNlwbaProgressLayout?.visibility == View.VISIBLE) {
            LogTracer.i { "$activityName -> onBackPressed -> isShowing" }
            return
        }
        if (callbackUrl.isNotEmpty()) {
            LogTracer.i { "$activityName -> onBackPressed -> callbackUrl is Not Empty" }
            return
        }
        // Steps back through WebView history first. Only when no history is left does the activity
        // close with 30002 and the parcel's exchange item id.
        if (binding?.avtCpNlwbaWebView?.canGoBack() == true) {
            LogTracer.i { "$activityName -> onBackPressed -> canGoBack:true" }
            binding?.avtCpNlwbaWebView?.goBack()
        } else {
            LogTracer.i { "$activityName -> onBackPressed -> canGoBack:false" }
            val data = Intent()
            data.putExtra("exchangeItemID", exchangeItemId)
            setResult(30002, data)
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The overlay stays up until the first non-callback page finishes, or until the callback
        // flow ends the screen.
        binding?.avtCpNlwbaProgressLayout?.setVisible()

        binding?.avtCpNlwbaErrorConfirmButton?.setOnClickListener { finish() }
        val parcel: NaverWebBrowserParcel? = extraParcel("parcel:naver-web-browser")
        // A missing parcel shows the common error snackbar and then finishes, without loading
        // anything.
        if (parcel == null) {
            onFailureFinish()
        } else {
            loginUrl = parcel.loginUrl
            exchangeItemId = parcel.exchangeItemId
            loadUrl(parcel.loginUrl)
        }
    }
}
