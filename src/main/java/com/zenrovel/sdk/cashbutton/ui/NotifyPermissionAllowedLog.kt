/*
 * Returns a constant log message for the notify service permission check on every invocation.
 */
package com.zenrovel.sdk.cashbutton.ui

internal object NotifyPermissionAllowedLog : () -> String {
    override fun invoke(): String {
        return "CashButtonLayout@registerCashNotifyService -> checkAllowPostNotifyPermission -> is allow"
    }
}
