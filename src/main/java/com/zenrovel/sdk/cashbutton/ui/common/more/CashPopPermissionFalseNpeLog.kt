/*
 * Returns fixed log text for a NullPointerException when cash pop is checked and the permission
 * check is false.
 */
package com.zenrovel.sdk.cashbutton.ui.common.more


object CashPopPermissionFalseNpeLog : Function0<String> {
    override fun invoke(): String {
        return "MoreMainFragment -> useCashPop<Checked> -> check-permission is false // NullPointerException"
    }
}
