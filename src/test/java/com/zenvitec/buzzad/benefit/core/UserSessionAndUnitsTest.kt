package com.zenvitec.buzzad.benefit.core

import android.app.Application
import android.os.Bundle
import android.os.Looper
import com.zenvitec.buzzad.benefit.BaseRewardManager
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.BuzzAdBenefitTestSupport
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.ad.AdRequestConfig
import com.zenvitec.buzzad.benefit.core.ad.AdsLoader
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrl
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.stub.ZlibStubServer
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
 * The user's session, the unit settings and the base reward, as the feed and pop reach them
 * through the SDK base after BuzzAdBenefit.init.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserSessionAndUnitsTest {
    private lateinit var server: ZlibStubServer

    @Before
    fun setUp() {
        server = ZlibStubServer()
        ServerUrlSettings.set(ServerDomain.BASE, ServerUrl(server.baseUrl()))
        BuzzAdBenefitTestSupport.reset()
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
            .applicationInfo!!.metaData = Bundle().apply { putString(BuzzAdBenefitConfig.META_DATA_APP_ID, "app-9") }
        BuzzAdBenefit.init(context, BuzzAdBenefitConfig.Builder(context).build())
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

    @Test
    fun adsWaitForTheUsersSessionWhichSettingTheProfileRequests() {
        val errors = mutableListOf<AdError>()
        AdsLoader("feed-1").load(object : AdsLoader.OnAdsLoadedListener {
            override fun onAdsLoaded(ads: Collection<Ad>) = fail("no ads without a session")
            override fun onError(error: AdError) { errors.add(error) }
        }, AdRequestConfig.Builder().build())
        assertEquals(AdError.AdErrorType.NOT_INITIALIZED, await { errors.firstOrNull() }.adErrorType)

        BuzzAdBenefit.setUserProfile(UserProfile.Builder().userId("user-1").adId("ifa-1").build())

        val profile = await { BuzzAdBenefit.getUserProfile()?.takeIf { !it.sessionKey.isNullOrEmpty() } }
        assertEquals("user-1", profile.userId)
        assertEquals(1L, profile.userDeviceId)
        assertTrue(BuzzAdBenefitBase.getInstance().core.authManager.hasSession())
    }

    @Test
    fun unitSettingsComeFromTheUnitServerAndNoUserHasNoBaseReward() {
        server.putUnit("feed-1", "FEED", true, 3, 5)
        val component = BuzzAdBenefitBase.getInstance().benefitBaseComponent
        val unitManager = component.unitManager()
        assertFalse(unitManager.getBenefitSettings("feed-1").isBannerActive)

        // The settings arrive on the main thread.
        var result: com.zenvitec.buzzad.benefit.core.unit.model.BenefitSettings? = null
        unitManager.fetchBenefitSettings("feed-1").subscribe({ result = it }, { fail(it.toString()) })
        val fetched = await { result }
        assertTrue(fetched.isBannerActive)
        assertEquals(3, fetched.bannerFirstPosition)
        assertEquals(5, fetched.bannerRatio)

        val rewards = mutableListOf<Int>()
        component.baseRewardManager().getAvailableFeedBaseReward("feed-1", object : BaseRewardManager.BaseRewardListener {
            override fun onBaseRewardLoaded(reward: Int) { rewards.add(reward) }
        })
        assertEquals(listOf(0), rewards)
    }
}
