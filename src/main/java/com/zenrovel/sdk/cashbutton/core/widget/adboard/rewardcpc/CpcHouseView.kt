/*
 * Shows a house CPC ad by fetching an HTML script for the device ad id and loading it into a
 * WebView inside this banner, and asks the listener for the next CPC whenever no ad can be shown.
 * The flow runs from requestAD to requestWebNoRewardCpc to initWebView, and the WebView client
 * callbacks then report success, route clicks, or fall back on error. The listener, the WebView
 * and weakContext are shared state that release clears, after which listener calls do nothing
 * because it is null.
 */
package com.zenrovel.sdk.cashbutton.core.widget.adboard.rewardcpc

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.ResNoRewardCpc
import com.zenrovel.sdk.cashbutton.core.entity.settings.RewardCPCSetting
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAdvertising
import com.zenrovel.sdk.cashbutton.core.widget.adboard.rewardcpc.common.RewardCpcListener
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

@SuppressLint("ViewConstructor, SetJavaScriptEnabled")
internal class CpcHouseView(
    context: Context,
    override val setting: RewardCPCSetting,
    override var cpcListener: RewardCpcListener?
) : BannerView(context) {

    companion object {
        private val NAME = CpcHouseView::class.java.simpleName
    }

    private var webView: WebView? = null

    // internal 함수 ///////////////////////////////////////////////////////////////////////////////////////////////
    private fun initWebView(resNoRewardCpc: ResNoRewardCpc) {
        // The view is sized with converted pixels, while setSize receives the raw width and height
        // from the response.
        val width =
            resNoRewardCpc.width.dpToPx
        val height =
            resNoRewardCpc.height.dpToPx

        cpcListener?.setSize(resNoRewardCpc.width, resNoRewardCpc.height)
        webView = getWebView(width, height)
        // The finish callback runs only inside weakContext.isAvailable; it hides the listener's
        // own display and point text, then reports this view through onSuccess.
        webView?.webViewClient =
            getWebViewClient(finish = {
                weakContext.isAvailable {
                    cpcListener?.setShow(false)
                    cpcListener?.showBannerPointText(false)
                    cpcListener?.onSuccess(this)
                }
            }, click = { url ->
                onWebViewClick(url)
            }, error = {
                cpcListener?.requestNextCpc()
            })
        // A null base URL loads the script as inline UTF-8 HTML rather than fetching a page.
        webView?.loadDataWithBaseURL(null, resNoRewardCpc.script, "text/html", "UTF-8", null)
        addView(webView)
    }

    private fun onWebViewClick(targetUrl: String): Boolean {
        // The "http" prefix also matches "https", so any web URL opens externally and returns
        // true; anything else, such as a custom scheme, goes to openDeepLinkBrowserActivity and
        // returns false.
        if (targetUrl.startsWith("https") || targetUrl.startsWith("http")) {
            LogTracer.i { "$NAME -> webViewClient -> startWith -> https" }
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context; a launch
            // failure, such as no app for the link, is logged instead of thrown.
            runCatching {
                val linkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl)).apply {
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                weakContext.isAvailable {
                    it.startActivity(linkIntent)
                }
            }.onFailure { e ->
                LogTracer.e { "$NAME -> onWebViewClick -> startWith -> Exception { ${e.message}}" }
            }
            return true
        }
        openDeepLinkBrowserActivity(targetUrl)
        return false
    }

    private fun requestWebNoRewardCpc() {
        ApiAdvertising.getNoRewardCpc(
            deviceAdid,
            object : IEnvelopeCallback<ResNoRewardCpc> {
                override fun onFailure(failure: EnvelopeFailure) {
                    LogTracer.i { "$NAME -> requestWebScript -> getNoRewardCpc -> onFailure" }
                    weakContext.isAvailable {
                        cpcListener?.requestNextCpc()
                    }
                }

                override fun onSuccess(success: ResNoRewardCpc) {
                    LogTracer.i { "$NAME -> requestWebScript -> getNoRewardCpc -> onSuccess -> ${success.rawValue}" }
                    weakContext.isAvailable {
                        // An empty script counts as no ad, so the next CPC is requested instead of
                        // building an empty WebView.
                        if (success.script.isNotEmpty()) initWebView(success) else cpcListener?.requestNextCpc()
                    }
                }
            })
    }

    // public 함수 /////////////////////////////////////////////////////////////////////////////////////////////////
    override fun onPause() {
        LogTracer.i { "$NAME -> onPause()" }
    }

    override fun onResume() {
        LogTracer.i { "$NAME -> onResume()" }
    }

    override fun release() {
        LogTracer.i { "$NAME -> release()" }
        // The page is blanked and the cache cleared before destroy, and the field is nulled so
        // that no later call reaches a destroyed WebView; any failure is only logged.
        runCatching {
            cpcListener = null
            webView?.loadUrl("about:blank")
            webView?.clearCache(true)
            webView?.removeAllViews()
            webView?.destroy()
            webView = null
            weakContext?.clear()
            weakContext = null
            removeAllViews()
        }.onFailure {
            LogTracer.e { "$NAME -> release() -> message { ${it.message} }" }
        }
    }

    override fun requestAD() {
        try {
            LogTracer.i { "$NAME -> requestAD()" }
            // An empty ad id skips the network call, and any exception here also falls back to the
            // next CPC.
            if (deviceAdid.isNotEmpty()) {
                LogTracer.i { "$NAME -> requestAD() -> deviceAdid not empty" }
                requestWebNoRewardCpc()
            } else {
                LogTracer.i { "$NAME -> requestAD() -> deviceAdid empty" }
                cpcListener?.requestNextCpc()
            }
        } catch (e: Exception) {
            cpcListener?.requestNextCpc()
        }
    }
}
