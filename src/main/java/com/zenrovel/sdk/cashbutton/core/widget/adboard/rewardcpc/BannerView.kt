/*
 * Provides the base layout for reward CPC banners that subclasses fill with WebViews, supplying
 * their own listener, setting and lifecycle hooks. init() stores the view's context in
 * weakContext, and the link helpers reach a context through isAvailable, which falls back to the
 * view's own context. getWebView builds a script-enabled WebView, and getWebViewClient connects
 * page-finish and URL-click callbacks to it. openDeepLinkBrowserActivity has the same (String) ->
 * Boolean shape as the click callback; it turns a URL into an Intent and starts an app, a store
 * page or a browser, returning whether it handled the URL.
 */
package com.zenrovel.sdk.cashbutton.core.widget.adboard.rewardcpc

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.core.net.toUri
import com.zenrovel.sdk.cashbutton.core.entity.settings.RewardCPCSetting
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.widget.adboard.rewardcpc.common.RewardCpcListener
import com.zenrovel.sdk.cashbutton.core.widget.adboard.rewardcpc.common.RewardCpcWebViewClient
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

/**
 * Subclasses decide when to call requestAD, onResume, onPause and release; this class only
 * provides the shared WebView and link-opening helpers.
 */
abstract class BannerView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : RelativeLayout(context, attrs, defStyleAttr) {
    companion object {
        private val NAME = BannerView::class.java.simpleName
    }

    /**
     * Stays null until init() or a subclass sets it; until then, isAvailable uses the view's
     * context.
     */
    var weakContext: WeakReference<Context>? = null
        protected set

    abstract var cpcListener: RewardCpcListener?

    abstract val setting : RewardCPCSetting

    fun init() {
        this.weakContext = WeakReference(context)
    }


    // Runs the block with the referenced context, falling back to the view's own context.
    fun WeakReference<Context>?.isAvailable(block: (context: Context) -> Unit) {
        // The referenced context is tried first, and the early return keeps the block from also
        // running with the fallback context.
        if (this != null) {
            val weakContext = this.get()
            if (weakContext != null) {
                block(weakContext)
                return
            }
        }
        // Only the fallback path is inside this try, so an exception thrown by the block here is
        // logged and swallowed, while one thrown by the block on the weak-reference path above
        // reaches the caller.
        try {
            val context = this@BannerView.context
            if (context != null) {
                block(context)
            } else {
                LogTracer.i {
                    "${NAME} -> isAvailable -> context is null"
                }
            }
        } catch (error: Throwable) {
            LogTracer.e{"${NAME} -> isAvailable Exception -> message { ${error.message} }"}
        }
    }

    abstract fun onResume()

    abstract fun onPause()

    abstract fun requestAD()

    /**
     * Read from PrefRepository on every access, never cached in the view.
     */
    protected val deviceAdid: String
        get() = PrefRepository.Account.adid

    abstract fun release()

    /**
     * Converts dp to pixels using the screen density, so at density 2.75, 50.dpToPx is 137.5,
     * which roundToInt makes 138.
     */
    protected val Int.dpToPx: Int
        get() = (this * context.resources.displayMetrics.density).roundToInt()

