/*
 * Shows a house banner as a web page in a WebView and keeps a local image as a fallback. load
 * clears the fallback image, then builds the page address from a fixed prefix and a placement name
 * chosen from the CPC flag or the placement type. On a load error the client sets the fallback
 * image and blanks the WebView; tapping the image opens the roulette list. The page reports taps
 * through the WebAppInterface bridge registered as "Android", which parses a landing string and
 * runs the landing on the UI thread.
 */
package com.zenrovel.sdk.cashbutton.core.widget.adboard

import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.LinearADCoordinator
import com.zenrovel.sdk.cashbutton.core.common.LandingHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.AppLandingType
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseFrameLayout
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentBannerHouseBinding
import com.zenrovel.sdk.cashbutton.support.ViewExtension
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.roulette.RouletteListActivity

@SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
internal class HouseBannerView(
    context: Context, attrs: AttributeSet? = null
) : BaseFrameLayout<AvtcbLyComponentBannerHouseBinding>(context, attrs) {

    companion object {
        const val NAME = "HouseBannerView"
    }

    /**
     * Joins the class name, the host context's class and an identity hash, so log lines from
     * different instances can be told apart.
     */
    @Suppress("PropertyName")
    val TAG: String = "$NAME:${context.javaClass.simpleName}:${System.identityHashCode(this)}"

    private val baseBannerUrl: String = "https://banner.example?id="

    /**
     * Image set on a load error. load switches it to the 100 variant for placement types other
     * than INAPP_50 when the CPC flag is off.
     */
    private var backfillRes: Int = R.drawable.avt_cm_house_banner

    init {
        this.binding?.avtCpCbhlBackfillBanner?.setOnClickListener {
            (context as? Activity)?.let {
                RouletteListActivity.start(it)
            }
        }
        this.binding?.avtCpCbhlHouseBanner?.apply {
            settings.javaScriptEnabled = true
            addJavascriptInterface(WebAppInterface(), "Android")
            webViewClient = object : WebViewClient() {
                // On any resource error the fallback image is set and the WebView is loaded with a
                // blank page.
                override fun onReceivedError(
                    view: WebView?, request: WebResourceRequest?, error: WebResourceError?
                ) {
                    binding?.avtCpCbhlBackfillBanner?.setImageResource(backfillRes)
                    view?.loadUrl("about:blank")
                }
            }
        }
    }

    fun dismiss() {
        this.toVisible(false)
    }

    fun load(
        placementType: LinearADCoordinator.PlacementType = LinearADCoordinator.PlacementType.INAPP_50,
        isCpcBanner: Boolean = false
    ) {
        // Clears any fallback image left by an earlier error before the new page loads.
        this.binding?.avtCpCbhlBackfillBanner?.setImageResource(0)
        // The CPC flag takes precedence over placementType. Otherwise INAPP_50 maps to the 50
        // placement and every other type maps to the 100 placement.
        val placementName = if (isCpcBanner) {
            AppConstants.Setting.Advertise.placement.houseBanner.cpc
        } else {
            when (placementType) {
                LinearADCoordinator.PlacementType.INAPP_50 -> AppConstants.Setting.Advertise.placement.houseBanner.linear50
                else -> {
                    backfillRes = R.drawable.avt_cm_house_banner_100
                    AppConstants.Setting.Advertise.placement.houseBanner.linear100
                }
            }
        }
        val customHomeUrl = this.baseBannerUrl + placementName
        this.binding?.avtCpCbhlHouseBanner?.loadUrl(customHomeUrl)
    }

    fun release() {
        try {
            // Recycles the binding's view tree and then clears the view; any failure is only
            // logged.
            AppConstants.Recycle.recursiveRecycle(this.binding?.root)
            this.onClearView()
        } catch (_exception: Throwable) {
            LogTracer.i("LinearBanner#View") { "release::recursiveRecycle" }
        }
    }

    fun show() {
        this.toVisible(true)
    }

    /**
     * Page script calls these methods off the UI thread, which is why onClick posts its work.
     */
    inner class WebAppInterface {
        @JavascriptInterface
        fun onClick(landingValue: String?) {
            // Null input is ignored, and exceptions raised while parsing are logged.
            if (landingValue != null) {
                try {
                    // Splits only at the first colon, so "a:b:c" gives type "a" and value "b:c";
                    // with no colon the value stays empty.
                    val pair = landingValue.split(":", limit = 2)
                    val type = AppLandingType.from(pair[0])
                    var value = ""
                    if (pair.size == 2) value = pair[1]
                    // The landing starts UI work from the host Activity, so it is posted to the UI
                    // thread.
                    post {
                        LandingHelper.executeLanding(this@HouseBannerView.context as Activity, type, value)
                    }
                } catch (e: Exception) {
                    LogTracer.e { "$TAG -> WebAppInterface -> onClick -> Exception { ${e.message} }" }
                }
            }

        }

        @JavascriptInterface
        fun onLoad() {
            LogTracer.i { "$TAG -> WebAppInterface -> onLoad" }
        }
    }
}
