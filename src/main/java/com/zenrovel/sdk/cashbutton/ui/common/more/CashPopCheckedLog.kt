/*
 * Builds a multi-line log message for the checked cash pop switch. It combines the two
 * notification bar flags captured at construction with the current account preferences, which are
 * read each time invoke runs.
 */
package com.zenrovel.sdk.cashbutton.ui.common.more

import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository


class CashPopCheckedLog(
    private val isNotibarSwitchOn: Boolean,
    private val isNotibarAllow: Boolean,
) : Function0<String> {
    override fun invoke(): String {
        // Only trimIndent is applied, so the leading '|' markers stay in the logged text.
        return """
            MoreMainFragment -> CashPop-checked -> checkAllowNotificationToCashPop [
            |   isNotibarSwitchOn: $isNotibarSwitchOn,
            |   isNotibarAllow: $isNotibarAllow,
            |   allowNotificationBar: ${PrefRepository.Account.allowNotificationBar},
            |   allowCashPopNotificationBar: ${PrefRepository.Account.allowCashPopNotificationBar}
            ]
            """.trimIndent()
    }
}
