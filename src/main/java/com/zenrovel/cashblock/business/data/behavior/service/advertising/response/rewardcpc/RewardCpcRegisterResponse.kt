/*
 * Parses the reward-CPC registration answer into RewardCPCParticipateData, reading clickID and
 * landingUrl from the top-level JSON object.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.response.rewardcpc

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.banner.entity.RewardCPCParticipateData
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import org.json.JSONObject

internal class RewardCpcRegisterResponse : BehaviorFactory() {
    var result: RewardCPCParticipateData = RewardCPCParticipateData()
        private set

    override fun mapper(responseValue: String) {
        JSONObject(responseValue).run {
            // Missing keys give empty strings, and malformed text makes the JSONObject constructor
            // throw before result is replaced.
            result = RewardCPCParticipateData(clickID = toStringValue("clickID"), landingUrl = toStringValue("landingUrl"))
        }
    }
}
