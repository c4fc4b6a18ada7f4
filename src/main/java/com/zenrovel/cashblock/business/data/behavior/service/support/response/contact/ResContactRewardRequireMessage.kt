/*
 * Parses a contact-reward response body into RewardContactRequireMessageData, holding the string
 * read from contactRequireMsg.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.response.contact

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.support.entity.RewardContactRequireMessageData
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import org.json.JSONException
import org.json.JSONObject

internal class ResContactRewardRequireMessage : BehaviorFactory() {

    /**
     * Holds a default instance until mapper succeeds, and can only be replaced from inside this
     * class.
     */
    var result: RewardContactRequireMessageData = RewardContactRequireMessageData()
        private set

    @Throws(JSONException::class)
    override fun mapper(responseValue: String) {
        // A body that is not valid JSON throws JSONException here, before result is reassigned, so
        // the old value stays.
        val jsonObject = JSONObject(responseValue)
        result = RewardContactRequireMessageData(
            requireMessage = jsonObject.toStringValue("contactRequireMsg")
        )
    }
}
