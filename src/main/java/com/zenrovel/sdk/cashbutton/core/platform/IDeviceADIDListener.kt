/*
 * Callback contract reporting either a device ADID string or failure.
 */
package com.zenrovel.sdk.cashbutton.core.platform

interface IDeviceADIDListener {
    fun onSuccess(adid: String)
    fun onFailure()
}
