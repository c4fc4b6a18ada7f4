package com.zenrovel.sdk.cashbutton.core.entity.network.response.support

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.map
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toIntValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toJSONArrayValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import org.json.JSONObject

/**
 * Response of ApiSupport.getContactRewards: the reward inquiries the user has sent, as listed by
 * ContactListActivity.
 */
class ResContactRewardList : EnvelopeSuccess() {
    /** One inquiry; state 8 = answered, 9 = closed, any other = waiting for an answer. */
    data class Contact(val contactID: String, val advertiseID: String, val title: String, val message: String, val state: Int)

    var contacts: List<Contact> = emptyList()
        private set

    override fun makeBody(responseValue: String) {
        contacts = JSONObject(responseValue).toJSONArrayValue("contacts")?.map {
            Contact(it.toStringValue("contactID"), it.toStringValue("advertiseID"), it.toStringValue("title"), it.toStringValue("message"), it.toIntValue("state"))
        } ?: emptyList()
    }
}
