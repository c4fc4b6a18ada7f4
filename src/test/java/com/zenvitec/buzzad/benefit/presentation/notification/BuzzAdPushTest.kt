/*
 * Exercises push registration, boot scheduling and notifications on Robolectric against a local
 * stub server. Before each test the base domain points at the stub, SDK state and WorkManager are
 * reset, and WorkManager is initialised before the SDK is started with a feed unit and a push
 * config. Tests act through broadcasts, activities and services. They then idle the main looper or
 * poll it before asserting, since receivers and callbacks run there. Teardown nulls the push
 * singleton, resets WorkManager and the SDK again, and closes the stub.
 */
package com.zenvitec.buzzad.benefit.presentation.notification

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.BuzzAdBenefitTestSupport
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.notification.service.DefaultPushService
import com.zenvitec.buzzad.benefit.presentation.notification.service.PushServiceUseCase
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrl
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.permission.internal.PermissionActivity
import com.zenvitec.stub.ZlibStubServer
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.annotation.Config

/**
 * The feed push: after a reboot the boot receiver schedules the 15-minute notification work and
 * starts the foreground push service, but only for a user who turned push on; the reward
 * notification shows the points to collect.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuzzAdPushTest {
    private lateinit var server: ZlibStubServer
    private val context: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = ZlibStubServer()
        // The stub's URL is set before init so the SDK's requests reach it.
        ServerUrlSettings.set(ServerDomain.BASE, ServerUrl(server.baseUrl()))
        BuzzAdBenefitTestSupport.reset()
        // The reset comes before initialize because WorkManager refuses to initialise a second
        // time while an instance is still set.
        resetWorkManager()
        WorkManager.initialize(context, Configuration.Builder().build())
        BuzzAdBenefit.init(
            context,
            BuzzAdBenefitConfig.Builder(context)
                .setFeedConfig(FeedConfig.Builder("feed-1").build())
                .setPushConfig(PushConfig.Builder().build())
                .build(),
        )
    }

    @After
    fun tearDown() {
        // Nulling the static instance field through reflection keeps one test's push object from
        // reaching the next.
        BuzzAdPush::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        resetWorkManager()
        BuzzAdBenefitTestSupport.reset()
        server.close()
    }

    /** WorkManager keeps its instance in statics, which outlive each test's application. */
    private fun resetWorkManager() {
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    private fun bootCompleted() {
        // setPackage makes the broadcast explicit to this app, and idling the main looper then
        // runs the receiver and whatever it posts.
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.packageName))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * An empty list means nothing was ever enqueued under that unique name.
     */
    private fun work(name: String): List<WorkInfo.State> =
        WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get().map { it.state }

    /**
     * The unique name is a fixed prefix joined directly to the package name, with no separator.
     */
    private val notificationWork get() = "com.zenvitec.buzzad.benefit.presentation.notification.work" + context.packageName

    @Test
    fun afterABootAnEnabledPushIsScheduledAndItsServiceShowsTheFeedNotification() {
        // Push is enabled in the repository before the boot, so the receiver sees a user who
        // turned it on.
        BuzzAdPush.getInstance().getRepository(context).setPushEnabled(true)
        bootCompleted()

        // Exactly one work item is expected under each name, and it must still be waiting, not
        // running or finished.
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work(notificationWork))
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work(PushServiceUseCase::class.java.name))
        val started = shadowOf(context).nextStartedService
        assertEquals(DefaultPushService::class.java.name, started.component?.className)

        // The service is created from the very intent that was started and given one start
        // command. Its foreground notification can then be read from the shadow; it must be
        // ongoing and carry a tap intent.
        val service = Robolectric.buildService(DefaultPushService::class.java, started).create().startCommand(0, 1).get()
        val notification = shadowOf(service).lastForegroundNotification
        assertNotNull(notification)
        assertTrue(shadowOf(notification).isOngoing)
        assertNotNull(notification.contentIntent)
    }

    @Test
    fun aBootSchedulesNothingForAUserWhoDidNotTurnPushOn() {
        // With push never enabled, the same boot enqueues nothing, starts no service and leaves
        // the app unregistered.
        bootCompleted()

        assertTrue(work(notificationWork).isEmpty())
        assertNull(shadowOf(context).nextStartedService)
        assertTrue(!BuzzAdPush.getInstance().isRegistered(context))
    }

    @Test
    fun registeringTakesTheHoursThePushServerSchedulesForTheApp() {
        // Two schedule entries for this package at 08:30 and 20:00; only their hours, 8 and 20,
        // are expected in the options.
        server.putPushConfig(context.packageName, "Rewards", "Collect today's points", "08:30")
        server.putPushConfig(context.packageName, "Rewards", "Evening points", "20:00")
        // Registration here runs for a user with a profile who has granted privacy consent.
        BuzzAdBenefit.setUserProfile(UserProfile.Builder().userId("user-1").adId("ifa-1").build())
        BuzzAdBenefit.getPrivacyPolicyManager()!!.grantConsent()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val listener = object : BuzzAdPush.OnRegisterListener {
            override fun onCanceled() {}
            override fun onSuccess() {}
        }

        // Straight to the hour choice, which first fetches the server's schedule (without one,
        // the SDK offers 9, 17 and 21 o'clock).
        BuzzAdPush.getInstance().registerWithDialog(activity, false, listener)
        val repository = BuzzAdPush.getInstance().getRepository(context)
        // The schedule arrives asynchronously, so the looper is pumped every 10 ms until options
        // appear or ten seconds pass. On a timeout the assertion reports an empty list.
        val end = System.currentTimeMillis() + 10_000
        while (repository.pushHoursOption.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf(8, 20), repository.pushHoursOption)
    }

    /** The user allows notifications on the permission screen that register opened. */
    private fun allowNotifications() {
        // register must have opened the permission screen as the next started activity; the grant
        // is then delivered to that screen directly.
        val intent = shadowOf(context).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, intent.component?.className)
        Robolectric.buildActivity(PermissionActivity::class.java, intent).setup().get()
            .onRequestPermissionsResult(0, arrayOf(Manifest.permission.POST_NOTIFICATIONS), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Idling lets the permission result reach the push code before isRegistered is checked.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pushTurnedOffCanBeTurnedOnAgain() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val push = BuzzAdPush.getInstance()
        push.register(activity)
        allowNotifications()
        assertTrue(push.isRegistered(context))

        // After unregistering, a second register goes through the permission screen again before
        // it counts as registered.
        push.unregister(activity)
        assertTrue(!push.isRegistered(context))
        push.register(activity)
        allowNotifications()
        assertTrue(push.isRegistered(context))
    }

    @Test
    fun theRewardNotificationShowsOnlyAPositiveReward() {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val config = RewardNotificationConfig.Builder().notificationId(7).build()

        // A reward of 0 posts nothing under id 7, while 30 posts a notification whose text carries
        // the amount.
        BuzzAdPush.showRewardNotification(context, config, 0)
        assertNull(shadowOf(manager).getNotification(7))

        BuzzAdPush.showRewardNotification(context, config, 30)
        val notification = shadowOf(manager).getNotification(7)
        assertEquals("You have 30 points to collect today", shadowOf(notification).contentText)
    }
}
