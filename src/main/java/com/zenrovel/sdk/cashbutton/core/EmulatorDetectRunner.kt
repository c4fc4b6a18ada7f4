/*
 * Wraps emulator detection as a no-argument function: invoking it runs the check on the
 * application context, then calls the given callback.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.CashButtonStartUp
import com.zenrovel.sdk.cashbutton.core.common.EmulatorDetectHelper

internal class EmulatorDetectRunner(
    private val callback: () -> Unit
) : () -> Unit {
    private fun runEmulatorDetect() {
        // Exceptions from detection are swallowed so the callback still runs. Without a context,
        // the check is skipped.
        runCatching {
            CashButtonStartUp.applicationContext?.run {
                EmulatorDetectHelper().startEmulatorDetect(
                    this, AppConstants.Setting.AppInfo.emulatorDetectorVersion
                )
            }
        }
        callback()
    }

    override fun invoke() {
        this.runEmulatorDetect()
    }
}
