/*
 * Parses a single news item out of a successful response body, setting newsItem to a
 * NewsItemEntity built from four named JSON fields.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.news

import com.zenrovel.sdk.cashbutton.core.entity.network.response.news.item.NewsItemEntity
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toBooleanValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import org.json.JSONObject

class ResNews : EnvelopeSuccess() {

    /**
     * Stays null until makeBody runs, and only this class can assign it.
     */
    var newsItem: NewsItemEntity? = null
        private set

    override fun makeBody(responseValue: String) {
        // JSONObject throws JSONException when responseValue is not a JSON object, so newsItem
        // then keeps its earlier value.
        val jsonObject = JSONObject(responseValue)
        this.newsItem = NewsItemEntity(
            newsID = jsonObject.toStringValue("newsID"),
            title = jsonObject.toStringValue("title"),
            link = jsonObject.toStringValue("link"),
            isReward = jsonObject.toBooleanValue("isReward")
        )
    }
}
