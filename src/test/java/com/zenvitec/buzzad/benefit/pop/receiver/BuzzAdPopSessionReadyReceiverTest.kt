package com.zenvitec.buzzad.benefit.pop.receiver

import android.app.Application
import android.os.Bundle
import android.os.Looper
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.BuzzAdBenefitTestSupport
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrl
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.stub.ZlibStubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Pop's remote config and unit settings wait for the user's session: the session-ready receiver
 * starts PopRemoteConfig for the pop unit once the SDK has a session, and the values then come from
 * the config and unit servers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuzzAdPopSessionReadyReceiverTest {
    private lateinit var server: ZlibStubServer

    @Before
    fun setUp() {
        server = ZlibStubServer()
        ServerUrlSettings.set(ServerDomain.BASE, ServerUrl(server.baseUrl()))
        BuzzAdBenefitTestSupport.reset()
        resetPopRemoteConfig()
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
            .applicationInfo!!.metaData = Bundle().apply { putString(BuzzAdBenefitConfig.META_DATA_APP_ID, "app-9") }
        BuzzAdBenefit.init(context, BuzzAdBenefitConfig.Builder(context).build())
    }

    @After
    fun tearDown() {
        BuzzAdBenefitTestSupport.reset()
        resetPopRemoteConfig()
        server.close()
    }

    // PopRemoteConfig is a process-wide singleton that Robolectric keeps between test classes.
    private fun resetPopRemoteConfig() {
        PopRemoteConfig::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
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
    fun popRemoteConfigStartsOnTheSessionAndReadsThePopUnitsConfigAndSettings() {
        server.putConfig("app-9", "pop-1", "buzzad_pop_base_reward_multiplier", "1.5")
        server.putConfig("app-9", "pop-1", "buzzad_pop_preview_interval_min", "3")
        server.putUnit("pop-1", "POP", true, 2, 4)
        val profile = UserProfile.Builder().userId("user-1").adId("ifa-1").build()
        BuzzAdPopSessionReadyReceiver(RuntimeEnvironment.getApplication(), "pop-1", profile).register()

        // No session yet: defaults.
        val popRemoteConfig = PopRemoteConfig.getInstance()
        assertEquals(10, popRemoteConfig.getBaseReward(10))
        assertEquals(120_000L, popRemoteConfig.getPreviewInterval(120_000L))
        assertFalse(popRemoteConfig.getBenefitSettings().isBannerActive)

        BuzzAdBenefit.setUserProfile(profile)

        await { popRemoteConfig.getBenefitSettings().takeIf { it.isBannerActive } }
        assertEquals(2, popRemoteConfig.getBenefitSettings().bannerFirstPosition)
        await { popRemoteConfig.getBaseReward(10).takeIf { it == 15 } }
        // The interval is given in minutes.
        assertEquals(180_000L, popRemoteConfig.getPreviewInterval(120_000L))
    }
}
