/*
 * Returns a constant log message for the notify service permission check each time it is invoked.
 */
package com.zenrovel.sdk.cashbutton.ui

internal object NotifyPermissionNowAllowedLog : () -> String {
    override fun invoke(): String {
        return "CashButtonLayout@registerCashNotifyService -> checkAllowPostNotifyPermission -> is now allow"
    }
}
