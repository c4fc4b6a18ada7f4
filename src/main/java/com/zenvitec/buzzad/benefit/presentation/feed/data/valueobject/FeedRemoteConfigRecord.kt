/*
 * Holds one unit's feed remote config with an expiry in epoch seconds. Each reset method returns a
 * copy with a new expiry and leaves this record unchanged.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject

import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRemoteConfig
import com.zenvitec.dagger.base.qualifier.UnitId
import com.google.gson.annotations.SerializedName

data class FeedRemoteConfigRecord(
    @UnitId @SerializedName("unit_id") val unitId: String,
    @SerializedName("config") val config: FeedRemoteConfig? = null,
    @SerializedName("expires_at") val expiresAt: Long
) {
    private fun currentEpochSeconds() = System.currentTimeMillis() / 1000

    /**
     * Check if expiresAt is outdated
     */
    fun isOutdated(): Boolean = expiresAt < currentEpochSeconds()
    /**
     * Pushes the expiry one hour (3600 s) past now.
     */
    fun resetExpiresAtOnOutdated() = copy(expiresAt = currentEpochSeconds() + 3600L)

    /**
     * 21600 s is six hours, so any expiry further ahead than now + 21600 counts as too long.
     */
    fun hasTooLongLifespan(): Boolean = expiresAt > currentEpochSeconds() + 21600L
    fun resetExpiresAtOnLongLifespan() = copy(expiresAt = currentEpochSeconds() + 21600L)
    /**
     * Short one-minute expiry, so the record goes stale quickly.
     */
    fun resetExpiresAtOnError() = copy(expiresAt = currentEpochSeconds() + 60L)

    companion object {
        // A missing expiresAt becomes 0, so the new record is already outdated: isOutdated
        // compares 0 < current seconds and gets true.
        operator fun invoke(unitId: String, config: FeedRemoteConfig?, expiresAt: Long? = null): FeedRemoteConfigRecord =
            FeedRemoteConfigRecord(unitId = unitId, config = config, expiresAt = expiresAt ?: 0)
    }
}
