/*
 * Parses one exchange item detail response: makeBody logs the raw text, reads it as a single JSON
 * object and copies each key into the property of the same name. Amounts, state and isTest are
 * read as Int, while the two timestamps stay unparsed strings.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.naverpay

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toIntValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import org.json.JSONObject

class ResNaverPayExchangeDetailEntity : EnvelopeSuccess() {

	var commission: Int = 0
		private set

	var exchangeAmount: Int = 0
		private set

	/**
	 * isTest is kept as an Int, not a Boolean, matching how makeBody reads it.
	 */
	var isTest: Int = 0
		private set

	var state: Int = 0
		private set

	var useAmount: Int = 0
		private set

	var exchangeItemID: String = ""
		private set

	var appID: String = ""
		private set

	var title: String = ""
		private set

	var imageUrl: String = ""
		private set

	var description: String = ""
		private set

	var createDateTime: String = ""
		private set

	var lastUpdateDateTime: String = ""
		private set

	/**
	 * loginUrl is read here but not for the ExchangeItemEntity items of the list response.
	 */
	var loginUrl: String = ""
		private set

	override fun makeBody(responseValue: String) {
		LogTracer.i { responseValue }
		// A malformed body makes the JSONObject constructor throw JSONException before any
		// property is set.
		val json = JSONObject(responseValue)
		this.exchangeItemID = json.toStringValue("exchangeItemID")
		this.appID = json.toStringValue("appID")
		this.title = json.toStringValue("title")
		this.state = json.toIntValue("state")
		this.isTest = json.toIntValue("isTest")
		this.imageUrl = json.toStringValue("imageUrl")
		this.description = json.toStringValue("description")
		this.useAmount = json.toIntValue("useAmount")
		this.commission = json.toIntValue("commission")
		this.exchangeAmount = json.toIntValue("exchangeAmount")
		this.createDateTime = json.toStringValue("createDateTime")
		this.lastUpdateDateTime = json.toStringValue("lastUpdateDateTime")
		this.loginUrl = json.toStringValue("loginUrl")
	}


}
