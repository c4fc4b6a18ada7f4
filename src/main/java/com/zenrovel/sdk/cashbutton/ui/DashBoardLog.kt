/*
 * Builds a log message that holds the current CashButtonSetting.useCustomCashButton value, read on
 * each invocation.
 */
package com.zenrovel.sdk.cashbutton.ui

import com.zenrovel.sdk.cashbutton.CashButtonSetting

internal object DashBoardLog : () -> String {
    override fun invoke(): String {
        return "CashButtonLayout@showDashBoard { useCustomButton: ${CashButtonSetting.useCustomCashButton} }"
    }
}
