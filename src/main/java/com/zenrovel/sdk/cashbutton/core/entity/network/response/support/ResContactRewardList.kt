package com.zenrovel.sdk.cashbutton.core.entity.network.response.support

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess

/**
 * Response of ApiSupport.getContactRewards; no caller reads more than its raw value.
 */
class ResContactRewardList : EnvelopeSuccess() {
    override fun makeBody(responseValue: String) {}
}
