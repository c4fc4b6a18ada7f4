/*
 * Checks BuzzAdBenefit.init end to end against a stub server. Init builds the process-wide SDK
 * base once, records the init and app-resume events through BenefitBI, and stores events in the BI
 * library's database. It also registers the dependency providers that the feed, pop and native
 * views look up by key. setUp and tearDown both reset the singletons and the provider map, and the
 * base domain points at a fresh stub before init reads it.
 */
package com.zenvitec.buzzad.benefit

import android.app.Activity
import android.app.Application
import com.zenvitec.bi.data.repository.event.local.BIDatabase
import com.zenvitec.bi.domain.EventsRepository
import com.zenvitec.bi.entity.Event
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature
import com.zenvitec.buzzad.benefit.config.UnitConfig
import com.zenvitec.buzzad.benefit.core.ad.AdConfig
import com.zenvitec.buzzad.benefit.core.models.UserProfile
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
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import io.reactivex.schedulers.Schedulers
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitProvider
import com.zenvitec.buzzad.benefit.interactor.PopInteractor
import com.zenvitec.buzzad.benefit.pop.di.PopComponentProvider
import com.zenvitec.buzzad.benefit.presentation.di.NativeComponentProvider
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider
import com.zenvitec.buzzad.benefit.presentation.media.TickerView
import com.zenvitec.dagger.base.Injection

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuzzAdBenefitTest {
    private lateinit var server: ZlibStubServer
    /**
     * Collects "type/name" strings from the recording repository used in the first test.
     */
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        server = ZlibStubServer()
        ServerUrlSettings.set(ServerDomain.BASE, ServerUrl(server.baseUrl()))
        // Without this reset, an instance left by an earlier test would make init a no-op, as the
        // ignored second init below shows.
        BuzzAdBenefitTestSupport.reset()
    }

    @After
    fun tearDown() {
        BuzzAdBenefitTestSupport.reset()
        server.close()
    }

    /**
     * A bare unit config with no launcher, given as the pop config so lookups by unit id and class
     * can be checked.
     */
    private class PopUnit(override val unitId: String) : UnitConfig {
        override val launcher: com.zenvitec.buzzad.benefit.presentation.Launcher? = null
        override fun onInitialized(context: android.content.Context) {}
    }

    @Test
    fun initBuildsTheSdkBaseOnceAndTracksTheStartAndAppResumes() {
        val context = RuntimeEnvironment.getApplication()
        // The recording repository is installed before init, so the init_sdk event that init saves
        // is captured here instead of stored.
        BenefitBI.eventsRepository = object : EventsRepository {
            override fun saveEvent(event: Event) { events.add("${event.type}/${event.name}") }
        }
        assertFalse(BuzzAdBenefit.isInitialized())
        assertNull(BuzzAdBenefit.getPrivacyPolicyManager())

        val config = BuzzAdBenefitConfig.Builder(context).setPopConfig(PopUnit("pop-1")).build()
        BuzzAdBenefit.init(context, config)

        assertTrue(BuzzAdBenefit.isInitialized())
        assertNotNull(BuzzAdBenefit.getPrivacyPolicyManager())
        assertNotNull(BuzzAdBenefit.getUserProfile())
        // The base the feed and pop read is the one init built, with the same config.
        assertSame(config, BuzzAdBenefitBase.getInstance().config)
        // The caller hands in only its context: the app id is that app's package name.
        assertEquals(context.packageName, config.appId)
        assertNotNull(BuzzAdBenefitBase.getInstance().benefitBaseComponent.unitManager())
        // Init itself records exactly one event: init_sdk/app_open.
        assertEquals(listOf("init_sdk/app_open"), events)

        // Unit configs are found by unit id and type; others read as absent.
        assertNotNull(config.getUnitConfig(unitId = "pop-1", clazz = PopUnit::class.java))
        assertNull(config.getUnitConfig(unitId = "other", clazz = PopUnit::class.java))
        assertNull(config.feedConfig as UnitConfig?)

        // The AD feature the pop reads is always prepared: a user is anonymous until given an id.
        val anonymous = config.getFeatureConfig(ConfigurableFeature.AD, AdConfig::class.java).isAnonymousUsecase
        // isAnonymousUsecase is evaluated again on every execute. Setting a profile with a user id
        // therefore flips its result from true to false with no new config.
        assertTrue(anonymous.execute())
        BuzzAdBenefit.setUserProfile(UserProfile.Builder().userId("user-1").build())
        assertFalse(anonymous.execute())

        // A second init is ignored.
        BuzzAdBenefit.init(context, BuzzAdBenefitConfig.Builder(context).build())
        assertSame(config, BuzzAdBenefit.getInstance().config)

        // Going from no started activity to one tracks an app resume; a second one does not.
        Robolectric.buildActivity(Activity::class.java).create().start()
        Robolectric.buildActivity(Activity::class.java).create().start()
        assertEquals(listOf("init_sdk/app_open", "app_resume/app_open"), events)
    }

    @Test
    fun initJoinsTheSdksEventsToTheBiLibrarysEventStore() {
        val context = RuntimeEnvironment.getApplication()
        // No repository is set after reset, so init connects BenefitBI to the BI library, whose
        // database is named BenefitBI.INSTANCE_NAME.
        BuzzAdBenefit.init(context, BuzzAdBenefitConfig.Builder(context).build())
        BenefitBI.trackEvent("42", "feed", "show", mapOf("n" to 1))
        BenefitBI.trackEvent("", "feed", "close", null)

        // Opens the database under the same instance name to read back what the SDK stored.
        val dao = BIDatabase.createInstance(context, BenefitBI.INSTANCE_NAME).eventDao()
        val end = System.currentTimeMillis() + 10000
        var stored = dao.getEvents(0, 10).subscribeOn(Schedulers.io()).blockingGet()
        // Saves finish asynchronously. The loop polls for up to 10 s for the three rows and runs
        // main-looper tasks between reads.
        while (stored.size < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            stored = dao.getEvents(0, 10).subscribeOn(Schedulers.io()).blockingGet()
        }
        assertEquals(listOf("init_sdk/app_open", "feed/show", "feed/close"), stored.map { "${it.type}/${it.name}" })
        // A numeric unit id is kept; an empty one is sent without a unit.
        assertEquals(listOf(null, 42L, null), stored.map { it.unitId })
    }

    @Test
    fun initRegistersTheProvidersTheFeedPopAndNativeViewsRead() {
        val context = RuntimeEnvironment.getApplication()
        // As the cash-button code calls it: only the context, no unit configs.
        BuzzAdBenefit.init(context, BuzzAdBenefitConfig.Builder(context).build())

        // Providers are registered under string keys; init puts BuzzAdBenefitProvider under
        // "BuzzAdBenefit".
        val provider = Injection.providerMap["BuzzAdBenefit"]
        assertTrue(provider is BuzzAdBenefitProvider)
        val feeds = provider as FeedComponentProvider
        // Requesting a feed component records it as the last one for that id. An id never
        // requested, such as "feed-2", gives null.
        val feed = feeds.getFeedComponent("feed-1")
        assertNotNull(feed.feedHandler())
        assertSame(feed, feeds.getLastFeedComponent("feed-1"))
        assertNull(feeds.getLastFeedComponent("feed-2"))
        // The main component shares the SDK base that init set up.
        val main = (provider as BuzzAdBenefitProvider).buzzAdBenefitComponent
        assertSame(BuzzAdBenefitBase.getInstance().benefitBaseComponent, main.baseComponent)
        assertSame(BuzzAdBenefitBase.getInstance().core.authManager, main.authManager)

        val ticker = TickerView(context)
        (provider as NativeComponentProvider).getNativeComponent("native-1").inject(ticker)
        assertNotNull(ticker.nativeAdTickerManager)

        // The pop provider is registered on top of it; a pop unit needs its config.
        val pop = Injection.providerMap["BuzzAdBenefit-pop"] as PopComponentProvider
        assertSame(pop, PopInteractor.getPopProvider())
        // This init was given no pop unit config, so asking for "pop-1" throws
        // IllegalStateException.
        assertThrows(IllegalStateException::class.java) { pop.getPopComponent(context, "pop-1") }
    }
}
