/*
 * Shows a web-creative ad in a WebView and reports load, impression and click outcomes to an
 * HtmlAdEventListener. show rejects non-web creatives, replaces the impression tracker and stores
 * the ad. It then either reports loaded at once, when the HTML matches the last fully loaded page,
 * or configures and loads the WebView. After the page finishes, injected JavaScript counts the
 * body's child nodes and calls back through a bridge to decide success or an empty-response
 * failure. Set the listener before show, because show can report failure or loaded synchronously.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.ad

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.constraintlayout.widget.ConstraintLayout

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.CampaignEventDispatcher
import com.zenvitec.buzzad.benefit.core.ad.ImpressionUrlBuilder
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.models.CreativeWeb
import com.zenvitec.buzzad.benefit.presentation.LaunchInfo
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.common.ImpressionTracker
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.browser.BuzzAdWebChromeClient

internal class HtmlAdView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var html: String? = null
    private val campaignEventDispatcher: CampaignEventDispatcher = BuzzAdBenefitBase.getInstance().core.campaignEventDispatcher

    var launcher: Launcher? = null
    private val webView: WebView
    private var ad: Ad? = null
    private var sessionId: String? = null
    private var htmlAdEventListener: HtmlAdEventListener? = null

    /**
     * Declared before impressionTracker because property initializers run in order and the tracker
     * is built with this listener.
     */
    private val impressListener: ImpressionTracker.OnImpressListener = createImpressListener()
    private var impressionTracker: ImpressionTracker = ImpressionTracker(this, impressListener)

    init {
        // Inflating with this as root attaches the layout; webView is assigned here, after the
        // tracker above is already built.
        val rootView = LayoutInflater.from(context).inflate(R.layout.bzv_view_html_ad, this)
        webView = rootView.findViewById(R.id.webView)
    }

    private fun createImpressListener(): ImpressionTracker.OnImpressListener {
        return ImpressionTracker.OnImpressListener { view ->
            val currentAd = ad
            // A null ad still notifies onImpressed, though requestImpressions then sends nothing.
            if (currentAd == null || !currentAd.isImpressed) {
                requestImpressions()
                htmlAdEventListener?.onImpressed()
            }
        }
    }

    private fun buildImpressionUrl(url: String): String {
        return ImpressionUrlBuilder.Builder(url)
                .sessionId(sessionId)
                .build()
    }

    private fun setupWebView(creativeWeb: CreativeWeb, webView: WebView) {
        val layoutParams = webView.layoutParams as ConstraintLayout.LayoutParams
        // "H" derives height from width, so a 320:100 creative in a 640px-wide view gets 200px of
        // height.
        layoutParams.dimensionRatio = "H, ${creativeWeb.width}:${creativeWeb.height}"
        webView.layoutParams = layoutParams
        webView.invalidate()

        webView.clearCache(true)
        webView.settings.domStorageEnabled = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.setSupportMultipleWindows(true)
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.javaScriptEnabled = true
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Only main-frame errors count as a failed load; failing subresources such as
                // images are ignored.
                if (request?.isForMainFrame == true) {
                    htmlAdEventListener?.onHtmlLoadFailed(RuntimeException(error?.toString() ?: ""))
                }
            }

            override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
                if (url != null) {
                    try {
                        // The set launcher opens the URL, or the SDK launcher when none is set;
                        // either way the WebView never navigates itself.
                        if (null == launcher) {
                            BuzzAdBenefitBase.getInstance().launcher.launch(context, LaunchInfo.Builder(Uri.parse(url)).ad(ad).build())
                        } else {
                            launcher?.launch(context, LaunchInfo.Builder(Uri.parse(url)).ad(ad).build())
                        }

                        // Returning true consumes the navigation.
                        return true
                    } catch (e: Exception) {
                        // Fall back to the default handling
                    }
                }
                // The default WebViewClient returns false, so the WebView loads the URL itself.
                return super.shouldOverrideUrlLoading(webView, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // The request-based overload forwards the URL string so both callback paths share
                // one launch logic.
                return shouldOverrideUrlLoading(webView, request?.url?.toString())
            }

            @SuppressLint("JavascriptInterface")
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Recorded only after the page finishes, so show's reuse check matches only HTML
                // that actually finished loading.
                html = creativeWeb.html

                // Runs in the page and hands the node count to the bridge registered as
                // bzvJsInterface below.
                webView.loadUrl("javascript: var count = document.body.childNodes; bzvJsInterface.childCount(count.length);")
            }
        }

        webView.addJavascriptInterface(object : HtmlJavascriptInterface() {
            @JavascriptInterface
            override fun childCount(count: Int) {
                // Bridge calls arrive off the UI thread, so listener calls are posted to this
                // view's thread; zero children reports an empty response.
                if(count > 0) {
                    post {
                        htmlAdEventListener?.onHtmlLoaded()
                    }
                } else {
                    post {
                        htmlAdEventListener?.onHtmlLoadFailed(RuntimeException("empty response"))
                    }
                }
            }
        }, "bzvJsInterface")

        webView.webChromeClient = BuzzAdWebChromeClient()

        webView.loadDataWithBaseURL(null, creativeWeb.html, "text/html", "UTF-8", null)
        webView.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                // Only a press under 500 ms counts as a click: down at 1000 and up at 1300 (300
                // ms) qualifies, a 700 ms hold does not.
                if (motionEvent.eventTime - motionEvent.downTime < 500) {
                    // Click log
                    requestClickBeacons()
                    htmlAdEventListener?.onClicked()
                }
            }
            // Returning false leaves the touch to the WebView, so links inside the creative still
            // respond.
            false
        }
    }

    private fun requestClickBeacons() {
        ad?.clickBeacons?.forEach {
            campaignEventDispatcher.requestClickBeacon(it)
        }
    }

    private fun requestImpressions() {
        ad?.let {
            // Marking before sending makes the listener's isImpressed check block repeat
            // impressions for this ad.
            it.markAsImpressed()
            // Each impression URL gets the current sessionId appended by the builder before
            // dispatch.
            it.impressionUrls.map(this::buildImpressionUrl).forEach { url ->
                campaignEventDispatcher.requestImpression(url)
            }
        }
    }

    private fun recreateImpressionTracker() {
        // The old tracker is destroyed before it is replaced, so it stops reporting for the
        // previous ad.
        impressionTracker.destroy()
        impressionTracker = ImpressionTracker(this, impressListener)
    }

    fun onDestroy() {
        impressionTracker.destroy()
    }

    fun setOnHtmlAdEventListener(htmlAdEventListener: HtmlAdEventListener) {
        this.htmlAdEventListener = htmlAdEventListener
    }

    fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
    }

    @SuppressLint("CheckResult")
    fun show(ad: Ad) {
        if (ad.creative !is CreativeWeb) {
            htmlAdEventListener?.onHtmlLoadFailed(IllegalArgumentException("Invalid Ad type"))
            return
        }

        // A fresh tracker per show restarts impression detection for the new ad.
        recreateImpressionTracker()

        this.ad = ad

        val creativeWeb = ad.creative as CreativeWeb

        // Skips reloading when the creative's HTML equals the last finished page, reporting loaded
        // directly.
        if (creativeWeb.html == html) {
            htmlAdEventListener?.onHtmlLoaded()
            return
        }

        setupWebView(creativeWeb, webView)
    }

    internal interface HtmlAdEventListener {
        fun onImpressed()
        fun onClicked()
        fun onHtmlLoaded()
        fun onHtmlLoadFailed(throwable: Throwable)
    }

    companion object

    internal abstract class HtmlJavascriptInterface() {
        @JavascriptInterface
        abstract fun childCount(count: Int)
    }
}
