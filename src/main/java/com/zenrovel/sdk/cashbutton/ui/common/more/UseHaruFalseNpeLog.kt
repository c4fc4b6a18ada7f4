/*
 * Returns fixed log text for a NullPointerException when cash display is checked while
 * useHaruNotification is false.
 */
package com.zenrovel.sdk.cashbutton.ui.common.more


object UseHaruFalseNpeLog : Function0<String> {
    override fun invoke(): String {
        return "MoreMainFragment -> useCashDisplay<Checked> -> useHaruNotification is false // NullPointerException"
    }
}
