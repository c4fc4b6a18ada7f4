/*
 * Supplies the fixed log text for the branch where the ADID needs updating.
 */
package com.zenrovel.sdk.cashbutton.ui

internal object AdidUpdateLog : () -> String {
    override fun invoke(): String {
        return "CashButtonLayout -> retrieveDeviceADID -> isUpdate"
    }
}
