/*
 * Callback that unchecks the fragment's Haru cash-full notify switch, ignoring the Boolean it
 * gets. If a NullPointerException escapes, it logs the cash notify permission message and closes
 * the dashboard activity.
 */
package com.zenrovel.sdk.cashbutton.ui.common.more

import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity


internal class HaruCashFullSwitchOffListener(
    private val fragment: MoreMainFragment,
    private val activity: AvtDashBoardMainActivity,
) : Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        try {
            fragment.binding?.avtCpMmfSwitchHaruCashFullNotifyService?.isChecked = false
        } catch (npe: NullPointerException) {
            LogTracer.e(message = CashNotifyPermissionFalseNpeLog)
            activity.actionClose()
        }
    }
}
