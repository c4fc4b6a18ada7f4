/*
 * Fills a host-supplied layout with an AdFit native ad held by a binder. render first forwards SDK
 * clicks to the host listener when one is given. It then builds an AdFitNativeAdLayout by wrapping
 * the host's container and media views in AdFit views, registering the title, optional body and
 * profile views, and adding a sponsored label; finally it binds the ad to that layout. destroy
 * unbinds the ad. Because render rewrites the host's view tree, calling it twice on the same views
 * nests a second set of AdFit wrappers.
 */
package com.zenvitec.adnadloader.adfit

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenvitec.adnadloader.AdnViewBinder
import com.zenvitec.adnadloader.SdkAdClickListener
import com.zenvitec.adnadloader.SdkRenderer
import com.zenvitec.imageloader.ImageLoader
import com.kakao.adfit.ads.na.AdFitMediaView
import com.kakao.adfit.ads.na.AdFitNativeAdBinder
import com.kakao.adfit.ads.na.AdFitNativeAdLayout
import com.kakao.adfit.ads.na.AdFitNativeAdView

class AdFitRenderer(
    private val adFitNativeAdBinder: AdFitNativeAdBinder
) : SdkRenderer() {

    override fun render(adnViewBinder: AdnViewBinder, imageLoader: ImageLoader) {
        adnViewBinder.sdkAdClickListener?.let {
            setClickListener(it)
        }
        val layout = buildNativeAdLayout(adnViewBinder)
        adFitNativeAdBinder.bind(layout)
    }

    private fun buildNativeAdLayout(adnViewBinder: AdnViewBinder): AdFitNativeAdLayout {
        val adFitNativeAdView = createContainerView(adnViewBinder.containerView)
        val builder = AdFitNativeAdLayout.Builder(adFitNativeAdView)
            .setTitleView(adnViewBinder.titleTextView)
            .setMediaView(createMediaView(adnViewBinder.mediaView))
        // Body and profile views are registered only when the binder has them; title and media are
        // always set.
        adnViewBinder.bodyTextView?.let { builder.setBodyView(it) }
        adnViewBinder.profileIconView?.let { builder.setProfileIconView(it) }
        adnViewBinder.profileNameTextView?.let { builder.setProfileNameView(it) }
        // The CTA view is not registered with the builder and relies on clickTitleView instead.
        adnViewBinder.ctaView?.setOnClickListener { view ->
            clickTitleView(adnViewBinder, view)
        }
        // The label is added before the null check, so each render adds one more label to a
        // present sponsoredLayout. When it is null, the exception comes after the container and
        // media views have already been rewrapped.
        val sponsoredBox = adnViewBinder.sponsoredLayout?.also {
            addSponsoredText(it)
        }
        if (sponsoredBox != null) {
            return builder.build()
        } else {
            throw RuntimeException("sponsoredLayout is required for AdFit Native Ad")
        }
    }

    private fun addSponsoredText(sponsoredLayout: ViewGroup) {
        val context = sponsoredLayout.context
        sponsoredLayout.addView(createSponsoredTextView(context))
    }

    // The CTA view forwards its click to the title view, which the AdFit SDK tracks.
    private fun clickTitleView(viewBinder: AdnViewBinder, view: View) {
        // callOnClick does nothing if the title view has no click listener.
        viewBinder.titleTextView.callOnClick()
    }

    private fun setClickListener(sdkAdClickListener: SdkAdClickListener) {
        adFitNativeAdBinder.setOnAdClickListener(object : AdFitNativeAdBinder.OnAdClickListener {
            override fun onAdClicked(view: View) {
                sdkAdClickListener.onAdClicked(view)
            }
        })
    }

    override fun destroy() {
        adFitNativeAdBinder.unbind()
    }

    private fun getActivityContext(view: View): Context {
        val context = view.context
        // Only one level is unwrapped: a ContextWrapper whose base is an Activity yields that
        // Activity, and any other context is returned unchanged.
        if (context is ContextWrapper && context.baseContext is Activity) {
            return context.baseContext
        }

        return context
    }

    // Moves all children of parentView into subParentView and puts subParentView in their place.
    private fun wrapChildren(parentView: ViewGroup, subParentView: ViewGroup) {
        // Only width and height are copied, because the constructor taking plain
        // ViewGroup.LayoutParams is selected for this type.
        val layoutParams = FrameLayout.LayoutParams(parentView.layoutParams)
        subParentView.layoutParams = layoutParams
        // Children are collected first, because removing them while indexing would shift their
        // positions.
        val childViews = ArrayList<View>()
        for (i in 0 until parentView.childCount) {
            childViews.add(parentView.getChildAt(i))
        }
        parentView.removeAllViews()
        for (childView in childViews) {
            subParentView.addView(childView)
        }
        // The wrapper ends up as the parent's only child, holding the former children in their
        // original order.
        parentView.addView(subParentView)
    }

    private fun createContainerView(containerView: ViewGroup): AdFitNativeAdView {
        val container = AdFitNativeAdView(getActivityContext(containerView))
        wrapChildren(containerView, container)
        return container
    }

    private fun createMediaView(mediaViewContainer: ViewGroup): AdFitMediaView {
        val mediaView = AdFitMediaView(getActivityContext(mediaViewContainer))
        wrapChildren(mediaViewContainer, mediaView)
        return mediaView
    }
}
