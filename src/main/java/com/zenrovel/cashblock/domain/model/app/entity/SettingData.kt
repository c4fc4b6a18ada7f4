/*
 * Pairs an optional settings JSON object with its update timestamp, defaulting to zero.
 */
package com.zenrovel.cashblock.domain.model.app.entity

import org.json.JSONObject

internal data class SettingData(val updateDateTime: Long = 0, val settings: JSONObject? = null)
