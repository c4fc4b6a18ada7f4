/*
 * Shows one reward CPC ad as an HTML snippet in a WebView and routes taps on it to a landing page,
 * with an optional reward. requestAD is the entry point: it checks the ad id, and requestWebCpc
 * fetches the ad and decides whether to render it. initWebView then loads the script and lays a
 * click cover over it. A tap on the cover does nothing until isPageFinished is set, then goes
 * through either a verify-then-open path or a plain open path. Every failure hands control back to
 * the listener through requestNextCpc. release tears down the WebView, listener and context.
 */
package com.zenrovel.sdk.cashbutton.core.widget.adboard.rewardcpc

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.Toast
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.ResRewardCpcClick
import com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.ResRewardInternalCpc
import com.zenrovel.sdk.cashbutton.core.entity.parcel.CpcInAppBrowserParcel
import com.zenrovel.sdk.cashbutton.core.entity.settings.RewardCPCSetting
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showToast
import com.zenrovel.sdk.cashbutton.core.network.toMessage
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAdvertising
import com.zenrovel.sdk.cashbutton.core.widget.adboard.rewardcpc.common.RewardCpcListener
import com.zenrovel.sdk.cashbutton.support.ContextExtension.showToast
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.cpc.CpcInAppBrowserActivity

/**
 * The view is built in code with its setting and listener, so it offers no XML-inflation
 * constructor.
 */
