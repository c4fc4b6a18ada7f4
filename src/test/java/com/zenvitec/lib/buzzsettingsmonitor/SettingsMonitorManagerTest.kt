/*
 * Checks that SettingsMonitorManager opens the settings intent and then, through
 * OverlaySettingsMonitor, starts the return activity once the overlay permission is granted.
 * ShadowSettings.setCanDrawOverlays switches the permission the monitor reads. pollFor sleeps and
 * drains the main looper so the monitor's checks can run. The return intent's extras carry the
 * result flag and the request code given to the monitor.
 */
package com.zenvitec.lib.buzzsettingsmonitor

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsMonitorManagerTest {
    class ReturnActivity : Activity()

    /**
     * Always runs for the full time given rather than until a condition, so each call gives the
     * monitor about half a second of checks.
     */
    private fun pollFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun reopensTheActivityOnceOverlayPermissionIsGranted() {
        ShadowSettings.setCanDrawOverlays(false)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val settings = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)

        // 100 is the request code that must come back under KEY_SETTINGS_REQUEST_CODE.
        SettingsMonitorManager().openSettingsActivity(OverlaySettingsMonitor(activity, ReturnActivity::class.java, 100), activity, settings)

        val shadow = shadowOf(activity)
        // The settings screen itself is the first activity started.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadow.nextStartedActivity.action)
        // Not granted yet: the monitor keeps polling and opens nothing.
        pollFor(500)
        assertNull(shadow.nextStartedActivity)

        ShadowSettings.setCanDrawOverlays(true)
        pollFor(500)
        val back = shadow.nextStartedActivity
        assertEquals(ReturnActivity::class.java.name, back.component!!.className)
        assertTrue(back.getBooleanExtra(SettingsMonitor.KEY_SETTINGS_RESULT, false))
        assertEquals(100, back.getIntExtra(SettingsMonitor.KEY_SETTINGS_REQUEST_CODE, 0))
        // Polling stops after the first success.
        pollFor(500)
        assertNull(shadow.nextStartedActivity)
    }
}
