/*
 * Saves and reads the feed session id in the "feed_session" SharedPreferences file through
 * PreferenceHelper, so the value persists beyond any one instance of this class.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.content.Context
import android.content.SharedPreferences
import com.zenvitec.buzzad.benefit.presentation.PreferenceHelper

class FeedSessionIdRepository(context: Context) {
    private val prefs: SharedPreferences = PreferenceHelper.getPrefs(context, "feed_session")

    fun getFeedSessionId(): String {
        // Returns an empty string when no id has been saved yet.
        return prefs.getString(FEED_SESSION_ID, "") as String
    }

    fun setFeedSessionId(feedSessionId: String) {
        PreferenceHelper.setValue(prefs, FEED_SESSION_ID, feedSessionId)
    }

    companion object {
        private const val FEED_SESSION_ID: String = "feed_session_id"
    }
}
