/*
 * Parses a client event response into a queue count and an optional event entity. makeBody reads
 * queueCount from the top level, then builds an OnEventEntity from the nested "on" object only if
 * one is present.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.client

import com.zenrovel.sdk.cashbutton.core.entity.network.response.client.item.OnEventEntity
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toIntValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toJSONObjectValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import org.json.JSONException
import org.json.JSONObject

class ResEvent : EnvelopeSuccess() {
    var onEvent: OnEventEntity? = null
        private set
    var queueCount: Int = 0
        private set

    @Throws(JSONException::class)
    override fun makeBody(responseValue: String) {
        JSONObject(responseValue).apply {
            queueCount = this.toIntValue(key = "queueCount")
            // Inside this apply, this is the "on" object, so event and data are read from it. When
            // "on" is absent, onEvent stays null.
            this.toJSONObjectValue(key = "on")?.apply {
                onEvent = OnEventEntity(
                    event = this.toStringValue(key = "event"),
                    data = this.toJSONObjectValue(key = "data"),
                )
            }
        }
    }
}
