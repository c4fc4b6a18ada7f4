/*
 * Builds the request body for an offer wall conversion, keyed by the click ID instead of an
 * impression ID.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.request.advertising

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeRequest
import com.zenrovel.sdk.cashbutton.core.platform.PlatformDeviceManager

class ReqOfferWallConversion(
    private val advertiseID: String, private val clickID: String, private val deviceADID: String
) : IEnvelopeRequest {
    override val bodyArgs: HashMap<String, Any?>
        get() {
            // The map is rebuilt on every read of bodyArgs. So appID, userID, androidID and the
            // connectivity name reflect their values when the body is taken, not at construction.
            return hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID,
                "advertiseID" to advertiseID,
                "clickID" to clickID,
                "deviceADID" to deviceADID,
                "deviceIP" to "",
                "deviceNetwork" to PlatformDeviceManager.deviceConnectivityTypeName,
                "deviceID" to AppConstants.Device.androidID,
            )
        }
}
