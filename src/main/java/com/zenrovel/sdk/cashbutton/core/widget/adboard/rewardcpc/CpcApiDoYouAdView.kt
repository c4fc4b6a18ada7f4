/*
 * Shows one reward-CPC web banner. requestAD checks the device ad id, requestWebCpc fetches an ad,
 * and initWebView loads the ad's HTML script into a WebView whose JavaScript bridge reports
 * whether the ad rendered. A rendered ad is passed to cpcListener with or without a reward,
 * depending on both the client setting and the server flag; every failure hands control back
 * through requestNextCpc. A click on a rewardable ad with a positive reward starts a two-step
 * server exchange: a click verify that returns a clickID, then, after rewardDelay, a reward claim
 * that syncs the cash balance. Asynchronous callbacks check weakContext.isAvailable before acting,
 * and release tears the view down.
 */
package com.zenrovel.sdk.cashbutton.core.widget.adboard.rewardcpc

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.ResRewardCpcClick
import com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.ResRewardInternalCpc
import com.zenrovel.sdk.cashbutton.core.entity.settings.RewardCPCSetting
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showToast
import com.zenrovel.sdk.cashbutton.core.network.toMessage
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAdvertising
import com.zenrovel.sdk.cashbutton.core.widget.adboard.rewardcpc.common.RewardCpcListener
import com.zenrovel.sdk.cashbutton.support.ContextExtension.showToast
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@SuppressLint("ViewConstructor, SetJavaScriptEnabled, AddJavascriptInterface")
class CpcApiDoYouAdView(context: Context, override val setting: RewardCPCSetting, override var cpcListener: RewardCpcListener?) : BannerView(context) {

    companion object {
        private val NAME = CpcApiDoYouAdView::class.java.simpleName
    }

    /**
     * Set only by initWebView after a successful fetch and cleared by release, so every use goes
     * through safe calls.
     */
    private var webView: WebView? = null

    /**
     * Called only from requestWebCpc once the fetched ad has a non-empty script.
     */
    private fun initWebView(rewardCpc: ResRewardInternalCpc) {
        val bannerWidth: Int = rewardCpc.width.dpToPx

        val bannerHeight: Int = rewardCpc.height.dpToPx

        // The listener gets the raw dp size, while the WebView itself is sized in pixels.
        cpcListener?.setSize(rewardCpc.width, rewardCpc.height)

        webView = getWebView(bannerWidth, bannerHeight)
        webView?.webViewClient = getWebViewClient(
            click = {
                onWebViewClick(rewardCpc, it)
            },
            finish = {
                cpcListener?.requestNextCpc()
            }
        )

        webView?.addJavascriptInterface(
            AceEnterJavaScriptInterface { isSuccess ->
                Handler(Looper.getMainLooper()).postDelayed({
                    LogTracer.i {
                        "$NAME -> AceEnterJavaScriptInterface -> success: $isSuccess, client: ${setting.rewardAble}, server: ${rewardCpc.rewardAble}"
                    }
                    weakContext.isAvailable {
                        when (isSuccess) {
                            true -> when {
                                // Reward UI appears only when both the client and the server allow
                                // it; with both flags true and reward 0, the banner still succeeds
                                // but setShow receives false.
                                setting.rewardAble && rewardCpc.rewardAble -> {
                                    LogTracer.i { "$NAME -> AceEnterJavaScriptInterface -> onSuccess -> setting.rewardAble && rewardCpc.rewardAble" }
                                    cpcListener?.setShow(rewardCpc.reward > 0)
                                    cpcListener?.setRewardText(rewardCpc.reward)
                                    cpcListener?.onSuccess(this@CpcApiDoYouAdView)
                                }

                                // The client expects a reward but the server refuses one, so this
                                // ad is dropped for the next one.
                                setting.rewardAble -> {
                                    LogTracer.i { "$NAME -> AceEnterJavaScriptInterface -> onSuccess -> setting.rewardAble" }
                                    cpcListener?.requestNextCpc()
                                }

                                else -> {
                                    LogTracer.i { "$NAME -> AceEnterJavaScriptInterface -> onSuccess -> else" }
                                    cpcListener?.setShow(false)
                                    cpcListener?.setRewardText(0)
                                    cpcListener?.onSuccess(this@CpcApiDoYouAdView)
                                }
                            }

                            else -> {
                                LogTracer.i { "$NAME -> AceEnterJavaScriptInterface -> onFail" }
                                cpcListener?.requestNextCpc()
                            }
                        }
                    }
                }, 0)
            },
            "CpcAceEnter2"
        )

        val date = Calendar.getInstance().time
        // The $TIME$ placeholder in the script becomes today's date as eight digits: year, month
        // and day.
        val time = SimpleDateFormat("yyyyMMdd", Locale.KOREA).format(date)
        rewardCpc.script?.let { script ->
            val scriptOnly = script.replace("\$TIME\$", time)
            // With no base URL, the script is loaded as inline HTML.
            webView?.loadDataWithBaseURL(null, scriptOnly, "text/html", "UTF-8", null)
        }
        addView(webView)
    }

