/*
 * Finishes an ADID update by logging the result, and shows the new-ADID dialog when all its
 * conditions hold. It then marks the first ADID check as done and hands control back through
 * onComplete.
 */
package com.zenrovel.sdk.cashbutton.ui

import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.platform.AndroidAdvertiseId
import com.zenrovel.sdk.cashbutton.core.platform.PlatformDeviceManager
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

internal class AdidUpdateCallback(
    private val advertisingInfo: AndroidAdvertiseId,
    private val layout: CashButtonLayout,
    private val onComplete: () -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        LogTracer.i { UpdateResultLog(isSuccess)() }

        // The dialog needs four things: a successful update, a first check, the change-popup
        // setting turned on, and a live activity.
        if (isSuccess && advertisingInfo.isFirstCheck && AppConstants.Setting.AppInfo.useAdidChangePopup &&
            layout.activity.isAlive()
        ) {
            LogTracer.i { ChangeAdidDialogLog() }
            PlatformDeviceManager.showLimitAdTrackingChangeNewADIDDialog(
                layout.activity
            )
        }
        // This flag is set whether the update succeeded or failed, and it is set before onComplete
        // runs.
        PrefRepository.CashButtonAdvertise.isFirstAdidCheck = true   //최초 ADID 체크 또는 업데이트 후 처리 체크

        onComplete()
    }
}
