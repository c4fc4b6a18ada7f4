package com.zenrovel.sdk.cashbutton.ui.common.more

import kotlin.jvm.functions.Function0

/**
 * Fixed message for the unchecked CashPop permission path.
 */
object CheckPermissionCashPopLog : Function0<String> {
    override fun invoke(): String {
        return "MoreMainFragment -> checkPermissionCashPop !checked"
    }
}
