/*
 * Returns fixed log text for a NullPointerException when cash pop is checked while
 * useHaruNotification is false.
 */
package com.zenrovel.sdk.cashbutton.ui.common.more


object CashPopHaruFalseNpeLog : Function0<String> {
    override fun invoke(): String {
        return "MoreMainFragment -> useCashPop<Checked> -> useHaruNotification is false // NullPointerException"
    }
}
