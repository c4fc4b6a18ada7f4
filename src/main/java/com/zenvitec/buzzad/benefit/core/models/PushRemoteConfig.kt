/*
 * Holds push entries and looks up the first one whose parsed hour matches a given hour, or null.
 */
package com.zenvitec.buzzad.benefit.core.models

import com.google.gson.annotations.SerializedName

data class PushRemoteConfig(
        @SerializedName("configs") val configs: List<PushRemoteConfigEntry>
) {
    fun getPushRemoteConfigEntity(hour: Int): PushRemoteConfigEntry? {
        for (entry in configs) {
            if (entry.hour == hour) {
                return entry
            }
        }
        return null
    }
}
