/*
 * Parses a single pick item's text and amount fields from a JSON object body into read-only
 * properties. The five string properties are lateinit, so makeBody must run before any of them is
 * read; reading one earlier throws UninitializedPropertyAccessException, while the two amounts
 * just read 0.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.itempick

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toIntValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import org.json.JSONObject

class ResPickItem : EnvelopeSuccess() {
    lateinit var pickItemID: String
        private set
    lateinit var title: String
        private set
    lateinit var imageUrl: String
        private set
    lateinit var description: String
        private set
    var amount: Int = 0
        private set
    var promotionAmount: Int = 0
        private set
    lateinit var brandName: String
        private set

    override fun makeBody(responseValue: String) {
        // An invalid body throws at this constructor, leaving every lateinit property unset.
        with(JSONObject(responseValue)) {
            this@ResPickItem.pickItemID = toStringValue("pickItemID")
            this@ResPickItem.title = toStringValue("title")
            this@ResPickItem.imageUrl = toStringValue("imageUrl")
            this@ResPickItem.description = toStringValue("description")
            this@ResPickItem.amount = toIntValue("amount")
            this@ResPickItem.promotionAmount = toIntValue("promotionAmount")
            this@ResPickItem.brandName = toStringValue("brandName")
        }
    }
}
