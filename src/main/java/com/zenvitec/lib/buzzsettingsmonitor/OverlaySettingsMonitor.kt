/*
 * Counts the overlay setting as set once the platform allows this app to draw over other apps, so
 * the polling inherited from SettingsMonitor can hand control back.
 */
package com.zenvitec.lib.buzzsettingsmonitor

import android.app.Activity
import android.content.Context
import android.provider.Settings

class OverlaySettingsMonitor(
        activity: Activity,
        postActivityClass: Class<*>,
        requestCode: Int = 0
) : SettingsMonitor(activity, postActivityClass, requestCode) {
    private fun hasRuntimePermissionToDrawOverlay(context: Context): Boolean {
        return Settings.canDrawOverlays(context)
    }

    override fun hasSet(activity: Activity): Boolean {
        return hasRuntimePermissionToDrawOverlay(activity)
    }
}
