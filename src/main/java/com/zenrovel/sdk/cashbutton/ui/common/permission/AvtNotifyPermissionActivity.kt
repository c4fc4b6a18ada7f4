/*
 * Shows a screen that asks the user to let the app post notifications, and records the result.
 * Each outcome is saved in PrefRepository.Account.allowNotificationBar and reported through
 * Flower.postAppPaused. CashNotifyService is started when notifications are allowed and stopped
 * when the check made on return finds them off. The request button either launches the runtime
 * permission dialog or sends the user to the system settings page. When the user is sent away,
 * isAppPause is set so that onResume re-checks the real state on return. The back and close
 * buttons save the current state and finish. The companion starter opens the screen only on
 * devices at API 33 or higher.
 */
package com.zenrovel.sdk.cashbutton.ui.common.permission

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.zenrovel.sdk.cashbutton.core.common.NotifyHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.flow.Flower
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.service.CashNotifyService
import com.zenrovel.sdk.cashbutton.databinding.AvtNotifyPermissionActivityBinding
import com.zenrovel.sdk.cashbutton.support.ContextExtension.isGrantedPermission
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity

internal class AvtNotifyPermissionActivity: AppBaseActivity<AvtNotifyPermissionActivityBinding>() {
    /**
     * Set to true just before the user is sent away from this screen. onResume acts on it once and
     * then clears it, so ordinary resumes do not re-check the permission.
     */
    private var isAppPause = false
    /**
     * Assigned in onCreate because the Activity Result API requires the launcher to be registered
     * before the activity is started.
     */
    private lateinit var activityPermissionLauncher: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogTracer.i { "$activityName -> onCreate" }
        // The callback is created enabled, so it replaces the default back behavior. It saves the
        // real system state rather than assuming a denial.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (available) {
                    LogTracer.i { "$activityName -> handleOnBackPressed" }
                    val isAllowSystemNotification = NotifyHelper.checkAllowPostNotifyPermission(context = this@AvtNotifyPermissionActivity)
                    PrefRepository.Account.allowNotificationBar = isAllowSystemNotification
                    Flower.postAppPaused(isAllowSystemNotification)
                    finish()
                }
            }
        })
        // If the permission is granted, the flag is saved, the service starts, and the screen
        // closes. If it is denied, only the false state is saved and posted, and the screen stays
        // open so the user can tap again or close.
        this.activityPermissionLauncher = this.registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
            if (available) {
                LogTracer.i { "$activityName -> registerForActivityResult -> result: $result " }
                if (result) {
                    PrefRepository.Account.allowNotificationBar = true
                    CashNotifyService.start(context = this)
                    Flower.postAppPaused(true)
                    finish()
                } else {
                    PrefRepository.Account.allowNotificationBar = false
                    Flower.postAppPaused(false)
                }
            }
        }
        binding?.avtNpaBtRequestNotify?.setOnClickListener {
            val isPermissionAllow = isGrantedPermission(Manifest.permission.POST_NOTIFICATIONS)
            val isPermissionRationale = shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
            LogTracer.i { "$activityName -> request -> isPermissionAllow: $isPermissionAllow, isPermissionRationale: $isPermissionRationale" }
            // Settings are opened instead of the dialog when the permission is already held or a
            // rationale is due. For example, after one denial the rationale check returns true, so
            // the next tap goes to settings.
            if (isPermissionAllow || isPermissionRationale) {
                LogTracer.i { "$activityName -> request -> startSystemSettingDetail" }
                this.isAppPause = true
                NotifyHelper.startSystemSettingDetail(activity = this)
            } else {
                // This compares the app's target SDK, not the device's API level. The runtime
                // dialog is used only when the target is 33 (TIRAMISU) or higher.
                if (this.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                    LogTracer.i { "$activityName -> request -> targetSdkVersion 13 -> first request" }
                    this.activityPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    LogTracer.i { "$activityName -> request -> targetSdkVersion 12 -> first request" }
                    // No dialog is launched for older targets. The flag is saved as true and the
                    // service is started, and isAppPause lets onResume correct the flag from the
                    // real system state.
                    this.isAppPause = true
                    PrefRepository.Account.allowNotificationBar = true
                    CashNotifyService.start(context = this)
                }
            }
        }
        // The close button does the same work as back: it saves and posts the actual system state,
        // then finishes.
        binding?.avtNpaBtClose?.setOnClickListener {
            LogTracer.i { "$activityName -> close button click" }
            val isAllowSystemNotification = NotifyHelper.checkAllowPostNotifyPermission(context = this)
            PrefRepository.Account.allowNotificationBar = isAllowSystemNotification
            Flower.postAppPaused(isAllowSystemNotification)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        LogTracer.i { "$activityName -> onResume -> isAppPause: $isAppPause" }
        // The isFinishing check skips the work when finish has already been called, for example
        // after a granted result.
        if (this.isAppPause && !this.isFinishing && available) {
            val isAllowSystemNotification = NotifyHelper.checkAllowPostNotifyPermission(context = this@AvtNotifyPermissionActivity)
            if (isAllowSystemNotification) {
                LogTracer.i { "$activityName -> onResume -> isAllowSystemNotification -> true" }
                PrefRepository.Account.allowNotificationBar = true
                CashNotifyService.start(context = this)
                Flower.postAppPaused(true)
                finish()
            } else {
                LogTracer.i { "$activityName -> onResume -> isAllowSystemNotification -> false" }
                PrefRepository.Account.allowNotificationBar = false
                Flower.postAppPaused(false)
                // Turning notifications off also stops the service, so a service started on the
                // older-target path does not keep running.
                CashNotifyService.stop(context = this)
            }
            this.isAppPause = false
        }
    }

    companion object {
        const val CODE = "00100"
        val NAME: String = AvtNotifyPermissionActivity::class.java.simpleName
        private fun start(activity: Activity) {
            val intent = Intent(activity, AvtNotifyPermissionActivity::class.java)
            // With CLEAR_TOP, if this activity is already in the task, the activities above it are
            // removed instead of a second copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.start(intent, ActivityTransitionType.NONE.value)
        }

        /**
         * Returns true only when the screen was opened. On API 32, for example, nothing starts and
         * false is returned, leaving the older-device case to the caller.
         */
        fun startCheckBuildSdkVersion(activity: Activity): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                start(activity)
                return true
            }
            return false
        }
    }
}
