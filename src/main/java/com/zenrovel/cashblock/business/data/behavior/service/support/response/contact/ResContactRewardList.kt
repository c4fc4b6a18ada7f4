/*
 * Collects the contacts array of a reward-inquiry answer into result, one RewardContactRewardData
 * per object entry, in server order.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.response.contact

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.support.entity.RewardContactRewardData
import com.zenrovel.cashblock.domain.support.extension.toDateTimeValue
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toJSONArrayValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONObject

internal class ResContactRewardList : BehaviorFactory() {
    /**
     * mapper only appends and nothing here clears the list, so a second mapper call adds its
     * entries after the first ones.
     */
    val result = mutableListOf<RewardContactRewardData>()

    override fun mapper(responseValue: String) {
        // A missing contacts key leaves result empty. When a field is absent, state defaults to 0
        // and createDateTime to null.
        JSONObject(responseValue).toJSONArrayValue("contacts")?.until {
            result.add(
                RewardContactRewardData(
                    advertiseId = it.toStringValue("advertiseID"),
                    title = it.toStringValue("title"),
                    message = it.toStringValue("message"),
                    state = it.toIntValue("state"),
                    createDateTime = it.toDateTimeValue("createDateTime"),
                )
            )
        }
    }
}
