package com.zenrovel.sdk.cashbutton.core.entity.network.response.support

import com.zenrovel.sdk.cashbutton.core.entity.network.response.support.item.NoticeItemEntity
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toBooleanValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toDateTimeValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toIntValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.until
import org.json.JSONArray

/**
 * Response of ApiSupport.getNotices: the notice board's entries in the order served.
 */
class ResNoticeList : EnvelopeSuccess() {
    internal var notices: List<NoticeItemEntity> = emptyList()
        private set

    override fun makeBody(responseValue: String) {
        val items = mutableListOf<NoticeItemEntity>()
        JSONArray(responseValue).until { json ->
            items.add(
                NoticeItemEntity(
                    noticeID = json.toStringValue("noticeID"),
                    subject = json.toStringValue("subject"),
                    readCount = json.toIntValue("readCount"),
                    displayTop = json.toBooleanValue("displayTop"),
                    noticeDateTime = json.toDateTimeValue("noticeDateTime"),
                    lastUpdateDateTime = json.toDateTimeValue("lastUpdateDateTime")
                )
            )
        }
        notices = items
    }
}
