/*
 * Parses the response to opening a reward box into a RewardBoxReward with amount, title and
 * message. All three are read as strings from the top-level object.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardbox.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxReward
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import org.json.JSONObject

internal class ResRewardBoxOpen : BehaviorFactory() {

    /**
     * Holds an empty RewardBoxReward until mapper replaces it, and only this class can assign it.
     */
    var result: RewardBoxReward = RewardBoxReward()
        private set

    override fun mapper(responseValue: String) {
        JSONObject(responseValue).run {
            result = RewardBoxReward(
                rewardAmount = toStringValue("rewardAmount"),
                rewardTitle = toStringValue("rewardTitle"),
                rewardMessage = toStringValue("rewardMessage")
            )
        }
    }
}
