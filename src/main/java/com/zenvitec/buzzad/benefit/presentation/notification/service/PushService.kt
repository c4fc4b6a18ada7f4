/*
 * Base foreground service for the push notification. On each onStartCommand it asks the subclass
 * for a notification and promotes itself with it. It returns START_STICKY so the system recreates
 * the service after killing it. Subclasses can call getFeedPendingIntent, which builds a
 * feed-opening activity intent from the FeedConfig registered in BuzzAdBenefitBase, tagged with
 * the PUSH_SERVICE_NOTI entry point.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.service

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.lib.BuzzLog

abstract class PushService : Service() {

    abstract fun buildForegroundNotification(context: Context): Notification

    protected fun getFeedPendingIntent(): PendingIntent {
        val applicationContext= this.applicationContext
        val intent= buildFeedIntent(applicationContext, EntryPoint(EntryPoint.Type.PUSH_SERVICE_NOTI))
        // The fixed request code combined with FLAG_UPDATE_CURRENT makes repeated calls reuse one
        // PendingIntent and refresh its contents.
        return PendingIntent.getActivity(this, pendingIntentRequestCode, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    private fun buildFeedIntent(context: Context, entryPoint: EntryPoint): Intent {
        val feedIntent= FeedHandler.getFeedIntent(context, feedConfig, entryPoint)
        // NEW_TASK is needed because the activity is launched from a notification outside any
        // task. CLEAR_TASK starts the feed in a fresh task.
        feedIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        return feedIntent
    }

    private val feedConfig: FeedConfig
        get() {
            try {
                val config = BuzzAdBenefitBase.getInstance()
                    .config
                val unitConfig= config.getUnitConfig(FeedConfig::class.java)
                // Any failure here, including a null unit config hitting !!, is swallowed and
                // replaced by the IllegalStateException below.
                return unitConfig!!
            } catch (tr: Throwable) {}
            throw IllegalStateException("FeedConfig should be set")
        }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        BuzzLog.d(simpleName, "onStartCommand() flags = $flags, startId = $startId")
        val applicationContext= this.applicationContext
        val notification= buildForegroundNotification(applicationContext)
        // The system expects this call soon after startForegroundService. The intent is never
        // read, so a null intent on a sticky restart is fine.
        startForeground(FOREGROUND_NOTIFICATION_ID, notification)
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {
        private val simpleName: String = PushService::class.java.simpleName

        private const val FOREGROUND_NOTIFICATION_ID = 125131
        private const val pendingIntentRequestCode = 8765
    }
}
