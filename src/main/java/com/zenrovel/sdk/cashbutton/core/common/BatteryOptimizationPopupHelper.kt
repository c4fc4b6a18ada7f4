/*
 * Decides whether the battery-optimization popup may be shown and stores when it may next appear.
 * hasBatteryOptimizationPopup runs ordered checks: inspection mode, the "iron_1" user group, the
 * stored show-time expiry, then the notification settings and the battery-optimization exemption.
 * It returns true only if none of them rejects. setBatteryOptimizationPopupShowDate writes the
 * next show time.
 */
package com.zenrovel.sdk.cashbutton.core.common

import android.content.Context
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.support.PlatformExtension
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import org.joda.time.DateTime

object BatteryOptimizationPopupHelper {
    const val NAME = "BatteryOptimizationPopupHelper"

    fun hasBatteryOptimizationPopup(context: Context): Boolean {
        if (CashButtonSetting.inspecting) {
            LogTracer.i { "$NAME -> !hasPopup -> CashButtonConfig.inspecting : ${CashButtonSetting.inspecting}" }
            return false
        }
        if (PrefRepository.Account.userGroupName == "iron_1") {
            LogTracer.i { "$NAME -> !hasPopup -> iron_1 level" }
            return false
        }
        if (!PrefRepository.NotificationBar.isExpireBatteryOptimizationShowDateTime) {
            LogTracer.i { "$NAME -> !hasPopup -> ${PrefRepository.NotificationBar.showBatteryIgnorePupupDateTime}" }
            return false
        }
        // The notification switch that gates the popup depends on isHaruWeatherApp, but in either
        // branch an app already exempt from battery optimization gets no popup.
        if (CashButtonSetting.isHaruWeatherApp) {
            LogTracer.i { "$NAME -> !hasPopup -> CashButtonConfig.isHaruWeatherApp ${AppConstants.Setting.NotificationBar.useHaruNotification}" }
            if (!AppConstants.Setting.NotificationBar.useHaruNotification || with(PlatformExtension) { context.isIgnoringBatteryOptimizations() }) {
                return false
            }
        } else {
            if (!PrefRepository.Account.allowNotificationBar || with(PlatformExtension) { context.isIgnoringBatteryOptimizations() }) {
                return false
            }
        }
        return true
    }

    fun setBatteryOptimizationPopupShowDate() {
        // Sets the next show time 14 days ahead as epoch millis, i.e. the current time plus
        // 1,209,600,000 ms.
        val nextDate = DateTime().plusDays(14)
        PrefRepository.NotificationBar.showBatteryIgnorePupupDateTime = nextDate.millis
    }
}
