package com.zenrovel.sdk.cashbutton.core.entity.network.response.support

import com.zenrovel.sdk.cashbutton.core.entity.base.PopupNoticeType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.support.item.PopupItemEntity
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.until
import org.json.JSONArray

/**
 * The popup notices of /support/popups/v2: a JSON array of items; an unknown displayType is read as
 * ONETIME.
 */
class ResPopup : EnvelopeSuccess() {
    var popupItems: List<PopupItemEntity> = emptyList()
        private set

    override fun makeBody(responseValue: String) {
        val items = ArrayList<PopupItemEntity>()
        JSONArray(responseValue).until { item ->
            items.add(
                PopupItemEntity(
                    popupID = item.toStringValue("popupID"),
                    title = item.toStringValue("title"),
                    imageUrl = item.toStringValue("imageUrl"),
                    landing = item.toStringValue("landing"),
                    landingDetail = item.toStringValue("landingDetail"),
                    displayType = PopupNoticeType.values().firstOrNull {
                        it.name.equals(item.toStringValue("displayType"), ignoreCase = true)
                    } ?: PopupNoticeType.ONETIME
                )
            )
        }
        popupItems = items
    }
}
