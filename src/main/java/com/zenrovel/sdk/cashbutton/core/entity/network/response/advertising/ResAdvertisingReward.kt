/*
 * Turns a JSON array response of reward records into AdvertisingRewardEntity items collected in
 * rewardList. makeBody hands the array to the until helper. Each asset it supplies is read field
 * by field into exactly one new entity.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising

import com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.item.AdvertisingRewardEntity
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toDateTimeValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toIntValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.until
import org.json.JSONArray

class ResAdvertisingReward : EnvelopeSuccess() {

    /**
     * makeBody does not clear this list, so a second call on the same instance appends after the
     * earlier entries.
     */
    val rewardList = mutableListOf<AdvertisingRewardEntity>()

    override fun makeBody(responseValue: String) {
        // A body that is not a JSON array makes the JSONArray constructor throw before anything is
        // added.
        JSONArray(responseValue).until { asset ->
            asset.apply {
                this@ResAdvertisingReward.rewardList.add(
                    AdvertisingRewardEntity(
                        postbackID = this.toStringValue("postbackID"),
                        title = this.toStringValue("title"),
                        rewardCash = this.toIntValue("rewardCash"),
                        actionName = this.toStringValue("actionName"),
                        lastUpdateDateTime = this.toDateTimeValue("lastUpdateDateTime"),
                    )
                )
            }
        }
    }
}
