/*
 * Parses a dashboard response body into DashboardItemEntity values kept in dashboardItems, through
 * makeBody, which overrides the body handler of EnvelopeSuccess.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.app

import com.zenrovel.sdk.cashbutton.core.entity.base.DashboardItemType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.app.item.DashboardItemEntity
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension
import org.json.JSONArray

class ResDashboard : EnvelopeSuccess() {
    /**
     * Starts empty; makeBody appends one entry per array element, in array order.
     */
    val dashboardItems = mutableListOf<DashboardItemEntity>()

    override fun makeBody(responseValue: String) {
        with(JSONExtension) {
            // responseValue must be JSON array text, or the JSONArray constructor throws
            // JSONException; "type" is read twice, kept raw and also mapped through
            // DashboardItemType.from.
            JSONArray(responseValue).until { item ->
                dashboardItems.add(
                    DashboardItemEntity(
                        type = item.toStringValue("type"),
                        id = item.toStringValue("id"),
                        name = item.toStringValue("name"),
                        imageUrl = item.toStringValue("imageUrl"),
                        cash = item.toIntValue("cash"),
                        itemType = DashboardItemType.from(item.toStringValue("type")),
                    )
                )
            }
        }
    }
}
