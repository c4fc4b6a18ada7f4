/*
 * Stores a banner placement id in the banner_config preferences and turns it into a
 * BuzzBannerConfig when one is set; an empty string stands for no placement.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.content.Context
import android.content.SharedPreferences
import com.zenvitec.buzzad.benefit.presentation.PreferenceHelper
import com.zenvitec.buzzbanner.BuzzBannerConfig

class FeedBannerConfigRepository(context: Context) {
    private val preferences: SharedPreferences = PreferenceHelper.getPrefs(context, "banner_config")

    fun getBannerPlacementId(): String {
        // Defaults to an empty string, so the result is empty rather than null when nothing has
        // been saved.
        return preferences.getString(KEY_BANNER_PLACEMENT_ID, "")!!
    }

    /**
     * A null placementId is stored as an empty string, which getBannerConfig treats as unset.
     */
    fun setBannerPlacementId(placementId: String?) {
        PreferenceHelper.setValue(
            preferences,
            KEY_BANNER_PLACEMENT_ID,
            placementId ?: ""
        )
    }

    fun getBannerConfig(): BuzzBannerConfig? {
        val placementId = getBannerPlacementId()
        if (placementId.isNotEmpty()) {
            return BuzzBannerConfig.Builder()
                .placementId(placementId)
                .build()
        }
        return null
    }

    companion object {
        private const val KEY_BANNER_PLACEMENT_ID = "banner_placement_id"
    }
}
