/*
 * Returns fixed log text marking that notification view binding ran.
 */
package com.zenrovel.sdk.cashbutton.ui.common.more


object ViewBindNotificationLog : Function0<String> {
    override fun invoke(): String {
        return "MoreMainFragment -> viewBindNotification"
    }
}
