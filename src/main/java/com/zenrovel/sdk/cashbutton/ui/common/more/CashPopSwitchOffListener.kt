/*
 * Callback that unchecks the fragment's cash pop service switch, whatever Boolean it receives. If
 * a NullPointerException escapes that step, it logs the cash pop permission message and closes the
 * dashboard activity instead.
 */
package com.zenrovel.sdk.cashbutton.ui.common.more

import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity


internal class CashPopSwitchOffListener(
    private val fragment: MoreMainFragment,
    private val activity: AvtDashBoardMainActivity,
) : Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        try {
            fragment.binding?.avtCpMmfSwitchCashpopService?.isChecked = false
        } catch (npe: NullPointerException) {
            LogTracer.e(message = CashPopPermissionFalseNpeLog)
            activity.actionClose()
        }
    }
}
