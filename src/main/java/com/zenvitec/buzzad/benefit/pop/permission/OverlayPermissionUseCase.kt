/*
 * Checks the overlay permission and leads the user to the system setting for it. There are two
 * routes: a direct startActivityForResult, or a PermissionAlertDialog whose texts come from
 * PopOverlayPermissionConfig resources. On the dialog's positive button, settings are opened
 * through SettingsMonitorManager with an OverlaySettingsMonitor bound to the calling activity's
 * class and the config's request code. The config's continue listener runs after that. Cancel and
 * negative both run the cancel listener. Dialog display and each click are logged through
 * PopEventTracker.
 */
package com.zenvitec.buzzad.benefit.pop.permission

import android.app.Activity
import android.content.Context
import com.zenvitec.buzzad.benefit.core.utils.AppUtils
import com.zenvitec.buzzad.benefit.permission.presentation.PermissionAlertDialog
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop
import com.zenvitec.buzzad.benefit.pop.PopOverlayPermissionConfig
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.lib.buzzsettingsmonitor.OverlaySettingsMonitor
import com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitorManager
import io.eldavik.hover.overlay.OverlayPermission

internal class OverlayPermissionUseCase(
    private val popEventTracker: PopEventTracker
) {
    /**
     * Skips the settings dialog and launches the settings intent directly. The result goes to the
     * activity's onActivityResult with the given request code.
     */
    fun requestPermissionIfNeeded(activity: Activity, requestCode: Int) {
        if (shouldRequestPermission(activity)) {
            val intent = OverlayPermission.createIntentToRequestOverlayPermission(activity)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    fun requestPermissionWithDialog(activity: Activity, popOverlayPermissionConfig: PopOverlayPermissionConfig) {
        if (shouldRequestPermission(activity)) {
            showPermissionDialog(activity, popOverlayPermissionConfig)
        }
    }

    private fun showPermissionDialog(activity: Activity, permissionConfig: PopOverlayPermissionConfig) {
        if (!activity.isFinishing) {
            val createPermissionDialog = createPermissionDialog(activity, permissionConfig)

            createPermissionDialog.show(
                activity,
                object : PermissionAlertDialog.DialogEventListener {
                    override fun onPositiveButtonClick() {
                        trackOkClick()
                        // The monitor receives activity.javaClass and the request code, which lets
                        // BuzzPermissionActivity match the result by that code in onNewIntent.
                        SettingsMonitorManager()
                            .openSettingsActivity(
                                OverlaySettingsMonitor(activity, activity.javaClass, permissionConfig.requestCode),
                                activity,
                                permissionConfig.settingsIntent
                            )
                        // Called after settings are opened. BuzzPermissionActivity uses this to
                        // mark that it is waiting for the user's return.
                        permissionConfig.onContinueListener?.onContinue()
                    }

                    // Dismissing the dialog counts the same as the negative button: the same
                    // cancel event is tracked and the same listener is called.
                    override fun onCancel() {
                        trackCancelClick()
                        permissionConfig.onCancelListener?.onCancel()
                    }

                    override fun onNegativeButtonClick() {
                        trackCancelClick()
                        permissionConfig.onCancelListener?.onCancel()
                    }
                }
            )
            // Logged once per show call, after the dialog is handed its listener, whether or not
            // the user later clicks.
            trackDialogShown()
        }
    }

    private fun createPermissionDialog(
        context: Context,
        permissionSettings: PopOverlayPermissionConfig
    ): PermissionAlertDialog {
        val popName = context.getString(permissionSettings.popName)
        // The message resource is formatted with two arguments in this order: the pop's display
        // name, then the host app's name.
        val message = context.getString(
            permissionSettings.message,
            popName,
            AppUtils.getApplicationName(context)
        )
        return PermissionAlertDialog(
            textTitle = context.getString(permissionSettings.title),
            textMessage = message,
            textMessageAllowPermission = context.getString(permissionSettings.messageAllowPermission),
            colorPrimary = BuzzAdPop.getInstance().theme.colorPrimary(context)
        )
    }

    /**
     * True only while the permission is missing and the activity is not finishing, so nothing is
     * launched on a closing screen.
     */
    private fun shouldRequestPermission(activity: Activity) = !hasPermission(activity) && !activity.isFinishing

    private fun trackDialogShown() {
        popEventTracker.trackEvent(
            PopEventTracker.EventType.DIALOG_SHOW,
            PopEventTracker.EventName.OVERLAY_PERMISSION
        )
    }

    private fun trackCancelClick() {
        popEventTracker.trackEvent(
            PopEventTracker.EventType.DIALOG_CLICK,
            PopEventTracker.EventName.OVERLAY_PERMISSION_CANCEL
        )
    }

    private fun trackOkClick() {
        popEventTracker.trackEvent(
            PopEventTracker.EventType.DIALOG_CLICK,
            PopEventTracker.EventName.OVERLAY_PERMISSION_OK
        )
    }

    companion object {
        @JvmStatic
        fun hasPermission(context: Context): Boolean {
            return OverlayPermission.hasRuntimePermissionToDrawOverlay(context)
        }
    }
}
