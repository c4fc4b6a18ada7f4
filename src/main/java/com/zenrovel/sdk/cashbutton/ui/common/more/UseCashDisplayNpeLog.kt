/*
 * Returns fixed log text for a NullPointerException when cash display is checked while
 * useHaruNotification is true.
 */
package com.zenrovel.sdk.cashbutton.ui.common.more


object UseCashDisplayNpeLog : Function0<String> {
    override fun invoke(): String {
        return "MoreMainFragment -> useCashDisplay<Checked> -> useHaruNotification is true // NullPointerException"
    }
}
