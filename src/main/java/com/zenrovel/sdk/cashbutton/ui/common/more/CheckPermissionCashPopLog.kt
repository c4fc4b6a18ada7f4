/*
 * Returns fixed log text for the unchecked cash pop permission path.
 */
package com.zenrovel.sdk.cashbutton.ui.common.more


object CheckPermissionCashPopLog : Function0<String> {
    override fun invoke(): String {
        return "MoreMainFragment -> checkPermissionCashPop !checked"
    }
}
