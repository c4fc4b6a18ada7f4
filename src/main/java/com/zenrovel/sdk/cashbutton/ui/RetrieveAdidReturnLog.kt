/*
 * Supplies the fixed log text for an ADID lookup that returns early during the cool time.
 */
package com.zenrovel.sdk.cashbutton.ui

internal object RetrieveAdidReturnLog : () -> String {
    override fun invoke(): String {
        return "CashButtonLayout -> retrieveDeviceADID -> return"
    }
}
