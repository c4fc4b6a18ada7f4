/*
 * Builds the notice list from the notices array, mapping each object entry through ResNotice.of,
 * so list and single notices parse the same way.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.response.notice

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.support.entity.NoticeData
import com.zenrovel.cashblock.domain.support.extension.toJSONArrayValue
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONObject

internal class ResNoticeList : BehaviorFactory() {
    val result = mutableListOf<NoticeData>()

    override fun mapper(responseValue: String) {
        // A missing notices key leaves the list empty.
        JSONObject(responseValue).toJSONArrayValue("notices")?.until { result.add(ResNotice.of(it)) }
    }
}
