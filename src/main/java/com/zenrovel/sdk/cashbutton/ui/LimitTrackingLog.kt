/*
 * Supplies the fixed log text for the limit-tracking branch of the ADID lookup.
 */
package com.zenrovel.sdk.cashbutton.ui

internal object LimitTrackingLog : () -> String {
    override fun invoke(): String {
        return "CashButtonLayout -> retrieveDeviceADID -> deviceInfoAgreementToast -> Adid is limitTracking!"
    }
}
