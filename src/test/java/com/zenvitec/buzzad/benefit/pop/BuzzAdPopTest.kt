/*
 * Exercises Pop end to end under Robolectric: SDK init against a stub server, opt-in activation,
 * the overlay service drawing its icon, and the reactions to taps, unlocks, notification clicks,
 * server preview messages and a refused overlay permission. Each test gets a fresh stub server and
 * a freshly initialised SDK in setUp. tearDown destroys the service, clears WorkManager, SDK state
 * and PopRemoteConfig, and closes the server. Tests that need the overlay service must call
 * activateAndStartTheService before show, because Robolectric only records service starts.
 * Progress on the main looper and on background work is polled through await.
 */
package com.zenvitec.buzzad.benefit.pop

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.BuzzAdBenefitTestSupport
import com.zenvitec.buzzad.benefit.pop.inapppop.BuzzAdInAppPop
import com.zenvitec.buzzad.benefit.pop.optin.BuzzAdPopOptInManager
import com.zenvitec.buzzad.benefit.pop.permission.BuzzPermissionActivity
import com.zenvitec.buzzad.benefit.pop.presentation.DefaultPopControlService
import com.zenvitec.buzzad.benefit.pop.preview.data.source.local.CustomPreviewMessageConfigLocalDataSource
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrl
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.stub.ZlibStubServer
import com.google.gson.JsonParser
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import io.eldavik.hover.HoverView
import io.eldavik.hover.IconView
import io.eldavik.hover.MessageView
import java.time.Duration
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * Pop from the SDK start: BuzzAdBenefit.init (through PopConfig, BuzzAdPop.initialize), activate, show, the
 * overlay service drawing the icon, and a tap on it opening the Pop feed screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuzzAdPopTest {
    /**
     * A new stub per test; its base URL becomes the BASE domain before init, so the SDK's requests
     * go to it.
     */
    private lateinit var server: ZlibStubServer
    private lateinit var app: Application
    /**
     * Set only by the listener's callbacks, and polled by await after activate.
     */
    private var activated = false
    private var failed = false
    /**
     * Stays null in tests that never start the service, such as the refused-permission one, so
     * tearDown skips the destroy there.
     */
    private var service: ServiceController<DefaultPopControlService>? = null
    private val listener = object : BuzzAdPop.PopActivateListener {
        override fun onActivated() { activated = true }
        override fun onActivationFailed(error: Throwable) { failed = true }
    }

    @Before
    fun setUp() {
        server = ZlibStubServer()
        ServerUrlSettings.set(ServerDomain.BASE, ServerUrl(server.baseUrl()))
        // Runs before init, so init does not start on top of an earlier test's SDK state.
        BuzzAdBenefitTestSupport.reset()
        resetPopRemoteConfig()
        app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The unit id "pop-feed" is the one the tap test expects as PopContentActivity's unit
        // extra and the one the preview test configures on the server.
        val popConfig = PopConfig.Builder(FeedConfig.Builder("pop-feed").build()).build()
        BuzzAdBenefit.init(app, BuzzAdBenefitConfig.Builder(app).setFeedConfig(popConfig.feedConfig).setPopConfig(popConfig).build())
    }

    @After
    fun tearDown() {
        // Its bus subscriptions would otherwise move this test's overlay windows in later tests.
        service?.destroy()
        // The service schedules work through WorkManager, so this is cleared before the SDK reset.
        resetWorkManager()
        BuzzAdBenefitTestSupport.reset()
        resetPopRemoteConfig()
        server.close()
    }

    // PopRemoteConfig is a process-wide singleton that Robolectric keeps between test classes.
    private fun resetPopRemoteConfig() {
        // Clears the static INSTANCE field through reflection, because it survives between tests
        // in the same process.
        PopRemoteConfig::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Polls done for up to 10 seconds of wall-clock time and fails with "timed out waiting for
     * <what>".
     */
    private fun await(what: String, step: Duration = Duration.ZERO, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            // Duration.ZERO runs only main-looper tasks already due; a step also advances the
            // clock. For example, a 50 ms step reaches a 500 ms delay after 10 passes.
            shadowOf(Looper.getMainLooper()).idleFor(step)
            // Gives background threads, such as network and WorkManager work, time to post back to
            // the main looper.
            Thread.sleep(10)
        }
    }

    private fun nextService(): Intent {
        var intent: Intent? = null
        // nextStartedService removes the intent from the shadow's queue, so it is captured in the
        // same call that checks it.
        await("a service start") { shadowOf(app).nextStartedService?.also { intent = it } != null }
        return intent!!
    }

    /**
     * The shadow's view list holds every window added through the WindowManager, which is where
     * the overlay service puts its icon and preview.
     */
    private fun overlayViews(): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE) as WindowManager).views

    private fun overlayIcon(): IconView? = overlayViews().filterIsInstance<IconView>().firstOrNull()

    /**
     * Only shown TextViews count, so a preview that is hidden or has a hidden ancestor does not
     * match.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Activates Pop as the user's opt-in does: the overlay service starts and registers its unlock receiver. */
    private fun activateAndStartTheService(): DefaultPopControlService {
        // What the app's start-up provider would do for WorkManager (the service schedules its
        // restart worker); the build does not merge the library manifests. An earlier test in this
        // JVM may have set one up for its own application.
        resetWorkManager()
        // WorkManager.initialize fails if an instance already exists, so the reset above must run
        // first.
        WorkManager.initialize(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        // initialize (restart) starts no service while the user has not opted in.
        assertNull(shadowOf(app).nextStartedService)
        assertFalse(BuzzAdPop.getInstance().isPopEnabled)

        // With overlay drawing allowed, activate starts the service directly instead of opening
        // BuzzPermissionActivity, as the refusal test does.
        ShadowSettings.setCanDrawOverlays(true)
        BuzzAdPop.getInstance().activate(listener)
        val start = nextService()
        assertEquals(DefaultPopControlService::class.java.name, start.component!!.className)
        // Robolectric only records the start intent, so the service is built from it and run by
        // hand: create, then onStartCommand with flags 0 and startId 1.
        service = Robolectric.buildService(DefaultPopControlService::class.java, start).create().startCommand(0, 1)
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // BuzzAdPop.isPopControlServiceRunning, checked in the first test, is read against this
        // running-services list.
        shadowOf(am).setServices(listOf(ActivityManager.RunningServiceInfo().apply { this.service = ComponentName(app, start.component!!.className) }))
        await("activation") { activated }
        return service!!.get()
    }

    @Test
    fun activateStartsTheServiceShowDrawsTheIconAndATapOnItOpensPopContentActivity() {
        val service = activateAndStartTheService()
        assertTrue(BuzzAdPop.getInstance().isPopEnabled)
        assertNotNull(shadowOf(service).lastForegroundNotification)
        assertTrue(BuzzAdPop.isPopControlServiceRunning(app))

        BuzzAdPop.getInstance().show()
        await("the overlay icon") { overlayIcon()?.isShown == true }

        val icon = overlayIcon()!!
        val now = SystemClock.uptimeMillis()
        // A down and an up at the same point, 50 ms apart, form a tap rather than a drag.
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        var opened: Intent? = null
        await("PopContentActivity") {
            // Drains started activities until the queue is empty or a PopContentActivity intent
            // turns up; any activity intents before it are discarded.
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull {
                it.component?.className == PopContentActivity::class.java.name
            }?.also { opened = it } != null
        }
        assertEquals("pop-feed", opened!!.getStringExtra("com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_UNIT_ID"))
    }

    @Test
    fun aPreviewMessageSetOnTheServerShowsBesideTheIcon() {
        // The unit's remote config turns the custom preview on (and previews on every show).
        server.putConfig(app.packageName, "pop-feed", "buzzad_pop_custom_preview_message_enabled", "true")
        // An interval of 0 lets the preview show on every show call, so the second show below can
        // display it.
        server.putConfig(app.packageName, "pop-feed", "buzzad_pop_preview_interval_min", "0")
        server.putPreviewMessage("pop-feed", JsonParser.parseString("""{"message":"Lunch deals until 2"}""").asJsonObject)
        activateAndStartTheService()
        // The user's session starts Pop's remote config.
        BuzzAdBenefit.setUserProfile(UserProfile.Builder().userId("user-1").adId("ifa-1").build())
        // Pop's remote config is fetched only after a user profile is set; until then the flag
        // reads false.
        await("the unit's remote config") { PopRemoteConfig.getInstance().getCustomPreviewMessageEnabled() }

        // A show fetches the message; the next one shows it.
        BuzzAdPop.getInstance().show()
        // Reads the same preference store as the SDK, keyed by the core app id, to learn when the
        // first show has saved the message.
        val stored = CustomPreviewMessageConfigLocalDataSource(PreferenceStore(app, BuzzAdBenefitBase.getInstance().core.appId))
        await("the preview message from the server") { stored.loadConfig() != null }
        BuzzAdPop.getInstance().show()
        // The preview opens half a second after the icon.
        await("the preview message beside the icon", Duration.ofMillis(50)) { overlayViews().any { "Lunch deals until 2" in texts(it) } }
        // Robolectric runs a view animation only on a view inside another view, so the preview's
        // fade-out (the overlay window's own root view) is left out when the service closes it.
        overlayViews().filterIsInstance<MessageView>().forEach { it.visibility = View.GONE }
    }

    @Test
    fun unlockingTheDeviceShowsTheIconThroughTheServicesReceiver() {
        activateAndStartTheService()
        // Activation alone draws no icon; only the unlock broadcast below should draw one.
        assertNull(overlayIcon())

        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        await("the overlay icon after unlock") { overlayIcon()?.isShown == true }
    }

    @Test
    fun theServiceNotificationOpensTheFeedAndTracksTheClick() {
        val service = activateAndStartTheService()
        // Sending the notification's PendingIntent queues the activity start; building
        // PopContentActivity from that intent runs the onCreate that tracks the click.
        shadowOf(service).lastForegroundNotification.contentIntent.send()
        val intent = shadowOf(app).nextStartedActivity
        Robolectric.buildActivity(PopContentActivity::class.java, intent).create()

        val click = PopContentActivityTest.storedEvents(app, "notification")
        assertEquals("pop_service_noti_click", click.type)
        assertTrue(click.attributes!!.contains("pop_session_id"))
    }

    @Test
    fun refusingTheOverlayPermissionFailsActivationAndLeavesPopOff() {
        ShadowSettings.setCanDrawOverlays(false)
        BuzzAdPop.getInstance().activate(listener)

        val ask = shadowOf(app).nextStartedActivity
        assertEquals(BuzzPermissionActivity::class.java.name, ask.component!!.className)
        Robolectric.buildActivity(BuzzPermissionActivity::class.java, ask).create().resume()
        // Cancelling the permission dialog stands for the user's refusal.
        ShadowDialog.getLatestDialog().cancel()

        await("the activation result") { failed }
        assertFalse(activated)
        // Reads the opt-in flag from a store keyed by the package name, which must stay false
        // after the refusal.
        assertFalse(BuzzAdPopOptInManager(PreferenceStore(app, app.packageName)).isPopEnabled())
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun anInAppPopShownAgainInAnotherContainerLeavesTheFirstEmpty() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val first = FrameLayout(activity)
        val second = FrameLayout(activity)
        activity.setContentView(LinearLayout(activity).apply { addView(first); addView(second) })
        val inAppPop = BuzzAdInAppPop.Builder(activity).build()

        inAppPop.show(activity, first)
        // A 20 ms step lets any delayed view insertion run while this waits.
        await("the pop in the first container", Duration.ofMillis(20)) { first.getChildAt(0) is HoverView }
        inAppPop.show(activity, second)
        await("the pop in the second container", Duration.ofMillis(20)) { second.getChildAt(0) is HoverView }
        // Showing the same in-app pop in the second container must remove it from the first.
        assertEquals(0, first.childCount)
    }

    companion object {
        /** Drops the process-wide WorkManager, so the next initialize (here or in a later test) takes its own app. */
        fun resetWorkManager() {
            // Both static fields are cleared, so the next WorkManager.initialize does not fail as
            // a second initialisation.
            for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
                WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
            }
        }
    }
}
