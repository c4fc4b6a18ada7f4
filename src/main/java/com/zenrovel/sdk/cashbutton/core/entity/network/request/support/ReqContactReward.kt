/*
 * Builds the request body for a support contact tied to a reward. The required fields always go
 * into the map, while contactID and state are added afterwards only when they are not null.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.request.support

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeRequest

class ReqContactReward(
    private val deviceADID: String,
    private val advertiseID: String,
    private val title: String,
    private val contents: String,
    private val contactID: String? = null,
    private val state: Int? = null,
    private val phoneNumber: String,
    private val userName: String,
) : IEnvelopeRequest {
    override val bodyArgs: HashMap<String, Any?>
        get() {
            // The explicit <String, Any?> type keeps the map's value type open, so the Int state
            // can be put into it afterwards.
            return hashMapOf<String, Any?>(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID,
                "advertiseID" to advertiseID,
                "deviceID" to AppConstants.Device.androidID,
                "deviceADID" to deviceADID,
                "userName" to userName,
                "phone" to phoneNumber,
                "title" to title,
                "contents" to contents,
            ).apply {
                // optional fields are only sent when present
                this@ReqContactReward.contactID?.let {
                    put("contactID", it)
                }
                // A state of 0 is still sent; only a null state leaves the key out.
                this@ReqContactReward.state?.let {
                    put("state", it)
                }
            }
        }
}
