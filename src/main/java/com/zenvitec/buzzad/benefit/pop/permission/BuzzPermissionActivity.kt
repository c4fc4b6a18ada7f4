/*
 * Runs a transparent, animation-free screen that asks for the overlay permission and reports the
 * outcome on RxBus as a PopPermissionCompleteEvent. If the permission is already granted, it
 * publishes the event and closes at once. Otherwise it hands a dialog config to
 * OverlayPermissionUseCase. Choosing continue sets waitingForPermission. A settings result that
 * arrives through onNewIntent clears that flag and publishes a default event. If the screen
 * instead resumes while still waiting, it publishes false.
 */
package com.zenvitec.buzzad.benefit.pop.permission

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.buzzad.benefit.pop.PopOverlayPermissionConfig
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilderImpl
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.buzzad.benefit.pop.eventbus.PopPermissionCompleteEvent
import com.zenvitec.lib.rxbus.RxBus
import io.eldavik.hover.overlay.OverlayPermission

internal class BuzzPermissionActivity : AppCompatActivity() {
    /**
     * Set only by the dialog's continue listener. Read in onResume to tell a return from settings
     * apart from the first resume.
     */
    private var waitingForPermission = false

    /**
     * Also zeroes the exit animation, so every finish path closes without a visible transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)

        // 권한이 이미 있는 경우,
        if (!needsOverlayPermission()) {
            RxBus.publish(PopPermissionCompleteEvent())
            finish()
            return
        }

        // A missing extra becomes an empty unit id for event tracking rather than null.
        val popUnitId = intent.getStringExtra(KEY_POP_UNIT_ID) ?: ""
        OverlayPermissionUseCase(
            PopEventTracker(popUnitId, AttributeMapBuilderImpl())
        ).requestPermissionWithDialog(
            this@BuzzPermissionActivity,
            PopOverlayPermissionConfig.Builder(intent.getIntExtra(KEY_POP_NAME_RES_ID, 0))
                .settingsIntent(OverlayPermission.createIntentToRequestOverlayPermission(this))
                .setOnCancelListener {
                    cancelAndFinish(this@BuzzPermissionActivity)
                }
                .setOnContinueListener {
                    waitingForPermission = true
                }
                .requestCode(100)
                .build()
        )
    }

    private fun needsOverlayPermission() = !OverlayPermissionUseCase.hasPermission(applicationContext)

    /**
     * Android delivers onNewIntent before onResume. Clearing the flag here therefore stops
     * onResume from also publishing a false event for the same return.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (isSettingsResult(intent)) {
            waitingForPermission = false
            RxBus.publish(PopPermissionCompleteEvent())
            finish()
        }
    }

    /**
     * Both extras must match: the result flag must be true and the request code must be 100.
     * Either one alone is rejected, and a null intent gives false.
     */
    private fun isSettingsResult(intent: Intent?): Boolean {
        return intent?.getBooleanExtra("com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_RESULT", false) ?: false &&
                intent?.getIntExtra("com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_REQUEST_CODE", 0) == 100
    }

    /**
     * Reached with the flag still set when the user comes back from settings without a matching
     * settings-result intent, which is reported as not granted.
     */
    override fun onResume() {
        super.onResume()
        if (waitingForPermission) {
            RxBus.publish(PopPermissionCompleteEvent(false))
            finish()
        }
    }

    private fun cancelAndFinish(it: BuzzPermissionActivity) {
        RxBus.publish(PopPermissionCompleteEvent(false))
        it.finish()
    }

    companion object {
        private const val KEY_POP_UNIT_ID = "com.zenvitec.buzzad.benefit.pop.permission.KEY_POP_UNIT_ID"
        private const val KEY_POP_NAME_RES_ID = "com.zenvitec.buzzad.benefit.pop.permission.KEY_POP_NAME_RES_ID"

        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-activity context such
         * as a service or the application context.
         */
        @JvmStatic
        fun getIntent(context: Context, popUnitId: String, popNameResId: Int) =
            Intent(
                context, BuzzPermissionActivity::class.java
            ).apply {
                    putExtra(KEY_POP_UNIT_ID, popUnitId)
                    putExtra(KEY_POP_NAME_RES_ID, popNameResId)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
    }
}
