/*
 * Builds a log message for the overlay permission check on the pop. It pairs the hasPermission and
 * isRequestPermission values captured at construction with the Haru weather app flag and the two
 * account notification allowances, which are read only when invoke runs. As elsewhere, trimIndent
 * leaves the '|' markers in the text.
 */
package com.zenrovel.sdk.cashbutton.ui.common.more

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository


class OverlayPermissionLog(
    private val hasPermission: Boolean,
    private val isRequestPermission: Boolean,
) : Function0<String> {
    override fun invoke(): String {
        return """
            MoreMainFragment -> checkOverLayPermissionForPop {
            |   isHaruWeatherApp: ${CashButtonSetting.isHaruWeatherApp},
            |   hasPermission: $hasPermission,
            |   isRequestPermission: $isRequestPermission,
            |   allowNotificationBar: ${PrefRepository.Account.allowNotificationBar},
            |   allowCashPopNotificationBar: ${PrefRepository.Account.allowCashPopNotificationBar}
            }
            """.trimIndent()
    }
}
