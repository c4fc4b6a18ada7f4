package com.zenvitec.buzzad.benefit.presentation.notification

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.BuzzAdBenefitTestSupport
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.notification.service.DefaultPushService
import com.zenvitec.buzzad.benefit.presentation.notification.service.PushServiceUseCase
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrl
import com.zenvitec.lib.endpoint.ServerUrlSettings
import io.selvedex.stub.SdkServer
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
    private lateinit var server: SdkServer
    private val context: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = SdkServer()
        ServerUrlSettings.set(ServerDomain.BASE, ServerUrl(server.url()))
        BuzzAdBenefitTestSupport.reset()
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
        BuzzAdPush::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        BuzzAdBenefitTestSupport.reset()
        server.close()
    }

    private fun bootCompleted() {
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.packageName))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun work(name: String): List<WorkInfo.State> =
        WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get().map { it.state }

    private val notificationWork get() = "com.zenvitec.buzzad.benefit.presentation.notification.work" + context.packageName

    @Test
    fun afterABootAnEnabledPushIsScheduledAndItsServiceShowsTheFeedNotification() {
        BuzzAdPush.getInstance().getRepository(context).setPushEnabled(true)
        bootCompleted()

        assertEquals(listOf(WorkInfo.State.ENQUEUED), work(notificationWork))
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work(PushServiceUseCase::class.java.name))
        val started = shadowOf(context).nextStartedService
        assertEquals(DefaultPushService::class.java.name, started.component?.className)

        val service = Robolectric.buildService(DefaultPushService::class.java, started).create().startCommand(0, 1).get()
        val notification = shadowOf(service).lastForegroundNotification
        assertNotNull(notification)
        assertTrue(shadowOf(notification).isOngoing)
        assertNotNull(notification.contentIntent)
    }

    @Test
    fun aBootSchedulesNothingForAUserWhoDidNotTurnPushOn() {
        bootCompleted()

        assertTrue(work(notificationWork).isEmpty())
        assertNull(shadowOf(context).nextStartedService)
        assertTrue(!BuzzAdPush.getInstance().isRegistered(context))
    }

    @Test
    fun theRewardNotificationShowsOnlyAPositiveReward() {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val config = RewardNotificationConfig.Builder().notificationId(7).build()

        BuzzAdPush.showRewardNotification(context, config, 0)
        assertNull(shadowOf(manager).getNotification(7))

        BuzzAdPush.showRewardNotification(context, config, 30)
        val notification = shadowOf(manager).getNotification(7)
        assertEquals("You have 30 points to collect today", shadowOf(notification).contentText)
    }
}
