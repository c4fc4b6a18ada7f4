/*
 * Builds a log message of the dashboard activity's state at resume: its landing-permission flag
 * and isFinishing, together with the two account notification allowances. The values are copied
 * into locals at each invoke, so the message captures state at logging time. The activity
 * reference is held for as long as this object lives.
 */
package com.zenrovel.sdk.cashbutton.ui.common.more

import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity


class ResumeStateLog(
    private val activity: AvtDashBoardMainActivity,
) : Function0<String> {
    override fun invoke(): String {
        val isLandingPermissionSetting = activity.isLandingCheckPermission
        val isFinishing = activity.isFinishing
        val notificationIsAllow = PrefRepository.Account.allowNotificationBar
        val notificationIsPopAllow = PrefRepository.Account.allowCashPopNotificationBar

        return """
            MoreMainFragment -> onResume { 
            |   isLandingPermissionSetting: $isLandingPermissionSetting,
            |   isFinishing : $isFinishing,
            |   Notification-isAllow: $notificationIsAllow,
            |   CashPop-isAllow: $notificationIsPopAllow
            }   
            """.trimIndent()
    }
}
