/*
 * Starts the pop remote configuration once a session becomes ready. The caller builds the object
 * and calls register, which subscribes a broadcast receiver through SessionEventBroadcastManager
 * for the given user profile. On the first broadcast, the receiver checks that an auth token
 * exists, initializes PopRemoteConfig for the unit, and then unregisters itself.
 */
package com.zenvitec.buzzad.benefit.pop.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig
import com.zenvitec.buzzad.benefit.util.SessionEventBroadcastManager
import com.zenvitec.lib.BuzzLog

internal class BuzzAdPopSessionReadyReceiver(
    val context: Context,
    val unitId: String,
    val userProfile: UserProfile
) {
    val TAG = "PopSessionReadyReceiver"

    /**
     * The ready broadcast alone is not trusted. Without an auth token, only an error is logged,
     * and the config stays uninitialized.
     */
    private fun initPopRemoteConfigIfReady() {
        if (BuzzAdBenefitBase.getInstance().core.authManager.authToken != null) {
            BuzzLog.d(TAG, "initPopRemoteConfig: session is ready. Updating popRemoteConfig requested.")
            PopRemoteConfig.getInstance().init(unitId)
        } else {
            BuzzLog.e(TAG, "Session is not ready.")
        }
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            BuzzLog.d(TAG, "Session is Ready. initPopRemoteConfig.")

            initPopRemoteConfigIfReady()

            // Here `this` is the anonymous receiver, so one broadcast is all it handles.
            SessionEventBroadcastManager.unregisterSessionReadyBroadcastReceiver(this)
        }
    }

    fun register() {
        SessionEventBroadcastManager.registerSessionReadyBroadcastReceiver(context, receiver, userProfile)
    }
}
