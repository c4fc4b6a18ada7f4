/*
 * Decides whether to show the tutorial dialog and reports the outcome. check calls back false at
 * once when hasTutorial is false. Otherwise it shows TutorialDialog and calls back true when the
 * dialog is dismissed.
 */
package com.zenrovel.sdk.cashbutton.core.common

import android.app.Activity
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.widget.dialog.TutorialDialog
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

object TutorialHelper {
    const val NAME = "TutorialHelper"
    fun check(activity: Activity, callback: (Boolean) -> Unit) {
        if (!hasTutorial) {
            callback(false)
        } else {
            TutorialDialog.create(activity).apply {
                setDismissCallBack(object : TutorialDialog.DismissCallback {
                    override fun onDismiss() {
                        callback(true)
                    }
                })
            }.show()
        }
    }

    val hasTutorial: Boolean
        get() {
            var result = true
            // Checks run in order and the first match wins: the setting is off, then the balance
            // is zero or less, then the first-run flag is cleared. A low balance also clears
            // isFirst, so reading this getter can write preferences. With the setting on, balance
            // 0 and isFirst true, it returns false and isFirst stays false afterwards.
            when {
                !AppConstants.Setting.Tutorial.use -> {
                    result = false
                    LogTracer.i(null, NoTutorialLog)
                }
                AppDataStore.Coin.balance <= 0 -> {
                    result = false
                    PrefRepository.Tutorial.isFirst = false
                    LogTracer.i(null, NoCoinLog)
                }
                !PrefRepository.Tutorial.isFirst -> {
                    result = false
                    LogTracer.i(null, TutorialFirstLog)
                }
            }
            return result
        }
}
