/*
 * Pairs an update timestamp with a raw JSON settings object, which defaults to null and zero.
 */
package com.zenrovel.cashblock.domain.model.remote.entity

import org.json.JSONObject

internal data class SettingEntity(
    val updateDateTime: Long = 0L,
    val settings: JSONObject? = null
) {
    internal companion object {
        /**
         * Passes both arguments straight to the primary constructor.
         */
        fun of(updateDateTime: Long, settings: JSONObject?): SettingEntity {
            return SettingEntity(updateDateTime, settings)
        }
    }
}
