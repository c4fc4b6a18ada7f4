/*
 * Returns fixed log text for a NullPointerException when cash notify is checked while
 * useHaruNotification is false.
 */
package com.zenrovel.sdk.cashbutton.ui.common.more


object CashNotifyHaruFalseNpeLog : Function0<String> {
    override fun invoke(): String {
        return "MoreMainFragment -> useCashNotify<Checked> -> useHaruNotification is false // NullPointerException"
    }
}
