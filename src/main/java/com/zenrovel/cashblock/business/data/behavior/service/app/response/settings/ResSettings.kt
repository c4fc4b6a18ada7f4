/*
 * Parses a settings reply into SettingData, keeping the whole JSON object as the settings and
 * reading updateDateTime out of it.
 */
package com.zenrovel.cashblock.business.data.behavior.service.app.response.settings

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.app.entity.SettingData
import com.zenrovel.cashblock.domain.support.extension.toLongValue
import org.json.JSONObject

internal class ResSettings : BehaviorFactory() {

    /**
     * Holds an empty SettingData until mapper runs.
     */
    var result: SettingData = SettingData()
        private set
    override fun mapper(responseValue: String) {
        val fromJson = JSONObject(responseValue)
        // updateDateTime passes 0L as its fallback, and settings still contains that field.
        this.result = SettingData(
            updateDateTime = fromJson.toLongValue("updateDateTime", 0L),
            settings = fromJson
        )
    }
}
