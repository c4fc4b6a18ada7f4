/*
 * Robolectric tests of BuzzPermission's notification permission flow: an already granted
 * permission answers at once with no screen, otherwise a PermissionActivity is started and the
 * dialog answer it receives becomes the emitted GrantStatus. The settings path goes through
 * PermissionForwardSettingsActivity and reports the permission once that activity comes back to
 * the front. Robolectric only records started intents, so each test takes the intent from
 * nextStartedActivity and builds the activity by hand.
 */
package com.zenvitec.permission

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import org.robolectric.RuntimeEnvironment
import com.zenvitec.permission.internal.PermissionActivity
import com.zenvitec.permission.internal.PermissionForwardSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BuzzPermissionTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun grantedPermissionAnswersWithoutOpeningAScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        // blockingGet is usable only because the granted case emits without any screen; the other
        // tests use test() observers because their result arrives only after the activity is
        // driven.
        val status = BuzzPermission().requestNotificationPermissionIfNeeded(app).blockingGet()

        assertEquals(GrantStatus.GRANTED, status)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun dialogResultFromPermissionActivityIsReturned() {
        val result = BuzzPermission().requestNotificationPermissionIfNeeded(app).test()

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(PermissionActivity::class.java, intent).create().get()
        // Delivers the dialog answer directly with request code 0, as the system would after the
        // user refuses.
        activity.onRequestPermissionsResult(
            0,
            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            intArrayOf(PackageManager.PERMISSION_DENIED),
        )

        result.assertValue(GrantStatus.DENIED)
    }

    @Test
    fun settingsScreenReportsThePermissionOnReturn() {
        val result = BuzzPermission().startSettingsActivityForNotification(app).test()

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PermissionForwardSettingsActivity::class.java.name, intent.component!!.className)
        // Once brought up through resume, the forwarding activity has opened the app's
        // notification settings, which is checked next.
        val controller = Robolectric.buildActivity(PermissionForwardSettingsActivity::class.java, intent).create().start().resume()
        // The settings screen was opened; the user grants the permission there and comes back.
        val settings = shadowOf(controller.get()).nextStartedActivity
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The grant is made before restart, so the permission is read as granted when the activity
        // returns to the front.
        controller.pause().stop().restart()

        result.assertValue(GrantStatus.GRANTED)
    }
}
