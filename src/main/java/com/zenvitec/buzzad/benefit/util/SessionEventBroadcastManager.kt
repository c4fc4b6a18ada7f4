/*
 * Announces that a session is ready through the app-local LocalBroadcastManager, always on the
 * application context. Registration wraps the caller's receiver in a filter bound to the profile's
 * user id and remembers that wrapper. Unregistering with the original receiver can then find and
 * remove what was actually registered. Sending puts the user id into the intent, and each filter
 * compares against it.
 */
package com.zenvitec.buzzad.benefit.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zenvitec.buzzad.benefit.core.models.UserProfile

/**
 * Tells in-process listeners that a session is ready for a user. A receiver registered for a
 * profile only hears the session of that profile's user id.
 */
object SessionEventBroadcastManager {
    const val ACTION_SESSION_READY = "com.zenvitec.buzzad.benefit.SESSION_READY"
    const val EXTRA_USER_ID = "user_id"

    /**
     * Keyed by the caller's receiver; each value holds the application context and the wrapper
     * that were registered, and the map is locked on itself for calls from several threads.
     */
    private val registered = HashMap<BroadcastReceiver, Pair<Context, BroadcastReceiver>>()

    @JvmStatic
    fun registerSessionReadyBroadcastReceiver(context: Context, receiver: BroadcastReceiver, userProfile: UserProfile?) {
        val appContext = context.applicationContext
        val userId = userProfile?.userId
        val filtering = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // With no profile id, every session broadcast passes; otherwise only one whose
                // user id matches is handed on.
                if (userId == null || userId == intent?.getStringExtra(EXTRA_USER_ID)) {
                    receiver.onReceive(context, intent)
                }
            }
        }
        synchronized(registered) { registered[receiver] = appContext to filtering }
        LocalBroadcastManager.getInstance(appContext).registerReceiver(filtering, IntentFilter(ACTION_SESSION_READY))
    }

    @JvmStatic
    fun unregisterSessionReadyBroadcastReceiver(receiver: BroadcastReceiver) {
        val entry = synchronized(registered) { registered.remove(receiver) } ?: return
        LocalBroadcastManager.getInstance(entry.first).unregisterReceiver(entry.second)
    }

    @JvmStatic
    fun sendSessionReadyBroadcast(context: Context, userProfile: UserProfile) {
        LocalBroadcastManager.getInstance(context.applicationContext).sendBroadcast(
            Intent(ACTION_SESSION_READY).putExtra(EXTRA_USER_ID, userProfile.userId)
        )
    }
}