    /**
     * width and height go straight into the layout params, so they are pixel sizes or the
     * LayoutParams size constants; the returned WebView is not yet added to any parent.
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected fun getWebView(width: Int, height: Int): WebView {
        return WebView(context).apply {
            layoutParams = RelativeLayout.LayoutParams(width, height)
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            settings.apply {
                setSupportZoom(false)
                builtInZoomControls = false
                displayZoomControls = false
                javaScriptEnabled = true
                domStorageEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                loadWithOverviewMode = true
                setGeolocationEnabled(true)
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
        }
    }

    /**
     * isErrorSkip and error are passed to the base client together with NAME; click returns true
     * when it has handled the URL itself, and a missing click gives false, so the WebView loads
     * the page.
     */
    protected fun getWebViewClient(
        isErrorSkip: Boolean = false,
        finish: (() -> Unit)? = null,
        click: ((url: String) -> Boolean)? = null,
        error: () -> Unit = {}
    ) = object : RewardCpcWebViewClient(NAME, isErrorSkip, error) {

        override fun onPageFinished(view: WebView?, url: String?) {
            LogTracer.i{"${NAME} -> getWebViewClient -> onPageFinished -> $url"}
            // The base client handles the page first, and then the optional finish callback runs.
            super.onPageFinished(view, url)
            finish?.invoke()
        }

        // This is the older string-URL callback; a null view or a null or empty URL never reaches
        // click.
        @Suppress("DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            LogTracer.i {
                "${NAME} -> getWebViewClient -> shouldOverrideUrlLoading (low version) -> url: $url"
            }
            if (view != null && url != null && url.isNotEmpty()) {
                return click?.invoke(url) ?: false
            }
            return false
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // The URL comes from the request through the inherited getUrl, and an empty result is
            // not passed to click.
            val url = getUrl(view, request)
            LogTracer.i{"${NAME} -> getWebViewClient -> shouldOverrideUrlLoading -> url: $url"}
            if (view != null && url.isNotEmpty()) {
                return click?.invoke(url) ?: false
            }
            return false
        }
    }


    protected fun openDeepLinkBrowserActivity(url: String): Boolean {
        val intentUri = try {
            Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        } catch (error: Exception) {
            LogTracer.i{"$NAME -> openDeepLinkBrowserActivity -> parseUri error -> ${error.message}"}
            return false
        }.apply {
            // The browsable category and the cleared component and selector mean the Intent cannot
            // name an exact component from the URL, and only activities that accept browsable
            // intents can receive it.
            addCategory(Intent.CATEGORY_BROWSABLE)
            component = null
            selector = null
        }
        LogTracer.i{"$NAME -> openDeepLinkBrowserActivity -> url -> : $url, scheme : ${intentUri.scheme}"}
        return when {
            url.startsWith("intent://") -> {
                LogTracer.i{"$NAME -> openDeepLinkBrowserActivity -> startWith -> intent"}
                try {
                    var result = true
                    intentUri.getPackage()?.let { scheme ->
                        LogTracer.i{"$NAME -> openDeepLinkBrowserActivity -> startWith -> intent -> getPackage: $scheme"}
                        this.weakContext.isAvailable { wContext ->
                            val existPackage = wContext.packageManager.getLaunchIntentForPackage(scheme)
                            // Installation is judged by a launch intent, so a package installed
                            // without a launcher activity is treated as missing and sent to the
                            // store.
                            if (existPackage != null) {
                                wContext.startActivity(intentUri)
                            } else {
                                val marketIntent = Intent(Intent.ACTION_VIEW).apply {
                                    data = "market://details?id=${scheme}".toUri()
                                }
                                wContext.startActivity(marketIntent)
                            }
                        }
                    } ?: let {
                        LogTracer.i{"$NAME -> openDeepLinkBrowserActivity -> startWith -> intent getPackage null"}
                        result = false
                    }
                    result
                } catch (error: Exception) {
                    LogTracer.i{"$NAME -> openDeepLinkBrowserActivity -> startWith -> intent error -> ${error.message}"}
                    false
                }
            }
            url.startsWith("market://") -> {
                LogTracer.i{"$NAME -> openDeepLinkBrowserActivity -> startWith -> market"}
                try {
                    var result = true
                    intentUri?.let { intent ->
                        this.weakContext.isAvailable { wContext ->
                            wContext.startActivity(intent)
                        }
                    } ?: let {
                        LogTracer.i{"$NAME -> openDeepLinkBrowserActivity -> startWith -> market intent null"}
                        result = false
                    }
                    result
                } catch (error: Exception) {
                    LogTracer.i{ "$NAME -> openDeepLinkBrowserActivity -> startWith -> market error -> ${error.message}"}
                    false
                }
            }
            else -> {
                LogTracer.i{"$NAME -> openDeepLinkBrowserActivity -> startWith -> else"}
                try {
                    var sendIntent: Intent? = null
                    val packageName = intentUri.getPackage()
                    if (packageName != null) {
                        LogTracer.i{"$NAME -> openDeepLinkBrowserActivity -> startWith -> else -> scheme -> getPackage: $packageName"}
                        val existPackage = context?.packageManager?.getLaunchIntentForPackage(packageName)
                        if (existPackage != null) {
                            LogTracer.i{"$NAME -> openDeepLinkBrowserActivity -> startWith -> else -> existPackage true"}
                            sendIntent = intentUri
                        } else {
                            LogTracer.i{"$NAME -> openDeepLinkBrowserActivity -> startWith -> else -> existPackage false"}
                            val marketIntent = Intent(Intent.ACTION_VIEW).apply {
                                data = "market://details?id=${packageName}".toUri()
                            }
                            sendIntent = marketIntent
                        }
                    }
                    val targetIntent: Intent
                    if (sendIntent != null) {
                        targetIntent = sendIntent
                    } else {
                        LogTracer.i{"$NAME -> openDeepLinkBrowserActivity -> startWith -> else -> getPackage null"}
                        targetIntent = Intent(Intent.ACTION_VIEW, url.toUri()).apply {
                            addCategory(Intent.CATEGORY_BROWSABLE)
                        }
                    }
                    // The chosen Intent is started only if some activity resolves it, and the
                    // method then reports true.
                    if (context != null && targetIntent.resolveActivity(context.packageManager) != null) {
                        LogTracer.i{"$NAME -> openDeepLinkBrowserActivity -> startWith -> else -> resolveActivity -> true"}
                        this.weakContext.isAvailable { wContext ->
                            wContext.startActivity(targetIntent)
                        }
                        true
                    } else {
                        LogTracer.i{"$NAME -> openDeepLinkBrowserActivity -> startWith -> else -> resolveActivity -> false"}
                        // When nothing resolves, one specific scheme still opens a fixed store
                        // details page and counts as handled; every other scheme returns false.
                        when (intentUri.scheme) {
                            "coupang" -> {
                                this.weakContext.isAvailable { wContext ->
                                    val marketIntent = Intent(Intent.ACTION_VIEW).apply {
                                        data = "market://details?id=com.coupang.mobile".toUri()
                                    }
                                    wContext.startActivity(marketIntent)
                                }
                                true
                            }
                            else -> false
                        }
                    }
                } catch (error: Exception) {
                    LogTracer.i{ "$NAME -> openDeepLinkBrowserActivity -> startWith -> else error -> ${error.message}"}
                    false
                }
            }
        }
    }
}
