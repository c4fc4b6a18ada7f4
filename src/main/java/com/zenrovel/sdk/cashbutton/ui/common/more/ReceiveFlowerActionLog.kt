/*
 * Log message naming a received FlowerAction through that action's string form.
 */
package com.zenrovel.sdk.cashbutton.ui.common.more

import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction


class ReceiveFlowerActionLog(
    private val action: FlowerAction,
) : Function0<String> {
    override fun invoke(): String {
        return "MoreMainFragment -> receiveFlowerObserver::$action"
    }
}
