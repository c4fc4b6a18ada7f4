/*
 * mapper reads the count and the reward into OfwAvailableRewardData; a body that isn't a JSON
 * object throws before result changes.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwAvailableRewardData
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import org.json.JSONObject

internal class OfferwallsAvailableResponse : BehaviorFactory() {
    /**
     * Holds the default OfwAvailableRewardData until mapper runs; only mapper can replace it.
     */
    var result: OfwAvailableRewardData = OfwAvailableRewardData()
        private set

    override fun mapper(responseValue: String) {
        JSONObject(responseValue).run {
            result = OfwAvailableRewardData(count = toIntValue("count"), reward = toIntValue("reward"))
        }
    }
}
