/*
 * Turns a JSON response body into a list of offer-wall entities and can write that list back out
 * as JSON. makeBody hands the raw string to parser. Parser stores the string, reads the
 * "offerwalls" array and appends one entity per item. toString rebuilds JSON from the list alone.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dashboard

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList

class ResDashboardOfferWall : EnvelopeSuccess() {
    companion object {
        const val KEY_OFFER_WALL = "offerwalls"
    }

    /**
     * This list is only ever appended to here and never cleared, so a second parser call on the
     * same instance adds its items after the first call's items.
     */
    var dashboardOfferWallItems: MutableList<DashboardOfferWallItemEntity> = ArrayList()

    override fun makeBody(responseValue: String) {
        parser(responseValue)
    }

    fun parser(responseValue: String) {
        // The raw string is stored before parsing, so it is kept even when the JSON below fails to
        // parse.
        this.responseValue = responseValue

        try {
            val reses = JSONObject(responseValue)

            // A body without this key leaves the list empty instead of throwing.
            if (reses.has(KEY_OFFER_WALL)) {
                val jsonOfferWall = reses.getJSONArray(KEY_OFFER_WALL)

                with(JSONExtension) {
                    jsonOfferWall.until { item ->
                        dashboardOfferWallItems.add(
                            DashboardOfferWallItemEntity(
                                itemID = item.toStringValue("itemID"),
                                title = item.toStringValue("title"),
                                amount = item.toIntValue("amount"),
                                imageUrl = item.toStringValue("imageUrl"),
                                actionName = item.toStringValue("actionName"),
                                actionBGColor = item.toStringValue("actionBGColor")
                            )
                        )
                    }
                }
            }
        } catch (error: Exception) {
            // Any parse error is only logged, and items added before the failing one stay in the
            // list.
            LogTracer.i { "ResDashboardOfferWall -> parsing Error : ${error.message}" }
        }
    }

    override fun toString(): String {
        // The output holds only the offerwalls array, for example {"offerwalls":[]} when the list
        // is empty, and not the stored raw response.
        return JSONObject().run {
            // Root
            this.put(
                KEY_OFFER_WALL,
                JSONArray().apply {
                    this@ResDashboardOfferWall.dashboardOfferWallItems.forEach { element ->
                        this.put(
                            JSONObject().run {
                                this.put("itemID", element.itemID)
                                this.put("title", element.title)
                                this.put("amount", element.amount)
                                this.put("imageUrl", element.imageUrl)
                                this.put("actionName", element.actionName)
                                this.put("actionBGColor", element.actionBGColor)
                            }
                        )
                    }
                }
            )

            this.toString()
        }
    }
}
