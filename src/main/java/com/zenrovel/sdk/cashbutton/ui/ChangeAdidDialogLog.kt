/*
 * Supplies the fixed log text for showing the new-ADID change dialog after an update.
 */
package com.zenrovel.sdk.cashbutton.ui

internal object ChangeAdidDialogLog : () -> String {
    override fun invoke(): String {
        return "CashButtonLayout -> updateDeviceADID -> showLimitAdTrackingChangeNewADIDDialog"
    }
}
