/*
 * Parses the body into a RewardCPCCampaignData with the campaign id, image URL, reward and time
 * limit. limitSeconds is read with toLongValue, while reward is read with toIntValue.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.response.rewardcpc

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.banner.entity.RewardCPCCampaignData
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toLongValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import org.json.JSONObject

internal class RewardCpcQueryResponse : BehaviorFactory() {
    /**
     * Holds the default RewardCPCCampaignData until mapper runs; the private setter lets only
     * mapper replace it.
     */
    var result: RewardCPCCampaignData = RewardCPCCampaignData()
        private set

    /**
     * A body that isn't a JSON object throws before any assignment, so result keeps its previous
     * value.
     */
    override fun mapper(responseValue: String) {
        JSONObject(responseValue).run {
            result = RewardCPCCampaignData(
                cpcId = toStringValue("cpcID"),
                imageUrl = toStringValue("imageUrl"),
                reward = toIntValue("reward"),
                limitSeconds = toLongValue("limitSeconds"),
            )
        }
    }
}
