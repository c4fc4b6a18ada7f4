/*
 * Checks that SdkRendererFactory and SdkBannerProviderFactory turn AdnAdLoadData into renderers or
 * banner providers, and how those fill the views of a binder. Each factory returns an RxJava
 * Single, which await subscribes to with a TestObserver and completes by draining the main looper.
 * The native renderer wraps the container's children in the network's ad view and passes clicks to
 * the binder's listener. The banner providers write into the binder's views and report events to
 * its listener.
 */
package com.zenvitec.adnadloader

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.kakao.adfit.ads.na.AdFitNativeAdView
import com.zenvitec.imageloader.ImageLoader
import com.zenvitec.imageloader.Options
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SdkRendererFactoryTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Does nothing, so rendering never loads an image.
     */
    private val imageLoader = object : ImageLoader {
        override fun displayImage(url: String?, imageView: android.widget.ImageView, options: Options?) = Unit
    }

    /**
     * test() subscribes at once, and draining the main looper lets work posted there finish, so
     * the observer already holds its value or error when it is returned.
     */
    private fun <T : Any> await(single: io.reactivex.Single<T>): io.reactivex.observers.TestObserver<T> {
        val observer = single.test()
        shadowOf(Looper.getMainLooper()).idle()
        return observer
    }

    @Test
    fun adFitNativeAdRendersIntoTheGivenViews() {
        val data = AdnAdLoadData.Builder(AdnAdLoadData.AdnNetwork.ADFIT_NATIVE, "adfit-unit").build()
        // single() fails unless the factory emitted exactly one renderer.
        val renderer = await(SdkRendererFactory(context).create(data)).values().single()

        // The container gets fixed layout params before rendering.
        val container = FrameLayout(context).apply { layoutParams = FrameLayout.LayoutParams(300, 200) }
        val title = TextView(context)
        val media = FrameLayout(context)
        val sponsored = LinearLayout(context)
        container.addView(title)
        container.addView(media)
        container.addView(sponsored)
        val clicks = mutableListOf<View>()
        renderer.render(
            AdnViewBinder.Builder(container, title, media)
                .setSponsoredLayout(sponsored)
                .setSdkAdClickListener(object : SdkAdClickListener {
                    override fun onAdClicked(view: View) {
                        clicks += view
                    }
                })
                .build(),
            imageLoader
        )

        // The container's children now sit in the network's ad view, with a sponsored label added.
        assertTrue(container.getChildAt(0) is AdFitNativeAdView)
        assertEquals(context.getString(R.string.default_sponsored_text), (sponsored.getChildAt(0) as TextView).text)
        // The click on the title must reach the binder's SdkAdClickListener with the title view
        // itself.
        title.performClick()
        assertEquals(listOf<View>(title), clicks)
    }

    @Test
    fun bannerNetworksAreNotNativeRenderers() {
        val data = AdnAdLoadData.Builder(AdnAdLoadData.AdnNetwork.IGAWORKS_BANNER, "p").build()
        val observer = await(SdkRendererFactory(context).create(data))
        // A banner network is refused by the renderer factory with an IllegalStateException
        // instead of a renderer.
        assertTrue(observer.errors().single() is IllegalStateException)
    }

    @Test
    fun igaworksNativeBannerBindsItsTextIntoTheBinder() {
        val data = AdnAdLoadData.Builder(AdnAdLoadData.AdnNetwork.IGAWORKS_NATIVE, "igaw-native").build()
        val provider = await(SdkBannerProviderFactory().create(context, data)).values().single()

        val container = FrameLayout(context)
        val media = FrameLayout(context)
        val title = TextView(context)
        container.addView(media)
        val events = mutableListOf<String>()
        provider.bind(context, AdnBannerViewBinder.Builder(container, media)
            .setTitleTextView(title)
            .setBannerAdEventListener(object : SdkBannerProvider.BannerAdEventListener {
                override fun onAdLoaded() { events += "loaded" }
                override fun onAdFailed(throwable: Throwable) { events += "failed" }
                override fun onAdClicked() { events += "clicked" }
            })
            .build())

        // Here the title text is the unit id the load data was built with.
        assertEquals("igaw-native", title.text.toString())
        // Binding reports loaded exactly once, with no failure or click.
        assertEquals(listOf("loaded"), events)
    }

    @Test
    fun igaworksBannerBoundAgainIntoTheSameContainerStaysVisible() {
        val data = AdnAdLoadData.Builder(AdnAdLoadData.AdnNetwork.IGAWORKS_BANNER, "igaw-banner").build()
        val provider = await(SdkBannerProviderFactory().create(context, data)).values().single()

        val container = FrameLayout(context)
        val media = FrameLayout(context)
        container.addView(media)
        val binder = AdnBannerViewBinder.Builder(container, media).build()
        provider.bind(context, binder)
        // The same binder is bound a second time into the same container, and its first media
        // child must still end up visible.
        provider.bind(context, binder)

        assertEquals(View.VISIBLE, media.getChildAt(0).visibility)
    }
}
