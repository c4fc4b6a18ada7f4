/*
 * Returns fixed log text for a NullPointerException when cash notify is checked and the permission
 * check is false.
 */
package com.zenrovel.sdk.cashbutton.ui.common.more


object CashNotifyPermissionFalseNpeLog : Function0<String> {
    override fun invoke(): String {
        return "MoreMainFragment -> useCashNotify<Checked> -> check-permission is false // NullPointerException"
    }
}
