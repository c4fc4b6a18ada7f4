/*
 * mapper reads clickID and landingUrl into OfwClickData; a body that isn't a JSON object throws
 * before result changes.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwClickData
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import org.json.JSONObject

internal class OfferwallClickResponse : BehaviorFactory() {
    /**
     * Holds the default OfwClickData until mapper runs; the private setter lets only mapper
     * replace it.
     */
    var result: OfwClickData = OfwClickData()
        private set

    override fun mapper(responseValue: String) {
        JSONObject(responseValue).run {
            result = OfwClickData(clickId = toStringValue("clickID"), landingUrl = toStringValue("landingUrl"))
        }
    }
}
