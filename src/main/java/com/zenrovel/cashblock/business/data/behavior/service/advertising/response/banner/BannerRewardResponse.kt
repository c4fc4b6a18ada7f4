/*
 * Parses the body into a BannerDirectRewardData with the allowReward flag and the reward amount;
 * result is replaced only when the body parses as a JSON object.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.response.banner

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.banner.entity.BannerDirectRewardData
import com.zenrovel.cashblock.domain.support.extension.toBooleanValue
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import org.json.JSONObject

internal class BannerRewardResponse : BehaviorFactory() {
    /**
     * Holds the default BannerDirectRewardData until mapper runs, and only mapper can replace it.
     */
    var result: BannerDirectRewardData = BannerDirectRewardData()
        private set

    override fun mapper(responseValue: String) {
        JSONObject(responseValue).run {
            result = BannerDirectRewardData(allowReward = toBooleanValue("allowReward"), reward = toIntValue("reward"))
        }
    }
}
