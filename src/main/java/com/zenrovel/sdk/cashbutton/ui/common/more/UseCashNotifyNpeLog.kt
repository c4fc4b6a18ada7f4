/*
 * Returns fixed log text for a NullPointerException when cash notify is checked and the permission
 * check is true.
 */
package com.zenrovel.sdk.cashbutton.ui.common.more


object UseCashNotifyNpeLog : Function0<String> {
    override fun invoke(): String {
        return "MoreMainFragment -> useCashNotify<Checked> -> check-permission is true // NullPointerException"
    }
}
