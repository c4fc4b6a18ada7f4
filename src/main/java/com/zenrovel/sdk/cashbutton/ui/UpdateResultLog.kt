/*
 * Builds a deferred log line for the ADID update result, for example "isSuccess: true, isPopup:
 * false". The popup setting is read at invoke time, not at construction.
 */
package com.zenrovel.sdk.cashbutton.ui

import com.zenrovel.sdk.cashbutton.core.AppConstants

internal class UpdateResultLog(private val isSuccess: Boolean) : () -> String {
    override fun invoke(): String {
        return buildString {
            append("CashButtonLayout -> updateDeviceADID -> ")
            append("isSuccess: ")
            append(isSuccess)
            append(", ")
            append("isPopup: ")
            append(AppConstants.Setting.AppInfo.useAdidChangePopup)
        }
    }
}
