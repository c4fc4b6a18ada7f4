/*
 * Reads the popups array of an answer into PopupNoticeData items in server order, turning the
 * integer displayType into a PopupDisplayType.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.response.popup

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.support.entity.PopupDisplayType
import com.zenrovel.cashblock.domain.model.support.entity.PopupNoticeData
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toJSONArrayValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONObject

internal class ResPopups : BehaviorFactory() {
    val result = mutableListOf<PopupNoticeData>()

    override fun mapper(responseValue: String) {
        // A missing array gives an empty list, and entries that are not objects are skipped.
        JSONObject(responseValue).toJSONArrayValue("popups")?.until {
            // When displayType is absent or null, the fallback passed to PopupDisplayType.from is
            // ONETIME's own number, which matches PopupNoticeData's default.
            result.add(
                PopupNoticeData(
                    popupId = it.toStringValue("popupID"),
                    title = it.toStringValue("title"),
                    imageUrl = it.toStringValue("imageUrl"),
                    linkUrl = it.toStringValue("linkUrl"),
                    displayType = PopupDisplayType.from(it.toIntValue("displayType", PopupDisplayType.ONETIME.getValue())),
                )
            )
        }
    }
}
