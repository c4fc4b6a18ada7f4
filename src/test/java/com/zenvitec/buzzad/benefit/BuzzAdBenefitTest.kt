package com.zenvitec.buzzad.benefit

import android.app.Activity
import android.app.Application
import com.zenvitec.buzzad.benefit.config.UnitConfig
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrl
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.stub.ZlibStubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuzzAdBenefitTest {
    private lateinit var server: ZlibStubServer
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        server = ZlibStubServer()
        ServerUrlSettings.set(ServerDomain.BASE, ServerUrl(server.baseUrl()))
        BenefitBI.eventSink = BenefitBI.EventSink { _, type, name, _ -> events.add("$type/$name") }
        BuzzAdBenefitTestSupport.reset()
    }

    @After
    fun tearDown() {
        BenefitBI.eventSink = null
        BuzzAdBenefitTestSupport.reset()
        server.close()
    }

    private class PopUnit(override val unitId: String) : UnitConfig {
        override val launcher: com.zenvitec.buzzad.benefit.presentation.Launcher? = null
        override fun onInitialized(context: android.content.Context) {}
    }

    @Test
    fun initBuildsTheSdkBaseOnceAndTracksTheStartAndAppResumes() {
        val context = RuntimeEnvironment.getApplication()
        assertFalse(BuzzAdBenefit.isInitialized())
        assertNull(BuzzAdBenefit.getPrivacyPolicyManager())

        val config = BuzzAdBenefitConfig.Builder(context).setPopConfig(PopUnit("pop-1")).build()
        BuzzAdBenefit.init(context, config)

        assertTrue(BuzzAdBenefit.isInitialized())
        assertNotNull(BuzzAdBenefit.getPrivacyPolicyManager())
        assertNotNull(BuzzAdBenefit.getUserProfile())
        // The base the feed and pop read is the one init built, with the same config.
        assertSame(config, BuzzAdBenefitBase.getInstance().config)
        assertNotNull(BuzzAdBenefitBase.getInstance().benefitBaseComponent.unitManager())
        assertEquals(listOf("init_sdk/app_open"), events)

        // Unit configs are found by unit id and type; others read as absent.
        assertNotNull(config.getUnitConfig(unitId = "pop-1", clazz = PopUnit::class.java))
        assertNull(config.getUnitConfig(unitId = "other", clazz = PopUnit::class.java))
        assertNull(config.feedConfig as UnitConfig?)

        // A second init is ignored.
        BuzzAdBenefit.init(context, BuzzAdBenefitConfig.Builder(context).build())
        assertSame(config, BuzzAdBenefit.getInstance().config)

        // Going from no started activity to one tracks an app resume; a second one does not.
        Robolectric.buildActivity(Activity::class.java).create().start()
        Robolectric.buildActivity(Activity::class.java).create().start()
        assertEquals(listOf("init_sdk/app_open", "app_resume/app_open"), events)
    }
}
