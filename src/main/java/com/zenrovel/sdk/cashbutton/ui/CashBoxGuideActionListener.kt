/*
 * Handles actions from the cash box guide popup. Each action is logged at error level, and only
 * LANDING goes on to create a notification setting popup, store it in the layout's
 * notificationSettingPopupDialog field and show it.
 */
package com.zenrovel.sdk.cashbutton.ui

import com.zenrovel.sdk.cashbutton.core.widget.dialog.CashBoxGuidePopupDialog
import com.zenrovel.sdk.cashbutton.core.widget.dialog.NotificationSettingPopupDialog
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

internal class CashBoxGuideActionListener(private val layout: CashButtonLayout) : CashBoxGuidePopupDialog.IPopupAction {
    override fun onAction(actionType: CashBoxGuidePopupDialog.PopupActionType) {
        LogTracer.e {
            "CashButtonLayout@CashBoxGuidePopupDialog::onAction { actionType: ${actionType.name} }"
        }
        if (actionType == CashBoxGuidePopupDialog.PopupActionType.LANDING) {
            layout.notificationSettingPopupDialog = NotificationSettingPopupDialog.create(
                layout.activity,
                object : NotificationSettingPopupDialog.IPopupAction {
                    override fun onAction(actionType: NotificationSettingPopupDialog.PopupActionType) {
                        // no follow-up action for the notification setting popup
                    }
                }
            )
            // The field on the layout is nullable, so show goes through a safe call and is skipped
            // if the field holds null.
            layout.notificationSettingPopupDialog?.show()
        }
    }
}
