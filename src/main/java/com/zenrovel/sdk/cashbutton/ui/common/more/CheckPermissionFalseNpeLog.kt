package com.zenrovel.sdk.cashbutton.ui.common.more

import kotlin.jvm.functions.Function0

/**
 * Fixed message used by HaruNotifySwitchOffListener.
 */
object CheckPermissionFalseNpeLog : Function0<String> {
    override fun invoke(): String {
        return "MoreMainFragment -> useCashDisplay<Checked> -> check-permission is false // NullPointerException"
    }
}
