/*
 * A popup view that checks local gating conditions, fetches a random-reward ad for the device's
 * advertising ID, and shows it as HTML in a WebView or as an image, fading in through a callback
 * the host supplies. Tapping the image, or any link navigation inside the WebView, posts a
 * participation request; on success it opens RandomRewardViewActivity with a landing URL, click ID
 * and dwell limit. request must run first, because it stores the activity, deviceAdID, advertiseID
 * and litmitSeconds that requestParticipate reads later. isLoaded pairs showAnimate with dismiss,
 * so a fade-out only runs after a fade-in.
 */
package com.zenrovel.sdk.cashbutton.core.widget.adboard

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.BounceInterpolator
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible

import com.zenrovel.sdk.cashbutton.core.common.BatteryOptimizationPopupHelper
import com.zenrovel.sdk.cashbutton.core.common.TutorialHelper
import com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.ResRandomReward
import com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.ResRandomRewardParticipate
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showToast
import com.zenrovel.sdk.cashbutton.core.platform.PlatformDeviceManager
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAdvertising
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseFrameLayout
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentRandomRewardPopupBinding
import com.zenrovel.sdk.cashbutton.support.AnimationExtension.fadeIn
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.randomreward.RandomRewardViewActivity
import com.bumptech.glide.Glide

import org.joda.time.DateTime

@SuppressLint("SetJavaScriptEnabled")
internal class RandomRewardPopupView : BaseFrameLayout<AvtcbLyComponentRandomRewardPopupBinding> {
    val NAME = "RandomReward#PopupView"

    constructor(context: Context, attr: AttributeSet? = null) : super(context, attr)

    init {
        // JavaScript is enabled so that scripted ad HTML from the response can run.
        binding?.avtcbCrrWbAdview?.settings?.javaScriptEnabled = true
        binding?.avtcbCrrWbAdview?.webViewClient = object : WebViewClient() {
            // Returning true stops the WebView from loading any link itself; the URL becomes the
            // landing URL of a participation request instead.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                LogTracer.i { "$NAME -> shouldOverrideUrlLoading -> $url" }
                requestParticipate(landingUrl = url)
                return true
            }
        }

        // An image click passes no landing URL, so the server's landingUrl is used on success.
        binding?.avtcbCrrIvAdview?.setOnClickListener {
            requestParticipate()
        }

        binding?.avtcbCrrBtClose?.setOnClickListener {
            dismiss()
        }

