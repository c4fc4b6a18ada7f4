/*
 * Keeps one persisted SharedPreferences flag telling whether the notification request was made; it
 * reads false until set, and nothing here clears it.
 */
package com.zenvitec.buzzad.benefit.permission.notification

import android.content.SharedPreferences

class PostNotificationPreferenceStore(
    private val sharedPreferences: SharedPreferences,
) {

    fun getIsRequested(): Boolean =
        sharedPreferences.getBoolean(PreferenceKey.KEY_POST_NOTIFICATION_REQUESTED, false)

    fun setIsRequested() {
        // apply updates the in-memory value at once and writes to disk asynchronously.
        sharedPreferences.edit().putBoolean(PreferenceKey.KEY_POST_NOTIFICATION_REQUESTED, true).apply()
    }

    companion object {
        private object PreferenceKey {
            internal const val KEY_POST_NOTIFICATION_REQUESTED = "post_notification_requested"
        }
    }
}
