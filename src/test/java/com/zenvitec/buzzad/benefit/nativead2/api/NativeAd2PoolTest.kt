package com.zenvitec.buzzad.benefit.nativead2.api

import android.app.Application
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.BuzzAdBenefitTestSupport
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrl
import com.zenvitec.lib.endpoint.ServerUrlSettings
import io.selvedex.stub.SdkServer
import java.net.URLDecoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Native ad 2.0: a pool loads a batch of the unit's ads from the ad server, and each binder key
 * takes the next pooled ad into its views; an empty answer ends in an error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NativeAd2PoolTest {
    private lateinit var server: SdkServer
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = SdkServer()
        ServerUrlSettings.set(ServerDomain.BASE, ServerUrl(server.url()))
        server.answer("/v1/sessions", """{"session_key":"k1","user_device_id":1,"user_id":"user-1"}""")
        BuzzAdBenefitTestSupport.reset()
        BuzzAdBenefit.init(context, BuzzAdBenefitConfig.Builder(context).build())
        BuzzAdBenefit.setUserProfile(UserProfile.Builder().userId("user-1").adId("ifa-1").build())
        await { BuzzAdBenefitBase.getInstance().core.authManager.hasSession().takeIf { it } }
    }

    @After
    fun tearDown() {
        BuzzAdBenefitTestSupport.reset()
        server.close()
    }

    private fun <T : Any> await(read: () -> T?): T {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        fail("timed out")
        throw AssertionError()
    }

    private fun ads(vararg titles: String) = titles.mapIndexed { i, title ->
        """{"id":${i + 1},"title":"$title","description":"about $title","reward":5,"revenue_type":"cpc","creative":{"click_url":"${server.url()}/click/$i"}}"""
    }.joinToString(",", """{"code":0,"result":{"cursor":"c1","ads":[""", "]}}")

    private fun poolInit(pool: NativeAd2Pool, count: Int): Any {
        var result: Any? = null
        pool.init(count, object : NativeAd2PoolInitListener {
            override fun onLoaded(adCount: Int) { result = adCount }
            override fun onError(error: AdError) { result = error }
        })
        return await { result }
    }

    private fun binder(pool: NativeAd2Pool, adKey: Int, titles: MutableList<String>): Pair<NativeAd2ViewBinder, TextView> {
        val title = TextView(context)
        val binder = NativeAd2ViewBinder.Builder()
            .nativeAd2View(NativeAd2View(context))
            .mediaView(MediaView(context))
            .ctaView(DefaultCtaView(context))
            .titleTextView(title)
            .descriptionTextView(TextView(context))
            .iconImageView(ImageView(context))
            .build("native-1")
        binder.setPool(adKey, pool)
        binder.addNativeAd2StateChangedListener(object : NativeAd2StateChangedListener {
            override fun onRequested() {}
            override fun onNext(nativeAd2: NativeAd2) { titles.add(nativeAd2.getTitle()) }
            override fun onComplete() {}
            override fun onError(error: AdError) { titles.add("error:${error.adErrorType}") }
        }, adKey)
        return binder to title
    }

    @Test
    fun poolLoadsABatchAndEachKeyTakesTheNextPooledAdBeforeAskingForOne() {
        server.answer("/api/v3/ads", ads("First", "Second"))
        val pool = NativeAd2Pool("native-1")
        assertEquals(2, poolInit(pool, 2))
        val batch = URLDecoder.decode(server.await("/api/v3/ads", 1).single().body, "UTF-8")
        // Two ads, with no image, SDK or large SDK banner ads among the types asked for.
        assertTrue(batch, batch.contains("size=2"))
        assertFalse(batch, batch.contains("\"IMAGE\"") || batch.contains("\"SDK\"") || batch.contains("SDK_BANNER_LARGE"))

        val titles = mutableListOf<String>()
        val (first, firstTitle) = binder(pool, 0, titles)
        first.bind(0)
        await { titles.firstOrNull() }
        val (second, _) = binder(pool, 1, titles)
        second.bind(1)
        await { titles.getOrNull(1) }
        assertEquals(listOf("First", "Second"), titles)
        assertEquals("First", firstTitle.text.toString())
        assertEquals(1, server.requests.count { it.uri.startsWith("/api/v3/ads") })

        // The pool is used up: a third key loads one ad of its own.
        server.answer("/api/v3/ads", ads("Third"))
        val (third, _) = binder(pool, 2, titles)
        third.bind(2)
        assertEquals("Third", await { titles.getOrNull(2) })
        assertTrue(URLDecoder.decode(server.await("/api/v3/ads", 2)[1].body, "UTF-8").contains("size=1"))
    }

    @Test
    fun anEmptyAnswerFailsTheInitAndABindThatFindsNoAdReportsTheError() {
        server.answer("/api/v3/ads", ads())
        val pool = NativeAd2Pool("native-1")
        assertEquals(AdError.AdErrorType.EMPTY_RESPONSE, (poolInit(pool, 3) as AdError).adErrorType)

        val titles = mutableListOf<String>()
        binder(pool, 0, titles).first.bind(0)
        assertEquals("error:EMPTY_RESPONSE", await { titles.firstOrNull() })
    }

    @Test
    fun aBinderNeedsItsMediaView() {
        try {
            NativeAd2ViewBinder.Builder().nativeAd2View(NativeAd2View(context)).build("native-1")
            fail("built without a media view")
        } catch (e: Exception) {
            assertEquals("MediaView is not bound.", e.message)
        }
    }
}
