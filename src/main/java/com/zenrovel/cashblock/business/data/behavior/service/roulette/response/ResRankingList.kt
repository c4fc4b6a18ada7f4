/*
 * Parses a ranking response, a JSON array of objects, into RankingMessageData entries holding the
 * nickname, the reward text and a creation time read through the toDateTimeValue extension.
 */
package com.zenrovel.cashblock.business.data.behavior.service.roulette.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.roulette.entity.RankingMessageData
import com.zenrovel.cashblock.domain.support.extension.toDateTimeValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONArray

class ResRankingList: BehaviorFactory() {
    
    /**
     * Filled only by mapper; nothing here clears it, so a second mapper call appends after the
     * entries from the first.
     */
    val result = mutableListOf<RankingMessageData>()
    
    override fun mapper(responseValue: String) {
        JSONArray(responseValue).until { jsonObject ->
            result.add(RankingMessageData(
                nickname = jsonObject.toStringValue("nickname"),
                rewardText = jsonObject.toStringValue("rewardText"),
                createDateTime = jsonObject.toDateTimeValue("createDateTime"),
            ))
        }
    }
}
