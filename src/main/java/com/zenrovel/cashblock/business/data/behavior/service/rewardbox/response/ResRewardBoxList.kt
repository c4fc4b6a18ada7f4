/*
 * Parses a reward box list response. mapper reads the top-level box array and appends one
 * RewardBoxListData per element to result. Each entry takes the ID, name, active flag, period, and
 * the limit, remain and lottery reward counts.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardbox.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxListData
import com.zenrovel.cashblock.domain.support.extension.toBooleanValue
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toJSONArrayValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONObject

internal class ResRewardBoxList : BehaviorFactory() {

    /**
     * This list is public and mutable. mapper adds to it without clearing it first, so items from
     * every mapper call on the same instance accumulate.
     */
    var result: MutableList<RewardBoxListData> = mutableListOf()

    override fun mapper(responseValue: String) {
        // When toJSONArrayValue yields null for box, the safe call skips the loop and result stays
        // as it was.
        JSONObject(responseValue).toJSONArrayValue("box")?.until { item ->
            result.add(
                RewardBoxListData(
                    boxId = item.toStringValue("boxID"),
                    boxName = item.toStringValue("boxName"),
                    isActive = item.toBooleanValue("isActive"),
                    period = item.toIntValue("period"),
                    limitCount = item.toIntValue("limitCount"),
                    remainCount = item.toIntValue("remainCount"),
                    lotteryReward = item.toIntValue("lotteryReward")
                )
            )
        }
    }
}
