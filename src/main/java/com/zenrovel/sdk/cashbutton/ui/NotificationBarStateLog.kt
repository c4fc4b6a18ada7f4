/*
 * Builds a log snapshot of the three notification bar settings when it is invoked.
 */
package com.zenrovel.sdk.cashbutton.ui

import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository

internal object NotificationBarStateLog : () -> String {
    override fun invoke(): String {
        // The values are read each time this runs, not when the object is created. Because
        // trimIndent strips only the shared leading spaces, the pipe characters stay in the output
        // text.
        return """
            CashButtonLayout@initializeNotificationBar {
            |   PrefRepository.NotificationBar.initialize : ${PrefRepository.NotificationBar.initialize},
            |   AppConstants.Setting.NotificationBar.use: ${AppConstants.Setting.NotificationBar.use},
            |   PrefRepository.Account.allowNotificationBar: ${PrefRepository.Account.allowNotificationBar}
            }
            """.trimIndent()
    }
}
