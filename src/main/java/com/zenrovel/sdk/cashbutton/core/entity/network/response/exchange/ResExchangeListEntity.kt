/*
 * Parses a JSON array response into exchange items. makeBody turns each element yielded by the
 * until helper into an ExchangeItemEntity and appends it to exchangeList.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.exchange

import com.zenrovel.sdk.cashbutton.core.entity.network.response.exchange.item.ExchangeItemEntity
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toIntValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.until
import org.json.JSONArray
import org.json.JSONException

class ResExchangeListEntity : EnvelopeSuccess() {

    /**
     * makeBody only appends and never clears this list, so a second call on the same instance adds
     * its items after those from the first call.
     */
    val exchangeList: MutableList<ExchangeItemEntity> = ArrayList()

    @Throws(JSONException::class)
    override fun makeBody(responseValue: String) {
        // JSONArray throws JSONException when responseValue is not an array. bgResId is not read
        // here and keeps its default of 0.
        JSONArray(responseValue).until {
            exchangeList.add(
                ExchangeItemEntity(
                    exchangeItemID = it.toStringValue("exchangeItemID"),
                    appID = it.toStringValue("appID"),
                    title = it.toStringValue("title"),
                    state = it.toIntValue("state"),
                    isTest = it.toIntValue("isTest"),
                    imageUrl = it.toStringValue("imageUrl"),
                    useAmount = it.toIntValue("useAmount"),
                    exchangeAmount = it.toIntValue("exchangeAmount"),
                    createDateTime = it.toStringValue("createDateTime"),
                    lastUpdateDateTime = it.toStringValue("lastUpdateDateTime"),
                )
            )
        }
    }
}
