/*
 * A full-screen popup that the user cannot dismiss with the back key; it offers two choices, close
 * or open the system notification settings, and reports the choice through IPopupAction. Instances
 * come only from the two create factories, which also register the dialog with its host. show()
 * binds the button listeners in onPreDialogShow and then calls super.show(). Both showing and
 * clicks act only while the weakly held activity passes isAlive().
 */
package com.zenrovel.sdk.cashbutton.core.widget.dialog

import android.app.Activity
import android.view.View
import android.view.WindowManager
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.common.NotifyHelper
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseCustomDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentPopupNotificationSettingDialogBinding
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootActivity
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootFragment
import java.lang.ref.WeakReference

internal class NotificationSettingPopupDialog private constructor(
    private val activity: Activity, private val popupAction: IPopupAction
) : BaseCustomDialog<AvtcbLyComponentPopupNotificationSettingDialogBinding>(activity, R.style.Zenrovel_Widget_Dialog_Popup), View.OnClickListener {

    enum class PopupActionType {
        DISMISS,
        LANDING
    }

    interface IPopupAction {
        fun onAction(actionType: PopupActionType)
    }

    companion object {
        /**
         * Always returns a dialog. It is registered with addDialogView when the activity is an
         * AppRootActivity, and otherwise added to AppConstants.DialogSet keyed by the activity.
         */
        fun create(activity: Activity, popupAction: IPopupAction): NotificationSettingPopupDialog {
            return NotificationSettingPopupDialog(activity, popupAction).apply {
                if (activity is AppRootActivity) {
                    activity.addDialogView(this)
                } else {
                    AppConstants.DialogSet.add(activity, this)
                }
            }
        }

        /**
         * Returns null, creating and registering nothing, when the fragment is null or it has no
         * activity.
         */
        fun create(
            rootFragment: AppRootFragment?,
            popupAction: IPopupAction
        ): NotificationSettingPopupDialog? {
            return rootFragment?.activity?.let { activity ->
                NotificationSettingPopupDialog(activity, popupAction).also {
                    rootFragment.addDialogView(it)
                }
            }
        }
    }

    private val sourceName = "AttendanceMissionPopupDialog"
    private val weakActivity = WeakReference(activity)

    init {
        // Copying the current attributes first keeps every field not set below; the dialog then
        // fills the screen and dims what is behind it to 0.8.
        window?.run {
            val params = WindowManager.LayoutParams()
            params.copyFrom(attributes)
            params.dimAmount = 0.8f
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            params.windowAnimations = R.style.Zenrovel_Animation_Dialog
            attributes = params
        }
        // The back key and outside taps do not close the popup, so only the two buttons end it.
        setCancelable(false)
    }

    /**
     * runCatching swallows any binding error, so the dialog can still show with only the listeners
     * set before the failure.
     */
    private fun onPreDialogShow() {
        runCatching {
            leakView?.avtCpCpnsIvPopupNoticeContent?.setImageResource(R.drawable.avtcb_ir_cash_box_guide2)
            leakView?.avtCpCpnsTvPopupClose?.setOnClickListener(this)
            leakView?.avtCpCpnsTvPopupLaunchSetting?.setOnClickListener(this)
        }
    }

    /**
     * If the activity is gone or not alive, a click does nothing and the dialog stays open.
     * Otherwise each branch dismisses before calling the callback.
     */
    override fun onClick(view: View?) {
        view?.let {
            if (it.id == R.id.avt_cp_cpns_tv_popup_close) {
                weakActivity?.get()?.also { activity ->
                    if (activity.isAlive()) {
                        super.dismiss()
                        popupAction.onAction(PopupActionType.DISMISS)
                    }
                }
            }
            if (it.id == R.id.avt_cp_cpns_tv_popup_launch_setting) {
                weakActivity?.get()?.also { activity ->
                    if (activity.isAlive()) {
                        super.dismiss()
                        // Settings are opened before LANDING is reported, so the callback runs
                        // after the launch has been requested.
                        NotifyHelper.startSystemSettingDetail(this.activity)
                        popupAction.onAction(PopupActionType.LANDING)
                    }
                }
            }
        }
    }

    /**
     * Errors thrown while showing are swallowed, and a dead activity skips the show silently, so
     * the caller gets no signal either way.
     */
    override fun show() {
        runCatching {
            weakActivity?.get()?.also { activity ->
                if (activity.isAlive()) {
                    onPreDialogShow()
                    super.show()
                }
            }
        }
    }
}