    /**
     * The Boolean result goes back to the click callback given to getWebViewClient.
     */
    private fun onWebViewClick(rewardCpc: ResRewardInternalCpc, url: String): Boolean {
        var isUsingBrowserIntent = true
        when {
            // Web URLs open in an external browsable activity; the new-task flag lets
            // startActivity run from a non-activity context.
            url.startsWith("https") or url.startsWith("http") -> {
                LogTracer.i { "$NAME -> onWebViewClick -> startWith -> https" }
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                        this.addCategory(Intent.CATEGORY_BROWSABLE)
                        this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    // Verification runs only after startActivity returns; if it throws, the catch
                    // skips verification and the method still returns true.
                    weakContext.isAvailable { context ->
                        context.startActivity(intent)
                        if (rewardCpc.rewardAble && rewardCpc.reward > 0) {
                            requestBannerCPCVerify(rewardCpc)
                        }
                    }
                } catch (ex: Throwable) {
                    LogTracer.e { "$NAME -> onWebViewClick -> startWith -> Exception { ${ex.message}}" }
                }
            }

            else -> {
                // Other schemes go to openDeepLinkBrowserActivity, whose result decides both the
                // return value and whether the click is verified.
                isUsingBrowserIntent = openDeepLinkBrowserActivity(url)
                LogTracer.i { "$NAME -> webViewClient -> startWith -> https -> isUsingBrowserIntent: $isUsingBrowserIntent" }
                if (isUsingBrowserIntent && rewardCpc.rewardAble && rewardCpc.reward > 0) {
                    LogTracer.i { "$NAME -> webViewClient -> startWith -> https -> requestBannerCpc" }
                    requestBannerCPCVerify(rewardCpc)
                }
            }
        }
        return isUsingBrowserIntent
    }

    /**
     * This first reward step reports the click for this cpcID and device ad id; on success the
     * server returns the clickID that requestReward needs.
     */
    private fun requestBannerCPCVerify(rewardCpc: ResRewardInternalCpc) {
        ApiAdvertising.postInternalRewardCpc(rewardCpc.cpcID, deviceAdid, object : IEnvelopeCallback<ResRewardCpcClick> {
            override fun onSuccess(success: ResRewardCpcClick) {
                LogTracer.i { "$NAME -> requestBannerCPCVerify -> postInternalRewardCpc -> onSuccess -> landingUrl : ${success.landingUrl}" }
                weakContext.isAvailable {
                    it.showToast(R.string.zenrovel_string_cpc_reward_click_message, 1)
                    // The claim waits rewardDelay milliseconds and then rechecks the context,
                    // because the view may be released during the wait.
                    Handler(Looper.getMainLooper()).postDelayed({
                        weakContext.isAvailable {
                            requestReward(success.clickID)
                        }
                    }, rewardCpc.rewardDelay)
                }
            }

            override fun onFailure(failure: EnvelopeFailure) {
                LogTracer.i { "$NAME -> requestBannerCPCVerify -> postInternalRewardCpc -> onFailure" }
                weakContext.isAvailable {
                    // A failed verify moves on to the next CPC as well as showing the error.
                    cpcListener?.requestNextCpc()
                    failure.showToast(it)
                }
            }
        })
    }

    /**
     * This second step claims the reward for the clickID and resyncs the cash balance on success;
     * a failure only shows the error and requests no other CPC.
     */
    private fun requestReward(clickID: String) {
        LogTracer.i { "$NAME -> requestReward" }
        ApiAdvertising.putInternalRewardCpc(clickID, object : IEnvelopeCallback<ResVoid> {
            override fun onSuccess(success: ResVoid) {
                LogTracer.i { "$NAME -> requestReward -> putInternalRewardCpc -> onSuccess" }
                weakContext.isAvailable {
                    it.showToast(R.string.zenrovel_string_reward_cpc_complete_message)
                    AppDataStore.Cash.synchronization()
                }
            }

            override fun onFailure(failure: EnvelopeFailure) {
                LogTracer.i { "$NAME -> requestReward -> putInternalRewardCpc -> onFailure : ${failure.toMessage}" }
                weakContext.isAvailable {
                    failure.showToast(it)
                }
            }
        })
    }

    private fun requestWebCpc() {
        // Fetches one ad of type aceenter2_cpc for this device ad id.
        ApiAdvertising.getInternalRewardCpc(deviceAdid, "aceenter2_cpc", object : IEnvelopeCallback<ResRewardInternalCpc> {
            override fun onSuccess(success: ResRewardInternalCpc) {
                LogTracer.i { "$NAME -> requestWebCpc -> getInternalRewardCpc -> onSuccess -> ${success.rawValue}" }
                weakContext.isAvailable {
                    when {
                        // An ad without a script cannot be rendered, so it is skipped.
                        success.script.isNullOrEmpty().not() -> {
                            initWebView(success)
                        }

                        else -> {
                            LogTracer.i { "$NAME -> requestWebCpc -> getInternalRewardCpc -> onSuccess -> { Script is Null or Empty }" }
                            cpcListener?.requestNextCpc()
                        }
                    }
                }
            }

            override fun onFailure(failure: EnvelopeFailure) {
                LogTracer.i { "$NAME -> requestWebCpc -> getInternalRewardCpc -> onFailure" }
                weakContext.isAvailable {
                    cpcListener?.requestNextCpc()
                }
            }
        })
    }

    /**
     * The pause and resume hooks only log; the WebView is neither paused nor resumed here.
     */
    override fun onPause() {
        LogTracer.i { "$NAME -> onPause()" }
    }

    override fun onResume() {
        LogTracer.i { "$NAME -> onResume()" }
    }

    /**
     * The listener is cleared first, so callbacks that arrive later reach no listener. The WebView
     * is then blanked, cleared and destroyed, and the context reference is dropped. Any error is
     * logged, so release does not throw.
     */
    override fun release() {
        LogTracer.i { "$NAME -> release()" }
        try {
            cpcListener = null
            webView?.loadUrl("about:blank")
            webView?.clearCache(true)
            webView?.removeAllViews()
            webView?.destroy()
            webView = null

            weakContext?.clear()
            weakContext = null

            removeAllViews()
        } catch (ex: Throwable) {
            LogTracer.e { "$NAME -> release() -> message { ${ex.message} }" }
        }
    }

    override fun requestAD() {
        try {
            LogTracer.i { "$NAME -> requestAD()" }
            when {
                // Without a device ad id no ad is fetched. That case, like any exception while
                // starting the request, passes to the next CPC.
                deviceAdid.isNotEmpty() -> {
                    LogTracer.i { "$NAME -> requestAD() -> deviceAdid not empty" }
                    requestWebCpc()
                }

                else -> {
                    LogTracer.i { "$NAME -> requestAD() -> deviceAdid empty" }
                    cpcListener?.requestNextCpc()
                }
            }
        } catch (ex: Exception) {
            cpcListener?.requestNextCpc()
        }
    }

    /**
     * Exposed to page script under the name CpcAceEnter2; the page calls result with a status
     * string.
     */
    inner class AceEnterJavaScriptInterface(val adResultAction: (Boolean) -> Unit) {

        @JavascriptInterface
        fun result(result: String?, msg: String?) {
            LogTracer.i { "$NAME -> CpcJavaScriptInterface -> result: $result, msg: $msg" }
            weakContext.isAvailable {
                // Only the exact string success counts; null, any other value or a different
                // letter case reports failure.
                when (result) {
                    "success" -> {
                        adResultAction(true)
                    }

                    else -> {
                        adResultAction(false)
                    }
                }
            }
        }
    }
}
