/*
 * Builds a log message for profile view binding. It shows the notification bar initialize
 * preference, the NotificationBar use setting and the account notification bar allowance, each
 * read when invoke runs. trimIndent keeps the leading '|' markers in the output.
 */
package com.zenrovel.sdk.cashbutton.ui.common.more

import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository


object ViewBindProfileLog : Function0<String> {
    override fun invoke(): String {
        return """
            MoreMainFragment -> viewBaseProfileBind -> {
            |   PrefRepository.NotificationBar.initialize : ${PrefRepository.NotificationBar.initialize},
            |   AppConstants.Setting.NotificationBar.use: ${AppConstants.Setting.NotificationBar.use},
            |   PrefRepository.Account.allowNotificationBar: ${PrefRepository.Account.allowNotificationBar}
            }
            """.trimIndent()
    }
}
