/*
 * Parses a single-notice answer: the object nested under notice becomes result through of, which
 * ResNoticeList also uses for each entry of its array.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.response.notice

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.support.entity.NoticeData
import com.zenrovel.cashblock.domain.support.extension.toDateTimeValue
import com.zenrovel.cashblock.domain.support.extension.toJSONObjectValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import org.json.JSONObject

internal class ResNotice : BehaviorFactory() {
    var result: NoticeData = NoticeData()
        private set

    override fun mapper(responseValue: String) {
        // Without a notice object, result stays the default empty NoticeData instead of failing.
        JSONObject(responseValue).toJSONObjectValue("notice")?.let { result = of(it) }
    }

    companion object {
        /**
         * Maps the JSON key noticeID to noticeId. A missing or unparsable createDateTime gives
         * null.
         */
        fun of(item: JSONObject) = NoticeData(
            noticeId = item.toStringValue("noticeID"),
            title = item.toStringValue("title"),
            contents = item.toStringValue("contents"),
            createDateTime = item.toDateTimeValue("createDateTime"),
        )
    }
}
