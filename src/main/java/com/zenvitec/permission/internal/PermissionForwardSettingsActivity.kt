/*
 * Runs one round trip to the system settings for a single permission. onCreate opens the settings
 * once, and onRestart runs when the user comes back: it checks the permission again, publishes a
 * PermissionCompleteEvent on RxBus with one result, and finishes. A flag kept in the saved
 * instance state stops a recreated activity from opening the settings a second time.
 */
package com.zenvitec.permission.internal

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.lib.rxbus.RxBus
import com.zenvitec.permission.GrantStatus
import com.zenvitec.permission.PermissionResult
import com.zenvitec.permission.internal.eventbus.PermissionCompleteEvent

/**
 * Shows no UI of its own. It opens the system settings where the permission is granted by hand,
 * and when the user comes back it publishes whether the permission is now granted.
 */
internal class PermissionForwardSettingsActivity : AppCompatActivity() {
    private var manifestPermission: String? = null
    private var settingsOpened = false

    companion object {
        private const val EXTRA_PERMISSION = "manifest_permission"
        private const val STATE_SETTINGS_OPENED = "settings_opened"

        fun getIntent(context: Context, manifestPermission: String) =
            Intent(context, PermissionForwardSettingsActivity::class.java).apply {
                putExtra(EXTRA_PERMISSION, manifestPermission)
                // NEW_TASK lets the intent be started from a context that is not an activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero transition animations, here and in finish, keep this activity from showing on
        // screen.
        overridePendingTransition(0, 0)
        manifestPermission = intent.getStringExtra(EXTRA_PERMISSION)
        settingsOpened = savedInstanceState?.getBoolean(STATE_SETTINGS_OPENED) ?: false
        // With no permission there is nothing to check, so it finishes without publishing any
        // event.
        if (manifestPermission == null) {
            finish()
            return
        }
        if (!settingsOpened) {
            // The flag is set before the settings start, so a state save made while they are open
            // records it.
            settingsOpened = true
            startActivity(settingsIntent())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_SETTINGS_OPENED, settingsOpened)
    }

    override fun onRestart() {
        super.onRestart()
        // Back from the settings screen: report the permission as it is now.
        val permission = manifestPermission ?: return
        // The mapped permission decides: if it still needs a request the result is DENIED,
        // otherwise GRANTED.
        val grantStatus = if (PermissionMapper().map(permission).isNeedToRequestPermission(this)) {
            GrantStatus.DENIED
        } else {
            GrantStatus.GRANTED
        }
        RxBus.publish(PermissionCompleteEvent(listOf(PermissionResult(permission, grantStatus))))
        finish()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    private fun settingsIntent(): Intent {
        val notification = manifestPermission == Manifest.permission.POST_NOTIFICATIONS
        // Notification settings have their own screen from Android 8 (O). Below that, or for any
        // other permission, the app's details page opens.
        return if (notification && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
        }
    }
}
