/*
 * Shows a full-screen guide popup that cannot be cancelled by the user, with a switch that turns
 * the notification-bar service on or off and a close button. The companion create methods build
 * the dialog and register it with the host activity or fragment. show runs onPreDialogShow first,
 * which matches the switch to the stored preference and to the post-notification permission, and
 * then displays the popup. The switch listener, onResume and the close button share the activity
 * and the beforeSystemNotifyCheck flag. Closing is reported through IPopupAction.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dialog

import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.common.NotifyHelper
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.extension.isAvailable
import com.zenrovel.sdk.cashbutton.core.extension.showSnackBar
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.service.CashNotifyService
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseCustomDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentCashBoxGuidePopupDialogBinding
import com.zenrovel.sdk.cashbutton.support.ContextExtension
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootActivity
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootFragment
import com.zenrovel.sdk.cashbutton.ui.common.permission.AvtNotifyPermissionActivity
import java.lang.ref.WeakReference

class CashBoxGuidePopupDialog private constructor(
    private val activity: Activity,
    private val popupAction: IPopupAction
) : BaseCustomDialog<AvtcbLyComponentCashBoxGuidePopupDialogBinding>(
    activity,
    R.style.Zenrovel_Widget_Dialog_Popup
), View.OnClickListener {
    companion object {
        /**
         * If the activity is an AppRootActivity, the dialog goes into that activity's own dialog
         * list. Otherwise it is added to AppConstants.DialogSet together with the activity.
         */
        fun create(activity: Activity, popupAction: IPopupAction): CashBoxGuidePopupDialog {
            val dialog = CashBoxGuidePopupDialog(activity, popupAction)
            when (activity) {
                is AppRootActivity -> activity.addDialogView(dialog)
                else -> AppConstants.DialogSet.add(activity, dialog)
            }
            return dialog
        }

        fun create(
            rootFragment: AppRootFragment?,
            popupAction: IPopupAction
        ): CashBoxGuidePopupDialog? {
            // Returns null and builds nothing when the fragment is null or not attached to an
            // activity. Otherwise the new dialog is registered with the fragment.
            return rootFragment?.activity?.let { activity ->
                CashBoxGuidePopupDialog(activity, popupAction).also {
                    rootFragment.addDialogView(it)
                }
            }
        }
    }

    private val sourceName: String = "CashBoxGuidePopupDialog"

    init {
        // Starts from the window's current attributes, so only the dim, size and animation change.
        // The popup fills the screen with a dim of 0.8.
        this.window?.let {
            val layoutParam = WindowManager.LayoutParams()
            layoutParam.copyFrom(it.attributes)
            layoutParam.dimAmount = 0.8f
            layoutParam.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParam.height = WindowManager.LayoutParams.MATCH_PARENT
            layoutParam.windowAnimations = R.style.Zenrovel_Animation_Dialog
            it.attributes = layoutParam
        }
        // Back presses and outside touches do not dismiss it. It closes through the close button,
        // the switch's no-permission path or onResume.
        setCancelable(false)
    }

    /**
     * When this is true at show time, a toast is shown every time the popup opens.
     */
    var showNotiMessage = false
    private val weakActivity = WeakReference<Activity>(activity)
    /**
     * Becomes true only when the user turns the switch on while the permission is granted.
     * onResume compares it with the current permission.
     */
    private var beforeSystemNotifyCheck: Boolean = false
    private var currentSystemNotifyCheck: Boolean = false

    private fun onPreDialogShow() {
        if (showNotiMessage) {
            with(ContextExtension) {
                activity.showToast(
                    context.getString(R.string.zenrovel_string_cash_box_toast_turn_on_notify_service)
                        .format("\uce90\uc2dc\ubc84\ud2bc")
                )
            }
        }
        // The service row is hidden only when the stored preference is on and the permission is
        // still granted. If the preference is on but the permission is missing, the preference is
        // reset to off. Example: preference true and permission revoked gives preference false,
        // the row visible and the switch below unchecked.
        PrefRepository.Account.apply {
            if (allowNotificationBar) {
                if (NotifyHelper.checkAllowPostNotifyPermission(context)) {
                    leakView?.avtCpCbgupLyNotifyService?.visibility = View.GONE
                } else {
                    allowNotificationBar = false
                    leakView?.avtCpCbgupLyNotifyService?.visibility = View.VISIBLE
                }
            } else {
                leakView?.avtCpCbgupLyNotifyService?.visibility = View.VISIBLE
            }
            leakView?.avtCpCbgupSwitchNotifyService?.trackTintList =
                ContextCompat.getColorStateList(
                    context,
                    R.color.avtcb_color_button_cdd5ff_d8d8d8
                )
            // isChecked is set before this call attaches its listener, so the listener set up here
            // does not handle the initial state.
            leakView?.avtCpCbgupSwitchNotifyService?.isChecked = allowNotificationBar
            leakView?.avtCpCbgupSwitchNotifyService?.setOnCheckedChangeListener { _, checked ->
                if (checked) {
                    if (NotifyHelper.checkAllowPostNotifyPermission(activity)) {
                        PrefRepository.Account.allowNotificationBar = true
                        CashNotifyService.start(activity)
                        beforeSystemNotifyCheck = true
                    } else {
                        // Without the permission, the popup closes first and then the permission
                        // activity is tried. When startCheckBuildSdkVersion returns false,
                        // NotifyHelper.checkAllowSystemNotification is used instead, with
                        // AppPausedCallback.
                        dismiss()
                        if (!AvtNotifyPermissionActivity.startCheckBuildSdkVersion(activity)) {
                            NotifyHelper.checkAllowSystemNotification(
                                activity,
                                AppPausedCallback
                            )
                        }
                    }
                } else {
                    // Turning the switch off clears the preference and stops the service, but
                    // leaves beforeSystemNotifyCheck unchanged.
                    PrefRepository.Account.allowNotificationBar = false
                    CashNotifyService.stop(activity)
                }
            }
            leakView?.avtCpCcbgpIvClose?.setOnClickListener(this@CashBoxGuidePopupDialog)
        }
        // Shown on every show while the cash box is unavailable, regardless of the switch state.
        if (AppDataStore.CashBox.isAvailable.not()) {
            activity.showSnackBar(R.string.zenrovel_string_cash_box_toast_is_not_available_info_message)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.avt_cp_ccbgp_iv_close -> {
                // The popup is dismissed and DISMISS is reported only while the activity is still
                // referenced and alive. Otherwise the click does nothing.
                this.weakActivity.get()?.let {
                    if (it.isAlive()) {
                        dismiss()
                        popupAction.onAction(PopupActionType.DISMISS)
                    }
                }
            }
        }
    }

    /**
     * Checks the post-notification permission again on each call. Example: the user turned the
     * switch on, so before is true, and then revoked the permission in settings. Here current is
     * false, the two differ, so the preference is cleared and the showing popup is dismissed. A
     * change from false to granted does nothing.
     */
    fun onResume() {
        this.weakActivity.get()?.let {
            if (it.isAlive()) {
                currentSystemNotifyCheck = NotifyHelper.checkAllowPostNotifyPermission(it)
                if (beforeSystemNotifyCheck != currentSystemNotifyCheck) {
                    if (!currentSystemNotifyCheck) {
                        PrefRepository.Account.allowNotificationBar = false
                        if (this.isShowing) {
                            dismiss()
                        }
                    }
                }
            }
        }
    }

    /**
     * onPreDialogShow runs inside the isAvailable block, before super.show, so visibility and
     * listeners are set again on each show. Any throwable is logged and not rethrown.
     */
    override fun show() {
        try {
            activity.isAvailable {
                onPreDialogShow()
                super.show()
            }
        } catch (e: Throwable) {
            LogTracer.e { "$sourceName@show::exception '$e'" }
        }
    }

    /**
     * Action types passed to IPopupAction. The close button reports DISMISS.
     */
    enum class PopupActionType {
        DISMISS, LANDING
    }

    interface IPopupAction {
        fun onAction(actionType: PopupActionType)
    }
}
