/*
 * Base WebViewClient for reward CPC pages that logs each load error with its name and URL and
 * calls failAction when an error should end the ad. Subclasses supply only URL routing through
 * shouldOverrideUrlLoading, and the isErrorSkip flag turns off all three failure paths at once.
 */
package com.zenrovel.sdk.cashbutton.core.widget.adboard.rewardcpc.common

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

abstract class RewardCpcWebViewClient(private val name: String, private val isErrorSkip: Boolean = false, private val failAction: () -> Unit) : WebViewClient() {

    protected fun getUrl(view: WebView?, request: WebResourceRequest?): String {
        // A null request gives the text "null" rather than null, so the log lines still get a
        // string.
        return request?.url.toString()
    }

    abstract override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
    }

    /**
     * A load error of the page itself triggers failAction unless isErrorSkip is set; a failing
     * sub-resource leaves the page up.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        LogTracer.i { "$name -> WebViewClient -> onReceivedError -> ${getUrl(view, request)}" }
        super.onReceivedError(view, request, error)
        // A null request compares as not false, so it is treated as the main frame and still
        // triggers failAction.
        if (isErrorSkip.not() && request?.isForMainFrame != false) {
            failAction()
        }
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        LogTracer.i { "$name -> WebViewClient -> onReceivedHttpError -> ${getUrl(view, request)}" }
        super.onReceivedHttpError(view, request, errorResponse)
        if (isErrorSkip.not() && request?.isForMainFrame != false) {
            failAction()
        }
    }

    /**
     * Unlike the two handlers above, this one has no main-frame check, so any SSL error calls
     * failAction unless isErrorSkip is set.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
        LogTracer.i { "$name -> WebViewClient -> onReceivedSslError -> ${error?.url}" }
        if (isErrorSkip.not()) {
            failAction()
        }
    }
}
