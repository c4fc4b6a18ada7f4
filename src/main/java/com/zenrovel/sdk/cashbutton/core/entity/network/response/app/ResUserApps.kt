/*
 * Turns a linked-apps response body, which is a JSON array, into UserAppItemEntity entries that
 * are appended to linkAppItems.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.app

import com.zenrovel.sdk.cashbutton.core.entity.network.response.app.item.UserAppItemEntity
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.until
import org.json.JSONArray

class ResUserApps : EnvelopeSuccess() {
    /**
     * This list is never cleared, so each makeBody call appends to whatever earlier calls added.
     */
    val linkAppItems = mutableListOf<UserAppItemEntity>()

    override fun makeBody(responseValue: String) {
        // Throws JSONException if the body is not a JSON array. The arguments below follow the
        // constructor's appID, appName, appSecret, authCode order.
        val dataValue = JSONArray(responseValue)
        dataValue.until { jsonObject ->
            this.linkAppItems += UserAppItemEntity(
                jsonObject.toStringValue("appID"),
                jsonObject.toStringValue("appName"),
                jsonObject.toStringValue("appSecret"),
                jsonObject.toStringValue("authCode"),
            )
        }
    }
}
