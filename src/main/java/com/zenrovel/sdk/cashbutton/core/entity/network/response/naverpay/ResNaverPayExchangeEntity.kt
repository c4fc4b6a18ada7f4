/*
 * Parses an exchange list response whose body is a top-level JSON array, turning each element
 * handed to until into an ExchangeItemEntity appended to exchangeList.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.naverpay

import com.zenrovel.sdk.cashbutton.core.entity.network.response.naverpay.item.ExchangeItemEntity
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toIntValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.until
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import org.json.JSONArray

class ResNaverPayExchangeEntity : EnvelopeSuccess() {

	/**
	 * The list is a val that makeBody only appends to, so repeated calls accumulate items.
	 */
	val exchangeList: MutableList<ExchangeItemEntity> = mutableListOf()

	override fun makeBody(responseValue: String) {
		LogTracer.i { responseValue }
		// JSONArray throws JSONException if the body is not a JSON array.
		JSONArray(responseValue).until {
			// Unlike the detail response, commission and loginUrl are not read for list items.
			val entity = ExchangeItemEntity(
        exchangeItemID = it.toStringValue("exchangeItemID"),
        appID = it.toStringValue("appID"),
        title = it.toStringValue("title"),
        state = it.toIntValue("state"),
        isTest = it.toIntValue("isTest"),
        imageUrl = it.toStringValue("imageUrl"),
        description = it.toStringValue("description"),
        useAmount = it.toIntValue("useAmount"),
        exchangeAmount = it.toIntValue("exchangeAmount"),
        createDateTime = it.toStringValue("createDateTime"),
        lastUpdateDateTime = it.toStringValue("lastUpdateDateTime"))
			this.exchangeList.add(entity)
		}
	}

}
