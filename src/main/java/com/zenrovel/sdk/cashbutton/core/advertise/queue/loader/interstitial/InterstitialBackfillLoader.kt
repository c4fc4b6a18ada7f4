/*
 * Builds at construction a FrameLayout holding a centred SSP 300x250 banner and a confirm text
 * button in the top-end corner, hidden until shown. requestAD initializes the ad network and loads
 * the banner. The banner listener turns success into isLoaded plus onLoaded, and failure into
 * onFailed with the SSP code. show attaches the layout to the activity's content view, makes it
 * visible and reports onOpened; the confirm button hides it again and reports onClosed(true).
 * release stops the banner and takes the layout out of the view tree.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.interstitial

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.igaworks.ssp.AdSize
import com.igaworks.ssp.BannerAnimType
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.banner.AdPopcornSSPBannerAd
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.advertise.ADNetworkInitializer
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.ADLoaderBase
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.ADLoaderType
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.IADLoaderCallback
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import java.lang.ref.WeakReference

/**
 * Last entry of an open queue: a 300x250 SSP banner shown over the activity's content on a dimmed
 * backdrop with a close button, standing in for an interstitial when none filled.
 */
internal class InterstitialBackfillLoader(
    private val activity: Activity,
    private val placementID: String,
    private val callback: IADLoaderCallback
) : ADLoaderBase(), IBannerEventCallbackListener {

    override val loaderType: ADLoaderType = ADLoaderType.INTERSTITIAL_BACKFILL

    /**
     * show looks up the content view through this reference; once release has cleared it, show
     * reports false.
     */
    private val weakContext = WeakReference(activity)
    private var bannerAD: AdPopcornSSPBannerAd? = null
    /**
     * Set by a successful banner load; show will not display the layout before it is set.
     */
    private var isLoaded = false

    private val layout: FrameLayout = FrameLayout(activity).apply {
        setBackgroundColor(Color.parseColor("#99000000"))
        // Clickable so that touches on the backdrop stop here and do not reach the screen
        // underneath.
        isClickable = true
        // Starts hidden; show makes it visible and the confirm button hides it again.
        visibility = View.GONE
    }

    init {
        // The banner is built from the weak reference, which still holds the activity during
        // construction.
        bannerAD = AdPopcornSSPBannerAd(weakContext.get()).apply {
            setPlacementId(placementID)
            setPlacementAppKey(AppConstants.Setting.Advertise.network.igaWorks.appKey)
            setAdSize(AdSize.BANNER_300x250)
            setBannerAnimType(BannerAnimType.NONE)
            setBannerEventCallbackListener(this@InterstitialBackfillLoader)
        }
        layout.addView(bannerAD, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
        ))
        layout.addView(TextView(activity).apply {
            setText(R.string.zenrovel_string_button_confirm)
            setTextColor(Color.WHITE)
            // setPadding takes pixels; the 48 on each side enlarges the touch area of the close
            // text.
            setPadding(48, 48, 48, 48)
            setOnClickListener {
                // Hides the layout but leaves it attached, so a later show only needs to make it
                // visible again.
                this@InterstitialBackfillLoader.layout.visibility = View.GONE
                callback.onClosed(true)
            }
        }, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END
        ))
    }

    override fun OnBannerAdReceiveSuccess() {
        isLoaded = true
        // onLoaded reaches the queue only while bannerAD is non-null, so a load that finishes
        // after release is not reported.
        bannerAD?.let { callback.onLoaded() }
    }

    override fun OnBannerAdReceiveFailed(error: SSPErrorCode?) {
        // The SSP code is passed on, and a null error becomes 0; the failure is logged whether or
        // not the banner still exists.
        bannerAD?.let { callback.onFailed(error?.errorCode ?: 0) }
        LogTracer.e { "$NAME -> OnBannerAdReceiveFailed { pid: $placementID, code: ${error?.errorCode}, message: ${error?.errorMessage} }" }
    }

    override fun OnBannerAdClicked() {
        LogTracer.i { "$NAME -> OnBannerAdClicked" }
    }

    override fun onPause() = Unit

    override fun onResume() = Unit

    override fun release() {
        try {
            bannerAD?.setBannerEventCallbackListener(null)
            bannerAD?.stopAd()
            bannerAD = null
            (layout.parent as? ViewGroup)?.removeView(layout)
            weakContext.clear()
        } catch (e: Exception) {
            LogTracer.e { "$NAME -> release::Exception # ${e.message} #" }
        }
    }

    override fun requestAD() {
        if (AppConstants.Device.allowAdsApiLevel) {
            ADNetworkInitializer.initialize(activity) {
                // After release bannerAD is null, so the request reports failure with code 0
                // instead of loading.
                bannerAD?.loadAd() ?: callback.onFailed()
            }
        } else {
            // Devices below the allowed API level fail at once with the default code 0, without
            // touching the ad network.
            callback.onFailed()
        }
    }

    override fun show(action: (isSuccess: Boolean) -> Unit) {
        val content = weakContext.get()?.findViewById<ViewGroup>(android.R.id.content)
        if (isLoaded && content != null) {
            // Added only once: a second show reuses the layout that is already attached, since
            // ViewGroup throws when a child that already has a parent is added.
            if (layout.parent == null) content.addView(layout)
            layout.visibility = View.VISIBLE
            callback.onOpened()
            // action(true) follows onOpened. Without a load or without a content view, only
            // action(false) runs and no callback fires.
            action(true)
        } else {
            action(false)
        }
    }

    companion object {
        const val NAME = "InterstitialBackfillLoader"
    }
}
