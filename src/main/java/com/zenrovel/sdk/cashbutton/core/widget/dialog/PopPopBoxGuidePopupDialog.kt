/*
 * Shows a full-screen, non-cancelable guide popup whose switch turns the cash-pop service on or
 * off. Turning the switch on runs a chain of checks: a notification check, then age verification,
 * then an overlay permission request. The result of that chain starts or stops the service and
 * updates the stored preferences. The flow splits on CashButtonSetting.isHaruWeatherApp
 * throughout. The fields isLandingCheckPermission and isAppPaused carry state from that chain to
 * onResume, which the owner must call when the activity comes back. Instances come only from
 * create, which registers the dialog with the host, and show binds the views right after
 * super.show.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dialog

import android.app.Activity
import android.text.method.ScrollingMovementMethod
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.zenvitec.BenefitBehavior
import com.zenrovel.sdk.cashbutton.core.common.AgeVerifyHelper
import com.zenrovel.sdk.cashbutton.core.common.NotifyHelper
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.extension.showSnackBar
import com.zenrovel.sdk.cashbutton.core.flow.Flower
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseCustomDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentPoppopBoxGuidePopupDialogBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toHtml
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootActivity
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootFragment
import com.zenrovel.sdk.cashbutton.ui.common.permission.AvtNotifyPermissionActivity
import java.lang.ref.WeakReference

class PopPopBoxGuidePopupDialog private constructor(
    private val activity: Activity
) : BaseCustomDialog<AvtcbLyComponentPoppopBoxGuidePopupDialogBinding>(activity, R.style.Zenrovel_Widget_Dialog_Popup) {
    /**
     * Prefix used in every log message this class writes.
     */
    internal val sourceName = "PopPopBoxGuidePopupDialog"
    /**
     * Holds the overlay callback's isRequestPermission; while true, onResume copies the real
     * overlay permission state into the switch.
     */
    private var isLandingCheckPermission: Boolean = false
    /**
     * Set only in the non-Haru branch when the notification bar is not allowed; onResume acts on
     * it once and then resets it to false.
     */
    private var isAppPaused: Boolean = false
    /**
     * Every method reads the activity through this reference and does nothing unless the activity
     * is still alive.
     */
    private val weakActivity = WeakReference<Activity>(this.activity)

    init {
        // Copies the current window attributes, then makes the window match_parent in both
        // directions with 0.8 dim and a custom animation; with no window the value is null and the
        // safe call below skips it.
        val layoutSize = window?.let {
            WindowManager.LayoutParams().also { layoutParams ->
                layoutParams.copyFrom(it.attributes)
                layoutParams.dimAmount = 0.8f
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.windowAnimations = R.style.Zenrovel_Animation_Dialog
            }
        }
        window?.attributes = layoutSize
        // Back press and outside touches cannot close the dialog, so it closes only through the
        // close button or the dismiss calls in onResume.
        this.setCancelable(false)
    }

    /**
     * Called from the switch listener once its notification check reports back. The Haru branch
     * reads only allowNotification, which is why the other two flags default to false. The other
     * branch ignores allowNotification apart from logging it.
     */
    private fun checkCashPop(
        allowNotification: Boolean,
        isNotibarSwitchOn: Boolean = false,
        isNotibarAllow: Boolean = false,
    ) {
        this.weakActivity?.get()?.takeIf {
            it.isAlive()
        }?.let { safeActivity ->
            LogTracer.i {
                """
                $sourceName -> checkCashPop {
                |   allowNotification: $allowNotification,
                |   isNotibarSwitchOn: $isNotibarSwitchOn,
                |   isNotibarAllow: $isNotibarAllow
                }
                """.trimIndent()
            }
            if (CashButtonSetting.isHaruWeatherApp) {
                if (allowNotification) {
                    // With the post-notification permission granted, age verification runs before
                    // the overlay check; otherwise the system notification check runs instead.
                    if (NotifyHelper.checkAllowPostNotifyPermission(safeActivity)) {
                        AgeVerifyHelper.ageVerify(safeActivity) {
                            this.checkOverLayPermissionForPop()
                        }
                    } else {
                        NotifyHelper.checkAllowSystemNotification(
                            activity = safeActivity,
                            callback = {
                                leakView?.avtCpCpbgpdSwitchCashpopService?.isChecked = false
                            }
                        )
                    }
                }
            } else {
                if (isNotibarSwitchOn) {
                    if (isNotibarAllow) {
                        AgeVerifyHelper.ageVerify(safeActivity) {
                            this.checkOverLayPermissionForPop()
                        }
                    } else {
                        // Falls back to the system notification check only when
                        // startCheckBuildSdkVersion returns false; either way isAppPaused is set
                        // so onResume rechecks the permission later.
                        if (!AvtNotifyPermissionActivity.startCheckBuildSdkVersion(safeActivity)) {
                            NotifyHelper.checkAllowSystemNotification(
                                activity = safeActivity,
                                callback = { isPaused -> Flower.postAppPaused(isPaused) }
                            )
                        }
                        this.isAppPaused = true
                    }
                } else {
                    // Unchecking here also runs the listener's off path, which stops the service.
                    this.leakView?.avtCpCpbgpdSwitchCashpopService?.isChecked = false
                }
            }
        }
    }

    /**
     * Asks for overlay permission and mirrors hasPermission on the switch. The service is started
     * or stopped only when isRequestPermission is false; when a request is pending, onResume
     * finishes the job.
     */
    private fun checkOverLayPermissionForPop() {
        this.weakActivity?.get()?.takeIf {
            it.isAlive()
        }?.let { safeActivity ->
            BenefitBehavior.requestCashPopOverlayPermission(safeActivity) { hasPermission, isRequestPermission ->
                LogTracer.i {
                    """
                    $sourceName -> checkOverlayPermissionCashPop {
                    |   isHaruWeatherApp: ${CashButtonSetting.isHaruWeatherApp},
                    |   isRequestPermission: $isRequestPermission,
                    |   hasPermission: ${BenefitBehavior.hasCashPopOverlayPermission(safeActivity)}
                    }
                    """.trimIndent()
                }
                this.isLandingCheckPermission = isRequestPermission
                // The switch was just turned on, so only a change to false fires the listener
                // again, through its stop path.
                this.leakView?.avtCpCpbgpdSwitchCashpopService?.isChecked = hasPermission
                if (!isRequestPermission) {
                    if (hasPermission) {
                        if (CashButtonSetting.isHaruWeatherApp) {
                            BenefitBehavior.startCashPopService(safeActivity)
                        } else {
                            // Outside Haru, the service also needs allowNotificationBar before it
                            // starts.
                            if (PrefRepository.Account.allowNotificationBar) BenefitBehavior.startCashPopService(safeActivity)
                        }
                    } else {
                        PrefRepository.Account.allowCashPopNotificationBar = false
                        BenefitBehavior.stopCashPopService(safeActivity)
                    }
                }
            }
        }
    }

    /**
     * Runs from show after super.show, so the binding's views already exist; it fills the images
     * and texts, sets the switch state and attaches its listener.
     */
    private fun onPreDialogShow() {
        this.weakActivity?.get()?.takeIf {
            it.isAlive()
        }?.let { safeActivity ->
            this.leakView?.apply {
                avtCpCpbgpdIvDescription.setImageResource(R.drawable.avtcb_ic_poppop_box_guide_subtitle)
                avtCpCpbgpdIvGuide.setImageResource(R.drawable.avtcb_ic_poppop_box_guide_contents)
                avtCpCpbgpdSwitchCashpopService.apply {
                    trackTintList = ContextCompat.getColorStateList(context, R.color.avtcb_color_button_default)
                }
                avtCpCpbgpdWarnText.apply {
                    // Lets the warning TextView scroll long text by itself.
                    movementMethod = ScrollingMovementMethod()
                    // Formats a fixed label into the string resource and then parses the result as
                    // HTML.
                    text = String
                        .format(
                            safeActivity.getString(R.string.zenrovel_string_cashpop_service_guide_text),
                            "캐시버튼"
                        ).toHtml
                }
                avtCpCpbgpdTvCashpopService.apply {
                    text = String
                        .format(
                            safeActivity.getString(R.string.zenrovel_string_cashpop_service_guide_on),
                            "캐시버튼"
                        )
                }
                // The service row is shown only while the cash-pop preference is off.
                avtCpCpbgpdLyCashpopService.toVisible(!PrefRepository.Account.allowCashPopNotificationBar)
                // The initial state is set before the listener is attached, so this assignment
                // does not start the permission flow.
                avtCpCpbgpdSwitchCashpopService.isChecked = PrefRepository.Account.allowCashPopNotificationBar
                // On: runs the app-specific notification check, then checkCashPop. Off: clears the
                // preference and stops the service. The listener also fires for changes made in
                // code elsewhere in this class.
                avtCpCpbgpdSwitchCashpopService.setOnCheckedChangeListener { _, isChecked ->
                    if (CashButtonSetting.isHaruWeatherApp) {
                        if (isChecked) NotifyHelper.checkHaruAllowNotificationToCashPop(safeActivity) {
                            // Haru passes the fixed flag useHaruNotification rather than a stored
                            // preference.
                            this@PopPopBoxGuidePopupDialog.checkCashPop(allowNotification = AppConstants.Setting.NotificationBar.useHaruNotification)
                        }
                        else {
                            PrefRepository.Account.allowCashPopNotificationBar = false
                            BenefitBehavior.stopCashPopService(safeActivity)
                        }
                    } else {
                        if (isChecked) NotifyHelper.checkAllowNotificationToCashPop(safeActivity) { isSwitchOn, isAllow ->
                            this@PopPopBoxGuidePopupDialog.checkCashPop(
                                allowNotification = PrefRepository.Account.allowNotificationBar,
                                isNotibarSwitchOn = isSwitchOn,
                                isNotibarAllow = isAllow,
                            )
                        }
                        else {
                            PrefRepository.Account.allowCashPopNotificationBar = false
                            BenefitBehavior.stopCashPopService(safeActivity)
                        }
                    }
                }
            }
            // The snackbar is shown on top of the dialog; the dialog still opens even when the box
            // is unavailable.
            if (!AppDataStore.PopPopBox.isAvailable) {
                safeActivity.showSnackBar(
                    messageResID = R.string.zenrovel_string_poppop_box_toast_is_not_available_info_message
                )
            }
        }
    }

    /**
     * Not a Dialog lifecycle callback, so the owner must call it. It first syncs the overlay state
     * if a request was launched, then checks the notification permission again.
     */
    fun onResume() {
        LogTracer.i {
            """
            $sourceName -> onResume {
            |   isLandingCheckPermission: $isLandingCheckPermission,
            |   isAppPaused: $isAppPaused,
            |   allowNotificationBar: ${PrefRepository.Account.allowNotificationBar}
            |   allowCashPopNotificationBar: ${PrefRepository.Account.allowCashPopNotificationBar}
            }
            """.trimIndent()
        }
        this.weakActivity?.get()?.takeIf {
            it.isAlive()
        }?.let { safeActivity ->
            if (this.isLandingCheckPermission) {
                this.leakView?.avtCpCpbgpdSwitchCashpopService?.isChecked = BenefitBehavior.hasCashPopOverlayPermission(safeActivity)
            }
            if (CashButtonSetting.isHaruWeatherApp) {
                // If the preference is on but the system permission has since been revoked, the
                // switch is unchecked and the preference is cleared.
                if (AppConstants.Setting.NotificationBar.useHaruNotification) {
                    val isSystemAllowNotification = NotifyHelper.checkAllowPostNotifyPermission(safeActivity)
                    if (PrefRepository.Account.allowCashPopNotificationBar && !isSystemAllowNotification) {
                        this.leakView?.avtCpCpbgpdSwitchCashpopService?.isChecked = false
                        PrefRepository.Account.allowCashPopNotificationBar = false
                    }
                }
            } else {
                // A deferred notification check is handled once. If permission is now granted and
                // the switch is still checked, the overlay step runs. If it is denied, the
                // notification bar preference is cleared and the dialog closes.
                if (this.isAppPaused) {
                    if (PrefRepository.Account.allowNotificationBar) {
                        val isAllowNotification = NotifyHelper.checkAllowPostNotifyPermission(safeActivity)
                        if (isAllowNotification) {
                            if (this.leakView?.avtCpCpbgpdSwitchCashpopService?.isChecked == true) {
                                this.checkOverLayPermissionForPop()
                            }
                        } else {
                            PrefRepository.Account.allowNotificationBar = false
                            this.leakView?.avtCpCpbgpdSwitchCashpopService?.isChecked = false
                            this.dismiss()
                        }
                    }
                    this.isAppPaused = false
                }
                // Outside Haru, the dialog never stays open while the notification bar preference
                // is off.
                if (!PrefRepository.Account.allowNotificationBar) {
                    this.leakView?.avtCpCpbgpdSwitchCashpopService?.isChecked = false
                    this.dismiss()
                }
            }
        }
    }

    /**
     * super.show must come first so the binding exists for onPreDialogShow; any Throwable is only
     * logged, so callers get no exception.
     */
    override fun show() {
        try {
            super.show()
            this.onPreDialogShow()
            // The close button is the only user control that dismisses the dialog.
            this.leakView?.avtCpCpbgpdIvClose?.setOnClickListener {
                dismiss()
            }
        } catch (throwable: Throwable) {
            LogTracer.e {
                "$sourceName@show::exception '${throwable.message}' #'"
            }
        }
    }

    companion object {
        /**
         * Registers with an AppRootActivity through addDialogView, or else with
         * AppConstants.DialogSet for this activity; it always returns the new dialog.
         */
        fun create(activity: Activity): PopPopBoxGuidePopupDialog {
            val dialog = PopPopBoxGuidePopupDialog(activity)
            (activity as? AppRootActivity)?.let {
                it.addDialogView(dialog)
            } ?: AppConstants.DialogSet.add(activity, dialog)
            return dialog
        }

        /**
         * Returns null when the fragment or its activity is null; otherwise the dialog is
         * registered with the fragment.
         */
        fun create(rootFragment: AppRootFragment?): PopPopBoxGuidePopupDialog? {
            var dialog: PopPopBoxGuidePopupDialog? = null
            rootFragment?.activity?.let { activity ->
                dialog = PopPopBoxGuidePopupDialog(activity)
                rootFragment.addDialogView(dialog)
            }
            return dialog
        }
    }
}
