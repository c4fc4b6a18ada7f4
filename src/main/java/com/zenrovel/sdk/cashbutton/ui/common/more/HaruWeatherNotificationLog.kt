/*
 * Builds a log message for Haru weather notification binding. It shows the Haru notification
 * setting constant and the cash display and cash notify preferences, all read at each invoke, so
 * the text reflects values at logging time.
 */
package com.zenrovel.sdk.cashbutton.ui.common.more

import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository


object HaruWeatherNotificationLog : Function0<String> {
    override fun invoke(): String {
        val useHaruNotification = AppConstants.Setting.NotificationBar.useHaruNotification
        val useCashDisplay = PrefRepository.NotificationBar.useCash
        val useCashNotify = PrefRepository.NotificationBar.useCashNotify

        // The '|' markers survive in the output because only trimIndent is applied.
        return """
            MoreMainFragment -> viewBindNotificationForHaruWeather -> {
            |   useHaruNotification: $useHaruNotification,
            |   useCashDisplay: $useCashDisplay,
            |   useCashNotify:  $useCashNotify,
            }
            """.trimIndent()
    }
}
