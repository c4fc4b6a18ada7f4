/*
 * Returns fixed log text marking receipt of the cash update action.
 */
package com.zenrovel.sdk.cashbutton.ui.common.more


object CashUpdateActionLog : Function0<String> {
    override fun invoke(): String {
        return "MoreMainFragment -> receiveFlowerObserver::ACTION_NAME_CASH_UPDATE"
    }
}
