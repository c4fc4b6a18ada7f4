/*
 * Turns a JSON response body into a PublisherData held in result. It reads code, appID, appSecret
 * and retryHours from the top-level object and gives each reader an extra argument of -1, "", ""
 * and 0.
 */
package com.zenrovel.cashblock.business.data.behavior.service.publisher.respose

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.publisher.entity.PublisherData
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import org.json.JSONObject

internal class ResPublisher : BehaviorFactory() {

    /**
     * Starts as an empty PublisherData and is replaced only by mapper, because the setter is
     * private.
     */
    var result: PublisherData = PublisherData()
        private set

    override fun mapper(responseValue: String) {
        JSONObject(responseValue).run {
            result = PublisherData(
                code = toIntValue("code", -1),
                appID = toStringValue("appID", ""),
                appSecret = toStringValue("appSecret", ""),
                retryHours = toIntValue("retryHours", 0)
            )

        }
    }
}
