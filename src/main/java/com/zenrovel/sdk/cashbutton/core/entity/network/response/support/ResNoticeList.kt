package com.zenrovel.sdk.cashbutton.core.entity.network.response.support

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess

/**
 * Response of ApiSupport.getNotices; no caller reads more than its raw value.
 */
class ResNoticeList : EnvelopeSuccess() {
    override fun makeBody(responseValue: String) {}
}
