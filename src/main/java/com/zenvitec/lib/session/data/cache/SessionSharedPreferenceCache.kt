/*
 * Stores a Session as three preference entries and rebuilds it from them. save and clear use
 * apply, so the disk write is asynchronous while later reads see the change at once.
 */
package com.zenvitec.lib.session.data.cache

import android.content.SharedPreferences
import com.zenvitec.lib.session.domain.model.Session

/**
 * Keeps the current session in the SDK's shared preferences.
 */
class SessionSharedPreferenceCache(private val sharedPreferences: SharedPreferences) {

    fun save(session: Session) {
        sharedPreferences.edit()
                .putString(KEY_SESSION_KEY, session.sessionKey)
                .putLong(KEY_USER_DEVICE_ID, session.userDeviceId)
                .putString(KEY_USER_ID, session.userId)
                .apply()
    }

    fun load(): Session? {
        // A missing session key or user id yields null, so a half-written session is never
        // returned; the device id defaults to 0.
        val key = sharedPreferences.getString(KEY_SESSION_KEY, null) ?: return null
        val userId = sharedPreferences.getString(KEY_USER_ID, null) ?: return null
        return Session(key, sharedPreferences.getLong(KEY_USER_DEVICE_ID, 0L), userId)
    }

    /**
     * Removes only these three keys and leaves other preferences in place.
     */
    fun clear() {
        sharedPreferences.edit()
                .remove(KEY_SESSION_KEY)
                .remove(KEY_USER_DEVICE_ID)
                .remove(KEY_USER_ID)
                .apply()
    }

    companion object {
        private const val KEY_SESSION_KEY = "lib-session-key"
        private const val KEY_USER_DEVICE_ID = "lib-session-user-device-id"
        private const val KEY_USER_ID = "lib-session-user-id"
    }
}