        binding?.avtcbCrrBtSnooze?.setOnClickListener {
            snoozeDismiss()
        }
    }

    /**
     * deviceAdID is set in request's ADID callback and advertiseID from the getRandomReward
     * response; both stay empty until those calls complete.
     */
    var deviceAdID = ""
    var advertiseID = ""

    // 체류 제한 시간
    var litmitSeconds: Int = 7

    /**
     * Set by request; if it is still null when participation succeeds, no activity is started.
     */
    var activity: Activity? = null
    private fun requestParticipate(landingUrl: String = "") {
        ApiAdvertising.postRandomRewardParticipate(
            deviceAdID, advertiseID,
            object : IEnvelopeCallback<ResRandomRewardParticipate> {
                override fun onFailure(failure: EnvelopeFailure) {
                    LogTracer.i { "$NAME -> request() -> onFailure -> ${failure.rawValue} " }
                    failure.showToast(context)
                    // dismiss has no effect unless the popup was shown, because it checks
                    // isLoaded.
                    dismiss()
                }

                override fun onSuccess(success: ResRandomRewardParticipate) {

                    // Picks the first non-empty URL: the WebView URL, then the server's
                    // landingUrl, then "". For example, an image click with a server landingUrl
                    // "x" yields "x".
                    val targetUrl = if (landingUrl.isNotEmpty()) landingUrl

                    else if (success.landingUrl.isNotEmpty()) success.landingUrl
                    else ""

                    activity?.let {
                        RandomRewardViewActivity.start(it, RandomRewardViewActivity.Parcel(targetUrl, success.clickID, litmitSeconds))
                    }
                }
            })
    }

    /**
     * Each gate returns silently with only a log line: age not verified, tutorial pending, battery
     * popup pending, snoozed, or display interval not yet expired.
     */
    fun request(activity: Activity) {
        LogTracer.i { "$NAME -> ${TutorialHelper.hasTutorial} // ${BatteryOptimizationPopupHelper.hasBatteryOptimizationPopup(context)}" }
        if (!PrefRepository.Account.ageVerified) {
            LogTracer.i { "$NAME -> !PrefRepository.Account.ageVerified" }
            return
        }
        if (TutorialHelper.hasTutorial) {
            LogTracer.i { "$NAME -> TutorialHelper.hasTutorial" }
            return
        }
        if (BatteryOptimizationPopupHelper.hasBatteryOptimizationPopup(context)) {
            LogTracer.i { "$NAME -> BatteryOptimizationPopupHelper.hasBatteryOptimizationPopup(context)" }
            return
        }
        if (PrefRepository.RandomReward.isSnoozed) {
            LogTracer.i { "$NAME -> PrefRepository.RandomReward.isSnoozed" }
            return
        }
        if (!PrefRepository.RandomReward.isExpireDisplayInterval) {
            LogTracer.i { "$NAME -> !PrefRepository.RandomReward.isExpireDisplayInterval" }
            return
        }

        this.activity = activity
        PlatformDeviceManager.requestDeviceADID(activity, false) { adid ->
            deviceAdID = adid
            ApiAdvertising.getRandomReward(
                deviceAdID,
                object : IEnvelopeCallback<ResRandomReward> {
                    // On failure the popup stays hidden, and unlike participation no toast is
                    // shown.
                    override fun onFailure(failure: EnvelopeFailure) {
                        LogTracer.i { "$NAME -> request() -> onFailure -> ${failure.rawValue} " }
                    }

                    override fun onSuccess(success: ResRandomReward) {

                        // Both views are hidden first, so content from an earlier ad of the other
                        // kind does not stay visible.
                        binding?.avtcbCrrIvAdview?.isVisible = false
                        binding?.avtcbCrrWbAdview?.isVisible = false

                        LogTracer.i { "$NAME -> request() -> onSuccess -> ${success.rawValue} " }
                        val html = success.script
                        val imageUrl = success.imageUrl
                        advertiseID = success.advertiseID
                        litmitSeconds = success.limitSeconds

                        // Script takes precedence over image. If both are empty, showAnimate is
                        // not called, so isLoaded stays false and the display interval is not
                        // renewed.
                        if (html.isNotEmpty()) {
                            binding?.avtcbCrrWbAdview?.isVisible = true
                            binding?.avtcbCrrWbAdview?.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
                            this@RandomRewardPopupView.showAnimate(success.displayInterval)

                        } else if (imageUrl.isNotEmpty()) {
                            binding?.avtcbCrrIvAdview?.let { imageView ->
                                imageView.isVisible = true
                                Glide.with(this@RandomRewardPopupView.context)
                                    .load(imageUrl)
                                    .into(imageView)
                            }
                            this@RandomRewardPopupView.showAnimate(success.displayInterval)
                        }
                    }
                }
            )
        }
    }


    /**
     * Receives progress from 0 to 1 on fade-in and from 1 to 0 on fade-out. The view never changes
     * its own alpha, so the host must apply the value. The default does nothing.
     */
    var animationCallback: ((Float) -> Unit) = { _ -> }
    var isLoaded = false

    fun showAnimate(displayInterval: Int) {
        this.isLoaded = true
        // Stores the next allowed display time as epoch millis: with displayInterval 30, that is
        // now plus 30 minutes.
        PrefRepository.RandomReward.displayInterval = DateTime().plusMinutes(displayInterval).millis
        val fadeAnimator = ValueAnimator.ofFloat(0f, 1f)
            .setDuration(300).also { animator ->
                animator.addUpdateListener {
                    val value = (it.animatedValue as Float)
                    this@RandomRewardPopupView.animationCallback(value)
                    // Once progress reaches 1f, the description fades in 200 ms later, with a
                    // bounce over 800 ms.
                    if (value == 1.0f) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            binding?.avtcbLyCrrDescription?.fadeIn(
                                duration = 800L,
                                interpolator = BounceInterpolator()
                            )
                        }, 200L)
                    }
                }
            }
        // A single-animator set is used here so the accelerate-decelerate interpolator applies to
        // the fade.
        AnimatorSet().also { animatorSet ->
            animatorSet.interpolator = AccelerateDecelerateInterpolator()
            animatorSet.play(fadeAnimator)
            animatorSet.start()
        }
    }

    private fun snoozeDismiss() {
        // Pushes the snooze date 72 hours ahead, which the isSnoozed check in request then sees.
        PrefRepository.RandomReward.snoozeDate = DateTime().plusHours(72).millis
        dismiss()
    }

    fun dismiss() {
        // isLoaded is cleared before the fade-out starts, so repeated dismiss calls during or
        // after it do nothing.
        if (this.isLoaded) {
            this.isLoaded = false
            // animation
            val fadeAnimator = ValueAnimator.ofFloat(1f, 0f)
                .setDuration(300).also { animator ->
                    animator.addUpdateListener {
                        this@RandomRewardPopupView.animationCallback((it.animatedValue as Float))
                    }
                }
            AnimatorSet().also { animatorSet ->
                animatorSet.interpolator = AccelerateDecelerateInterpolator()
                animatorSet.play(fadeAnimator)
                animatorSet.start()
            }
        }
    }
}
