/*
 * Reads the tabs array into OfwTabData entries, each with its id and name, appended to result in
 * array order.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwTabData
import com.zenrovel.cashblock.domain.support.extension.toJSONArrayValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONObject

internal class OfferwallTabsResponse : BehaviorFactory() {
    /**
     * result is appended to, not replaced: calling mapper twice on one instance leaves both
     * responses' tabs in the list.
     */
    val result = mutableListOf<OfwTabData>()

    override fun mapper(responseValue: String) {
        // When toJSONArrayValue gives null, the list is left unchanged.
        JSONObject(responseValue).toJSONArrayValue("tabs")?.until {
            result.add(OfwTabData(tabId = it.toStringValue("tabID"), tabName = it.toStringValue("tabName")))
        }
    }
}
