package com.zenrovel.sdk.cashbutton.core.entity.network.response.support

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toDateTimeValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import org.joda.time.DateTime
import org.json.JSONObject

/**
 * One notice of /support/notice: its subject, HTML body and post time (null when absent).
 */
class ResNotice : EnvelopeSuccess() {
    var subject: String = ""
        private set
    var body: String = ""
        private set
    var noticeDateTime: DateTime? = null
        private set

    override fun makeBody(responseValue: String) {
        val json = JSONObject(responseValue)
        subject = json.toStringValue("subject")
        body = json.toStringValue("body")
        noticeDateTime = json.toDateTimeValue("noticeDateTime")
    }
}