@SuppressLint("ViewConstructor, SetJavaScriptEnabled")
class CpcApiQuantumbitView(
    context: Context,
    override val setting: RewardCPCSetting,
    override var cpcListener: RewardCpcListener?
) : BannerView(context) {

    companion object {
        internal val NAME = CpcApiQuantumbitView::class.java.simpleName
    }

    /**
     * Stays false until the WebView's finish callback runs and goes back to false in release;
     * while false, taps on the cover are ignored.
     */
    var isPageFinished = false
    private var webView: WebView? = null
    /**
     * Read once when the view is constructed, so every click on this instance takes the same
     * route: external browser if true, in-app browser activity if false.
     */
    private var isQuantumbitOutBrowser = AppConstants.Setting.CPC.isQuantumbitOutBrowser

    private fun addBannerClickCoverLayout(
        rewardAble: Boolean,
        rewardCpc: ResRewardInternalCpc
    ) {
        LogTracer.i { "$NAME -> addBannerClickCoverLayout -> onPageFinished -> landingUrl not empty" }
        // Width and height arrive in dp and are converted to pixels so the cover matches the
        // WebView's pixel size.
        val myWidthPx = rewardCpc.width.dpToPx
        val myHeightPx = rewardCpc.height.dpToPx
        // A plain overlay that catches taps, so clicks never reach the WebView content itself.
        val clickCoverLayout = RelativeLayout(context)
        clickCoverLayout.layoutParams = RelativeLayout.LayoutParams(myWidthPx, myHeightPx)
        clickCoverLayout.setOnClickListener {
            LogTracer.i { "$NAME -> addBannerClickCoverLayout -> onClick" }
            // Guards against taps on a blank or half-loaded ad.
            if (isPageFinished.not()) {
                return@setOnClickListener
            }
            // An exception thrown while starting verification or opening a page is logged here and
            // not passed to the click dispatcher.
            runCatching {
                when {
                    rewardAble -> requestRewardVerify(rewardCpc, isQuantumbitOutBrowser)
                    else -> requestNoneRewardVerify(rewardCpc.landingUrl, isQuantumbitOutBrowser)
                }
            }.onFailure {
                LogTracer.e {
                    "$NAME -> clickableCoverLayout -> onClick -> Exception { ${it.message}}"
                }
            }
        }
        // Added after the WebView in initWebView, so the overlay is drawn above it and receives
        // the touches.
        this.addView(clickCoverLayout)
    }

    internal fun initWebView(rewardAble: Boolean, rewardCpc: ResRewardInternalCpc) {
        val myWidthPx = rewardCpc.width.dpToPx
        val myHeightPx = rewardCpc.height.dpToPx
        // The listener gets the dp values, not the converted pixel sizes.
        cpcListener?.setSize(rewardCpc.width, rewardCpc.height)
        webView = getWebView(myWidthPx, myHeightPx)?.apply {
            this.webViewClient =
                this@CpcApiQuantumbitView.getWebViewClient(
                    finish = {
                        weakContext.isAvailable {
                            isPageFinished = true
                            if (rewardAble) {
                                // The reward badge shows only for a positive reward: reward 0
                                // gives setShow(false), while reward 10 gives setShow(true) with
                                // text 10.
                                cpcListener?.setShow(rewardCpc.reward > 0)
                                cpcListener?.setRewardText(rewardCpc.reward)
                            } else {
                                cpcListener?.setShow(false)
                                cpcListener?.setRewardText(0)
                            }
                            // Success is reported only after the page finishes, so the host learns
                            // of the ad only once it is rendered.
                            cpcListener?.onSuccess(this@CpcApiQuantumbitView)
                        }
                    },
                    error = {
                        cpcListener?.requestNextCpc()
                    }
                )
        }
        // No base URL is given and the HTML is loaded as UTF-8; a null script leaves the WebView
        // empty, though requestWebCpc already skips null or empty scripts.
        rewardCpc.script?.let { html ->
            webView?.loadDataWithBaseURL(
                null,
                html,
                "text/html",
                "UTF-8",
                null
            )
        }
        // The WebView must be added before the cover so the cover stays on top.
        addView(webView)
        addBannerClickCoverLayout(rewardAble, rewardCpc)
    }

    internal fun openInAppBrowserActivity(
        clickID: String = "",
        landingUrl: String,
        rewardDelay: Long = 0L,
        reward: Int = 0,
        rewardAble: Boolean
    ) {
        val cpcInAppBrowserParcel = CpcInAppBrowserParcel(
            clickID = clickID,
            landingUrl = landingUrl,
            rewardDelay = rewardDelay,
            reward = reward,
            rewardAble = rewardAble
        )
        // If the context is not an Activity, nothing is opened and the parcel is dropped.
        weakContext.isAvailable {
            val activity = it as? Activity
            when (activity != null) {
                true -> CpcInAppBrowserActivity.start(
                    activity,
                    cpcInAppBrowserParcel
                )

                else -> return@isAvailable
            }
        }
    }

    internal fun openOutBrowser(
        clickID: String = "",
        landingUrl: String,
        rewardDelay: Long = 0L,
        reward: Int = 0,
        rewardAble: Boolean
    ) {
        LogTracer.i { "$NAME -> openOutBrowser -> startWith -> https" }
        // The landing URL is opened as a browsable VIEW intent, so any app able to handle it may
        // open it.
        val launchIntent = Intent(Intent.ACTION_VIEW, Uri.parse(landingUrl)).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            // NEW_TASK lets the intent start even when the context is not an Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        weakContext.isAvailable {
            it.startActivity(launchIntent)

            // Rewardable clicks are rewarded after the configured delay.
            if (reward > 0 && rewardAble) {
                // With no listener, no reward request is scheduled. For example, reward 50 and
                // rewardDelay 3000 hide the badge and point text, then call requestReward about 3
                // seconds later on the main thread.
                cpcListener?.let {
                    it.setShow(false)
                    it.showBannerPointText(false)
                    Handler(Looper.getMainLooper())
                        .postDelayed({
                            // The context is checked again at run time, because the view may have
                            // been released during the delay.
                            weakContext.isAvailable {
                                requestReward(clickID)
                            }
                        }, rewardDelay)
                }
            }
        }
    }

    private fun requestNoneRewardVerify(
        landingUrl: String,
        isOutBrowser: Boolean
    ) {
        // No click id or reward is passed, so neither route schedules a reward request.
        when (isOutBrowser) {
            true -> openOutBrowser(landingUrl = landingUrl, rewardAble = false)
            else -> openInAppBrowserActivity(landingUrl = landingUrl, rewardAble = false)
        }
    }

    internal fun requestReward(clickID: String) {
        LogTracer.i { "$NAME -> requestReward" }
        // Claims the reward for the click id returned by postInternalRewardCpc; a failure only
        // shows a toast, and the click is not retried.
        ApiAdvertising.putInternalRewardCpc(
            clickID,
            response = object : IEnvelopeCallback<ResVoid> {
                override fun onFailure(
                    failure: EnvelopeFailure
                ) {
                    LogTracer.i { "$NAME -> requestReward -> putInternalRewardCpc -> onFailure : ${failure.toMessage}" }
                    weakContext.isAvailable {
                        failure.showToast(it)
                    }
                }

                override fun onSuccess(success: ResVoid) {
                    LogTracer.i { "$NAME -> requestReward -> putInternalRewardCpc -> onSuccess" }
                    weakContext.isAvailable {
                        it.showToast(resId = R.string.zenrovel_string_reward_cpc_complete_message)
                        // Re-syncs the stored cash balance after a successful reward.
                        AppDataStore.Cash.synchronization()
                    }
                }
            }
        )
    }

    private fun requestRewardVerify(
        rewardCpc: ResRewardInternalCpc,
        isOutBrowser: Boolean
    ) {
        // Registers the click for this cpcID and device ad id first; the server's reply supplies
        // the click id and landing URL used to open the page.
        ApiAdvertising.postInternalRewardCpc(
            rewardCpc.cpcID,
            deviceAdid,
            response = object : IEnvelopeCallback<ResRewardCpcClick> {
                override fun onFailure(
                    failure: EnvelopeFailure
                ) {
                    LogTracer.i { "$NAME -> requestBannerCPCVerify -> postInternalRewardCpc -> onFailure" }
                    // 광고 검증을 위한 클릭하기 실패시,
                    // 현재 광고를 제거하고, 다른 광고 노출.
                    weakContext.isAvailable {
                        cpcListener?.requestNextCpc()
                        failure.showToast(it)
                    }
                }

                override fun onSuccess(success: ResRewardCpcClick) {
                    LogTracer.i { "$NAME -> requestBannerCPCVerify -> postInternalRewardCpc -> onSuccess -> landingUrl : ${success.landingUrl}" }
                    weakContext.isAvailable {
                        when {
                            isOutBrowser -> {
                                // A long toast is shown before leaving the app for the external
                                // browser; the in-app route shows no toast.
                                it.showToast(resId = R.string.zenrovel_string_cpc_reward_click_message, length = Toast.LENGTH_LONG)
                                openOutBrowser(
                                    clickID = success.clickID,
                                    landingUrl = success.landingUrl,
                                    rewardDelay = rewardCpc.rewardDelay,
                                    reward = rewardCpc.reward,
                                    rewardAble = true
                                )
                            }

                            else -> openInAppBrowserActivity(
                                clickID = success.clickID,
                                landingUrl = success.landingUrl,
                                rewardDelay = rewardCpc.rewardDelay,
                                reward = rewardCpc.reward,
                                rewardAble = true
                            )
                        }
                    }
                }
            }
        )
    }

    private fun requestWebCpc() {
        // Asks for an ad of type "quantumbit_cpc" for this device ad id; a failure moves straight
        // on to the next ad.
        ApiAdvertising.getInternalRewardCpc(
            deviceAdid,
            "quantumbit_cpc",
            response = object : IEnvelopeCallback<ResRewardInternalCpc> {
                override fun onFailure(
                    failure: EnvelopeFailure
                ) {
                    LogTracer.i { "$NAME -> requestWebCpc -> getInternalRewardCpc -> onFailure" }
                    weakContext.isAvailable {
                        cpcListener?.requestNextCpc()
                    }
                }

                override fun onSuccess(success: ResRewardInternalCpc) {
                    LogTracer.i { "$NAME -> requestWebCpc -> getInternalRewardCpc -> onSuccess -> ${success.rawValue}" }
                    weakContext.isAvailable {
                        when {
                            // An ad with no script has nothing to render, so it is skipped.
                            success.script.isNullOrEmpty() -> {
                                LogTracer.i { "$NAME -> requestWebCpc -> getInternalRewardCpc -> onSuccess -> { Script is Null or Empty }" }
                                cpcListener?.requestNextCpc()
                            }

                            // Both flags must be true for a rewarded ad. If setting.rewardAble is
                            // true and success.rewardAble is false, the next case skips the ad. If
                            // setting.rewardAble is false, the ad is shown without reward whatever
                            // success.rewardAble says.
                            setting.rewardAble && success.rewardAble -> {
                                LogTracer.i { "$NAME -> requestWebCpc -> getInternalRewardCpc -> onSuccess -> setting.rewardAble && success.rewardAble" }
                                initWebView(true, success)
                            }

                            setting.rewardAble -> cpcListener?.requestNextCpc()
                            else -> {
                                LogTracer.i { "$NAME -> requestWebCpc -> getInternalRewardCpc -> onSuccess -> else" }
                                initWebView(false, success)
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Pause and resume only log; the WebView is neither paused nor resumed here.
     */
    override fun onPause() {
        LogTracer.i { "$NAME -> onPause()" }
    }

    override fun onResume() {
        LogTracer.i { "$NAME -> onResume()" }
    }

    /**
     * Every step runs inside runCatching, so a failure partway is logged and the steps after it
     * are skipped.
     */
    override fun release() {
        LogTracer.i { "$NAME -> release()" }
        runCatching {
            isPageFinished = false
            // The listener is cleared first, so any callbacks that arrive later reach no host.
            cpcListener = null
            webView?.let {
                // The WebView is blanked and its cache cleared before destroy, and the reference
                // is then dropped so it cannot be reused.
                it.loadUrl("about:blank")
                it.clearCache(true)
                it.removeAllViews()
                it.destroy()
            }
            webView = null
            // The weak reference is cleared and then nulled.
            weakContext?.clear()
            weakContext = null
            removeAllViews()
        }.onFailure { e ->
            LogTracer.e { "$NAME -> release() -> message { ${e.message} }" }
        }
    }

    override fun requestAD() {
        try {
            LogTracer.i { "$NAME -> requestAD()" }
            when {
                // An empty device ad id means neither fetch nor click verification can be sent, so
                // this ad is skipped.
                deviceAdid.isNotEmpty() -> {
                    LogTracer.i { "$NAME -> requestAD() -> deviceAdid not empty" }
                    requestWebCpc()
                }

                else -> {
                    LogTracer.i { "$NAME -> requestAD() -> deviceAdid empty" }
                    cpcListener?.requestNextCpc()
                }
            }
        } catch (e: Exception) {
            // Any exception while starting the request is treated like a failed load and moves on
            // to the next ad.
            cpcListener?.requestNextCpc()
        }
    }
}
