/*
 * Callback that unchecks the fragment's Haru notify switch, ignoring the Boolean it gets. If a
 * NullPointerException escapes, it logs the cash display permission message and closes the
 * dashboard activity.
 */
package com.zenrovel.sdk.cashbutton.ui.common.more

import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity


internal class HaruNotifySwitchOffListener(
    private val fragment: MoreMainFragment,
    private val activity: AvtDashBoardMainActivity,
) : Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        try {
            fragment.binding?.avtCpMmfSwitchHaruNotifyService?.isChecked = false
        } catch (npe: NullPointerException) {
            LogTracer.e(message = CheckPermissionFalseNpeLog)
            activity.actionClose()
        }
    }
}
