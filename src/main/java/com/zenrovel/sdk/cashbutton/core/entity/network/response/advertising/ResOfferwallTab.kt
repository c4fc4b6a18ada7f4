package com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising

import com.zenrovel.sdk.cashbutton.core.entity.base.OfferWallListType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.item.OfferWallTabEntity
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toIntValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toJSONArrayValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.until
import org.json.JSONArray

/**
 * The offerwall tabs of /advertising/offerwall/tabs: a JSON array of tabs, kept in sortOrder.
 */
class ResOfferwallTab : EnvelopeSuccess() {
    var tabList: List<OfferWallTabEntity> = emptyList()
        private set

    override fun makeBody(responseValue: String) {
        val tabs = ArrayList<OfferWallTabEntity>()
        JSONArray(responseValue).until { tab ->
            val sections = tab.toJSONArrayValue("sectionList")
            tabs.add(
                OfferWallTabEntity(
                    tabID = tab.toStringValue("tabID"),
                    tabName = tab.toStringValue("tabName"),
                    listType = OfferWallListType.values().firstOrNull {
                        it.name.equals(tab.toStringValue("listType"), ignoreCase = true)
                    } ?: OfferWallListType.MIX,
                    sortOrder = tab.toIntValue("sortOrder"),
                    sectionList = (0 until (sections?.length() ?: 0)).map { sections!!.getString(it) }
                )
            )
        }
        tabList = tabs.sortedBy { it.sortOrder }
    }
}
