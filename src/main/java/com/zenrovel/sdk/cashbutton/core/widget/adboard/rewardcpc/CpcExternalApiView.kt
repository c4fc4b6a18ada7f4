/*
 * Shows one reward CPC banner whose ad markup comes from an external ad API and is rendered in a
 * WebView. requestAD needs a device ad id, fetches the banner data, then either builds the WebView
 * or asks the listener for the next CPC. Once the page loads, the listener gets the size, badge
 * visibility, reward text and onSuccess. A link click opens an outside activity and, for a
 * rewardable banner with a positive reward, shows a toast and posts a delayed reward request that
 * ends with a cash synchronisation. release tears down the WebView and drops the listener and
 * context.
 */
package com.zenrovel.sdk.cashbutton.core.widget.adboard.rewardcpc

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.ResRewardExternalCpc
import com.zenrovel.sdk.cashbutton.core.entity.settings.RewardCPCSetting
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showToast
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAdvertising
import com.zenrovel.sdk.cashbutton.core.widget.adboard.rewardcpc.common.RewardCpcListener
import com.zenrovel.sdk.cashbutton.support.ContextExtension.showToast
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

@SuppressLint("ViewConstructor, SetJavaScriptEnabled")
internal class CpcExternalApiView(
    context: Context,
    override val setting: RewardCPCSetting,
    override var cpcListener: RewardCpcListener?
) : BannerView(context) {

    companion object {
        private val NAME = CpcExternalApiView::class.java.simpleName
    }

    /**
     * Kept so release can blank, clear and destroy it; null until initWebView runs and again after
     * release.
     */
    private var webView: WebView? = null

    /**
     * Falls back to requestNextCpc when deviceAdid is empty, because the external request is keyed
     * by it, and also when starting the request throws.
     */
    override fun requestAD() {
        try {
            LogTracer.i { "$NAME -> requestAD()" }
            if (deviceAdid.isNotEmpty()) {
                LogTracer.i { "$NAME -> requestAD() -> deviceAdid not empty" }
                requestWebCpc()
            } else {
                LogTracer.i { "$NAME -> requestAD() -> deviceAdid empty" }
                cpcListener?.requestNextCpc()
            }
        } catch (e: Exception) {
            cpcListener?.requestNextCpc()
        }
    }

    private fun requestWebCpc() {
        ApiAdvertising.getExternalRewardCpc(deviceAdid, object : IEnvelopeCallback<ResRewardExternalCpc> {
            override fun onFailure(failure: EnvelopeFailure) {
                LogTracer.i { "$NAME -> requestWebCpc -> getExternalRewardCpc -> onFailure" }
                weakContext.isAvailable { cpcListener?.requestNextCpc() }
            }

            override fun onSuccess(success: ResRewardExternalCpc) {
                LogTracer.i { "$NAME -> requestWebCpc -> getExternalRewardCpc -> onSuccess -> ${success.rawValue}" }
                weakContext.isAvailable {
                    // If both the setting and the response are rewardable, the banner is shown as
                    // rewardable. If only the setting is, this banner is skipped for the next CPC.
                    // If the setting is not rewardable, the banner is shown without reward
                    // whatever the response says.
                    if (setting.rewardAble && success.rewardAble) {
                        LogTracer.i { "$NAME -> requestWebCpc -> getExternalRewardCpc -> onSuccess -> setting.rewardAble && success.rewardAble" }
                        initWebView(true, success)
                    } else if (setting.rewardAble) {
                        LogTracer.i { "$NAME -> requestWebCpc -> getExternalRewardCpc -> onSuccess -> setting.rewardAble" }
                        cpcListener?.requestNextCpc()
                    } else {
                        LogTracer.i { "$NAME -> requestWebCpc -> getExternalRewardCpc -> onSuccess -> else" }
                        initWebView(false, success)
                    }
                }
            }
        })
    }

    internal fun initWebView(rewardAble: Boolean, rewardCpc: ResRewardExternalCpc) {
        // The response gives the size in dp; the WebView gets pixels while the listener receives
        // the raw dp values.
        val widthPx = rewardCpc.width.dpToPx
        val heightPx = rewardCpc.height.dpToPx
        cpcListener?.setSize(rewardCpc.width, rewardCpc.height)

        this.webView = getWebView(
            width = widthPx, height = heightPx
        )
        // The three lambdas handle page load, URL clicks and the fallback to the next CPC;
        // onSuccess is reported only from the page-load lambda, not when the view is added.
        this.webView?.webViewClient = getWebViewClient(
            true,
            {
                // page loaded: show the reward badge only when the banner is rewardable
                weakContext.isAvailable {
                    if (rewardAble) {
                        // A rewardable banner whose reward is 0 still hides the badge, since
                        // setShow gets reward > 0.
                        cpcListener?.setShow(rewardCpc.reward > 0)
                        cpcListener?.setRewardText(rewardCpc.reward)
                    } else {
                        cpcListener?.setShow(false)
                        cpcListener?.setRewardText(rewardCpc.reward)
                    }
                    cpcListener?.onSuccess(this@CpcExternalApiView)
                }
            },
            { url -> onWebViewClick(rewardAble, rewardCpc, url) },
            { cpcListener?.requestNextCpc() }
        )
        // The response's script is loaded as an HTML string with no base URL.
        this.webView?.loadDataWithBaseURL(null, rewardCpc.script, "text/html", "UTF-8", null)
        addView(this.webView)
    }

    private fun onWebViewClick(rewardAble: Boolean, rewardCpc: ResRewardExternalCpc, url: String): Boolean {
        // Web URLs open through ACTION_VIEW with FLAG_ACTIVITY_NEW_TASK, which lets startActivity
        // be called from a context that is not an activity; true is returned even if launching
        // failed.
        return if (url.startsWith("https") || url.startsWith("http")) {
            LogTracer.i { "$NAME -> webViewClient -> startWith -> https" }
            runCatching {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }

                weakContext.isAvailable { context ->
                    context.startActivity(intent)

                    // Runs only after startActivity returns without throwing; an exception skips
                    // the reward and is just logged by onFailure.
                    if (rewardAble && rewardCpc.reward > 0) {
                        requestBannerCPCVerify(rewardCpc)
                    }
                }
            }.onFailure {
                LogTracer.e { "$NAME -> onWebViewClick -> startWith -> Exception { ${it.message}}" }
            }

            true
        } else {
            // Other schemes go to openDeepLinkBrowserActivity, and its result decides both whether
            // a reward is requested and what the click handler returns.
            val isUsingBrowserIntent = openDeepLinkBrowserActivity(url = url)
            LogTracer.i { "$NAME -> webViewClient -> startWith -> https -> isUsingBrowserIntent: $isUsingBrowserIntent" }
            if (isUsingBrowserIntent && rewardAble && rewardCpc.reward > 0) {
                LogTracer.i { "$NAME -> webViewClient -> startWith -> https -> requestBannerCpc" }
                requestBannerCPCVerify(rewardCpc)
            }

            isUsingBrowserIntent
        }
    }

    internal fun requestBannerCPCVerify(rewardCpc: ResRewardExternalCpc) {
        LogTracer.i { "$NAME -> requestReward -> requestBannerCPCVerify" }
        weakContext.isAvailable { context ->
            context.showToast(R.string.zenrovel_string_cpc_reward_click_message, 1)
            // The reward call waits rewardDelay milliseconds on the main thread, and weakContext
            // is checked again because the view may have been released during the wait.
            Handler(Looper.getMainLooper()).postDelayed({
                weakContext.isAvailable { requestReward(rewardCpc.bannerId) }
            }, rewardCpc.rewardDelay)
        }
    }

    /**
     * Sends the banner id with deviceAdid. On success it shows a completion toast and
     * resynchronises cash; on failure it shows the failure's own toast.
     */
    internal fun requestReward(bannerId: String) {
        ApiAdvertising.postExternalRewardCpc(bannerId, deviceAdid, object : IEnvelopeCallback<ResVoid> {
            override fun onFailure(failure: EnvelopeFailure) {
                LogTracer.i { "$NAME -> requestReward -> postExternalRewardCpc -> onFailure" }
                weakContext.isAvailable { context ->
                   failure.showToast(context)
                }
            }

            override fun onSuccess(success: ResVoid) {
                LogTracer.i { "$NAME -> requestReward -> postExternalRewardCpc -> onSuccess" }
                weakContext.isAvailable { context ->
                    context.showToast(R.string.zenrovel_string_reward_cpc_complete_message, 0)
                    AppDataStore.Cash.synchronization()
                }
            }
        })
    }

    // ***** ***** for Overrides ***** ***** //
    override fun onPause() { LogTracer.i { "$NAME -> onPause()" } }
    override fun onResume() { LogTracer.i { "$NAME -> onResume()" } }

    /**
     * The listener is nulled first so late network or page callbacks reach nothing. The WebView is
     * blanked, its cache cleared and then destroyed before the reference is dropped. Any exception
     * along the way is logged rather than thrown.
     */
    override fun release() {
        LogTracer.i { "$NAME -> release()" }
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
}
