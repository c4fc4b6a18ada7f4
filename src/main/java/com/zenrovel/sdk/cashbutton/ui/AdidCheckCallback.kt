/*
 * Handles the advertising ID lookup result and decides whether to sync the ID, skip it, or warn
 * about limited ad tracking. A usable, untracked ID that needs updating is sent to the device
 * manager, and AdidUpdateCallback finishes the flow and calls onComplete. An ID that is usable but
 * unchanged completes at once. An invalid or tracking-limited ID shows the limit-tracking dialog
 * at most once per coolTime milliseconds, with the last time kept in
 * PrefRepository.CashButtonAdvertise.
 */
package com.zenrovel.sdk.cashbutton.ui

import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.platform.AndroidAdvertiseId
import com.zenrovel.sdk.cashbutton.core.platform.PlatformDeviceManager
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

internal class AdidCheckCallback(
    private val coolTime: Int,
    private val onComplete: () -> Unit,
    private val layout: CashButtonLayout,
) : (AndroidAdvertiseId) -> Unit {
    override fun invoke(advertisingInfo: AndroidAdvertiseId) {
        LogTracer.i { AdidLog(advertisingInfo)() }

        // Only an ID that is valid and not limited by ad tracking takes the sync path, and failing
        // either test falls to the cool-time branch.
        if (advertisingInfo.isValid && !advertisingInfo.isLimitAdTrackingEnabled) {
            if (advertisingInfo.isUpdate) {
                LogTracer.i { AdidUpdateLog() }

                if (layout.activity.isAlive()) PlatformDeviceManager.updateDeviceADID(
                    activity = layout.activity,
                    adid = advertisingInfo.adid,
                    callback = AdidUpdateCallback(advertisingInfo, layout, onComplete)
                )
            } else {
                onComplete()
            }
        } else {
            val nowTime = System.currentTimeMillis()
            PrefRepository.CashButtonAdvertise.let { pref ->
                val lastCoolTime = nowTime - pref.lastAdidCoolTime

                // The elapsed time since the last dialog is in milliseconds: with coolTime 60000
                // and a dialog 1000 ms ago, 1000 < 60000, so the dialog is skipped and the flow
                // completes.
                if (lastCoolTime < coolTime) {
                    LogTracer.i { RetrieveAdidReturnLog() }
                    onComplete()
                    return
                } else {
                    LogTracer.i { LimitTrackingLog() }

                    if (layout.activity.isAlive()) PlatformDeviceManager.showLimitAdTrackingDialog(
                        layout.activity
                    )
                    // The timestamp is saved only after the dialog is shown, so the next cool-time
                    // window starts from this call.
                    onComplete()

                    pref.lastAdidCoolTime = nowTime
                }
            }
        }
    }
}
