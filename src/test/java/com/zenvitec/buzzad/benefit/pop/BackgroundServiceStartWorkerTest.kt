/*
 * Checks that when the SDK starts for a user who has already enabled Pop, a refused
 * foreground-service start still ends with DefaultPopControlService being started. RefusingApp
 * throws ForegroundServiceStartNotAllowedException on its first startForegroundService. The test
 * sets up WorkManager, grants the overlay permission and opts the user in before init. It then
 * polls the main looper until Robolectric records a service start.
 */
package com.zenvitec.buzzad.benefit.pop

import android.app.Application
import android.app.ForegroundServiceStartNotAllowedException
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.BuzzAdBenefitTestSupport
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.pop.optin.BuzzAdPopOptInManager
import com.zenvitec.buzzad.benefit.pop.presentation.DefaultPopControlService
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrl
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.stub.ZlibStubServer
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings

/**
 * The SDK start restarts Pop for a user who opted in; when the system refuses the foreground start
 * (as Android 12+ does from the background), a WorkManager worker starts the service instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackgroundServiceStartWorkerTest.RefusingApp::class)
class BackgroundServiceStartWorkerTest {
    /** Refuses the first foreground-service start, as the system does for an app in the background. */
    class RefusingApp : Application() {
        /**
         * Counts down on every call: the first call compares 1 > 0, throws and leaves 0; later
         * calls compare 0 > 0 and go through, leaving -1, -2 and so on.
         */
        var refusals = 1
        override fun startForegroundService(service: Intent): ComponentName? {
            if (refusals-- > 0) throw ForegroundServiceStartNotAllowedException("app is in the background")
            return super.startForegroundService(service)
        }
    }

    private val server = ZlibStubServer()

    @After
    fun tearDown() {
        BuzzAdPopTest.resetWorkManager()
        BuzzAdBenefitTestSupport.reset()
        server.close()
    }

    @Test
    fun refusedRestartAtSdkStartIsHandedToTheWorker() {
        val app = RuntimeEnvironment.getApplication() as RefusingApp
        ServerUrlSettings.set(ServerDomain.BASE, ServerUrl(server.baseUrl()))
        BuzzAdBenefitTestSupport.reset()
        BuzzAdPopTest.resetWorkManager()
        // The default process named, so WorkManager's greedy scheduler runs the work in this one.
        WorkManager.initialize(app, Configuration.Builder().setDefaultProcessName(Application.getProcessName())
            .setExecutor(Executors.newSingleThreadExecutor()).build())
        // The overlay permission and the opt-in come before init, because the restart happens
        // during init.
        ShadowSettings.setCanDrawOverlays(true)
        BuzzAdPopOptInManager(PreferenceStore(app, app.packageName)).enablePop()

        val popConfig = PopConfig.Builder(FeedConfig.Builder("pop-feed").build()).build()
        BuzzAdBenefit.init(app, BuzzAdBenefitConfig.Builder(app).setFeedConfig(popConfig.feedConfig).setPopConfig(popConfig).build())

        // A value of 0 means init made exactly one startForegroundService call and it was refused;
        // a second call before this point would have left -1.
        assertEquals(0, app.refusals)
        val end = System.currentTimeMillis() + 10_000
        var started: Intent? = null
        // Polls for up to 10 s, idling the main looper each round so the later start can reach the
        // shadow application's list of started services.
        while (started == null) {
            assertTrue("timed out waiting for the worker's service start", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(app).nextStartedService
            Thread.sleep(10)
        }
        // The started intent must target DefaultPopControlService.
        assertEquals(DefaultPopControlService::class.java.name, started!!.component!!.className)
    }
}
