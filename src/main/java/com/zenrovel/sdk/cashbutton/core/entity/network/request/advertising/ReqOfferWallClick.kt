package com.zenrovel.sdk.cashbutton.core.entity.network.request.advertising

import android.os.Build
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeRequest
import com.zenrovel.sdk.cashbutton.core.platform.PlatformDeviceManager

/**
 * Body for an offer wall click; user, app and device fields are read at call time, not at
 * construction.
 */
class ReqOfferWallClick(
    private val advertiseID: String, private val impressionID: String, private val deviceADID: String
) : IEnvelopeRequest {
    override val bodyArgs: HashMap<String, Any?>
        get() {
            // Every whitespace run in the model name becomes a hyphen and letters are upper-cased, so
            // "Pixel 6 Pro" is sent as "PIXEL-6-PRO".
            val modelName = Build.MODEL.replace("\\s".toRegex(), "-").toUpperCase()
            val osVersion = Build.VERSION.RELEASE
            return hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID,
                "advertiseID" to advertiseID,
                "impressionID" to impressionID,
                "deviceADID" to deviceADID,
                "deviceID" to AppConstants.Device.androidID,
                "deviceAccounts" to "",
                "deviceNetwork" to PlatformDeviceManager.deviceConnectivityTypeName,
                "deviceModel" to modelName,
                "deviceCarrier" to osVersion,
                "deviceOS" to "Android-$osVersion",
                "deviceIP" to "",
            )
        }
}
