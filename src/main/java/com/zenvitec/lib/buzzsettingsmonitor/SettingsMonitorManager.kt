/*
 * Launches the given intents from the activity and only then starts the monitor's polling, so the
 * check begins after the settings screens have been requested.
 */
package com.zenvitec.lib.buzzsettingsmonitor

import android.app.Activity
import android.content.Intent

class SettingsMonitorManager() {
    private val TAG = "SettingsMonitorManager"

    private fun startSettingMonitor(settingsMonitor: SettingsMonitor) {
        return settingsMonitor.run()
    }

    fun openSettingsActivity(settingsMonitor: SettingsMonitor, activity: Activity, vararg intents: Intent) {
        activity.startActivities(intents)
        startSettingMonitor(settingsMonitor)
    }
}
