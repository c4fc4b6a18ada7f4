/*
 * Builds a log message from the adid of the AndroidAdvertiseId passed to the constructor, read
 * each time the message is invoked.
 */
package com.zenrovel.sdk.cashbutton.ui

import com.zenrovel.sdk.cashbutton.core.platform.AndroidAdvertiseId

internal class AdidLog(private val id: AndroidAdvertiseId) : () -> String {
    override fun invoke(): String {
        return "CashButtonLayout -> deviceInfoAgreementToast -> retrieveDeviceADID: ${id.adid}"
    }
}
