/*
 * Puts a third-party SDK native ad into a RecyclerView holder. Binding goes through the overloaded
 * onBindViewHolder that takes an SdkRenderer and NativeAd. It swaps the holder's contents for a
 * fresh NativeAdView, lets the renderer fill it through an AdnViewBinder, then binds the NativeAd
 * to the same view. Set sessionId and launcher before binding, since each bind copies them into
 * the new view. A null renderer collapses the container.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.ad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenvitec.adnadloader.AdnViewBinder
import com.zenvitec.adnadloader.SdkAdClickListener
import com.zenvitec.adnadloader.SdkRenderer
import com.zenvitec.buzzad.benefit.presentation.BuzzImageLoader
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder

internal class SdkAdsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var sessionId: String? = null
    var launcher: Launcher? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with the parent for layout params but not attached, as RecyclerView attaches
        // holders itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bzv_view_feed_sdk_ad_container, parent, false)
        return object : RecyclerView.ViewHolder(view) {

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun getItemCount(): Int {
        return 0
    }

    fun onBindViewHolder(holder: RecyclerView.ViewHolder, sdkRenderer: SdkRenderer?, nativeAd: NativeAd) {
        val parentView = holder.itemView as ViewGroup
        sdkRenderer?.let {
            bindSdkAd(parentView, it, nativeAd, sessionId, launcher)
            setViewVisible(parentView, true)
        }

        // Without a renderer the container is hidden and given zero size so the row takes no
        // space.
        if (sdkRenderer == null) {
            setViewVisible(parentView, false)
        }
    }

    /**
     * Visible means full width and content height; hidden means GONE with 0×0 params, reassigned
     * so the change is applied.
     */
    private fun setViewVisible(view: View, visible: Boolean) {
        val layoutParams = view.layoutParams
        if (visible) {
            view.visibility = View.VISIBLE
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            view.visibility = View.GONE
            layoutParams.width = 0
            layoutParams.height = 0
        }
        view.layoutParams = layoutParams
    }

    private fun bindSdkAd(parentView: ViewGroup, sdkRenderer: SdkRenderer, nativeAd: NativeAd, sessionId: String?, launcher: Launcher?) {
        // The layout's root is cast to NativeAdView, so it must be one.
        val view = LayoutInflater.from(parentView.context).inflate(R.layout.bz_view_feed_sdk_ad, parentView, false)
        val nativeAdView = view as NativeAdView
        nativeAdView.setSessionId(sessionId)
        nativeAdView.setLauncher(launcher)

        // Clearing first keeps a recycled holder from stacking a second ad view.
        parentView.removeAllViews()
        parentView.addView(nativeAdView)

        // Container, description and media views are required; the rest are optional slots.
        val builder = AdnViewBinder.Builder(
                nativeAdView.findViewById(R.id.nativeAdContainerView),
                nativeAdView.findViewById(R.id.textDescription),
                nativeAdView.findViewById(R.id.mediaView)
        )
                .setProfileIconView(nativeAdView.findViewById(R.id.imageIcon))
                .setProfileNameTextView(nativeAdView.findViewById(R.id.textTitle))
                .setCtaView(nativeAdView.findViewById(R.id.ctaView))
                .setSponsoredLayout(nativeAdView.findViewById(R.id.sponsoredLayout))
                .setSdkAdClickListener(object : SdkAdClickListener {
                    override fun onAdClicked(view: View) {
                        // SDK clicks are forwarded so NativeAdView handles them as its own.
                        nativeAdView.onSdkAdClicked()
                    }
                })

        val binder = builder.build()
        sdkRenderer.render(binder, BuzzImageLoader(nativeAdView.context))

        // Runs after render and binds the NativeAd to the same media and CTA views the SDK binder
        // used.
        NativeAdViewBinder.Builder(nativeAdView, nativeAdView.findViewById(R.id.mediaView))
                .ctaView(nativeAdView.findViewById(R.id.ctaView))
                .build()
                .bind(nativeAd)
    }
}
