/*
 * Returns fixed log text for a NullPointerException when cash display is checked and the
 * permission check is false.
 */
package com.zenrovel.sdk.cashbutton.ui.common.more


object CheckPermissionFalseNpeLog : Function0<String> {
    override fun invoke(): String {
        return "MoreMainFragment -> useCashDisplay<Checked> -> check-permission is false // NullPointerException"
    }
}
