/*
 * A cancelable full-screen popup that asks the user to turn notifications on and reports DISMISS
 * or REQUEST_NOTIFY through IPopupAction. On REQUEST_NOTIFY the dialog closes and reports first,
 * then chooses a route. If post-notification permission is already granted, it stores the
 * preference and starts CashNotifyService. Otherwise it tries the permission activity, and if that
 * call returns false it falls back to a system notification check whose paused flag is posted to
 * Flower. Factories and the show guard match NotificationSettingPopupDialog.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dialog

import android.app.Activity
import android.view.View
import android.view.WindowManager
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.common.NotifyHelper
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.flow.Flower
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.service.CashNotifyService
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseCustomDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentPopupNotifyGuideDialogBinding
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootActivity
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootFragment
import com.zenrovel.sdk.cashbutton.ui.common.permission.AvtNotifyPermissionActivity
import java.lang.ref.WeakReference

internal class NotifyGuidePopupDialog private constructor(
    private val activity: Activity, private val popupAction: IPopupAction
) : BaseCustomDialog<AvtcbLyComponentPopupNotifyGuideDialogBinding>(activity, R.style.Zenrovel_Widget_Dialog_Popup), View.OnClickListener {

    enum class PopupActionType {
        DISMISS,
        REQUEST_NOTIFY,
    }

    interface IPopupAction {
        fun onAction(actionType: PopupActionType)
    }

    companion object {
        fun create(activity: Activity, popupAction: IPopupAction): NotifyGuidePopupDialog {
            return NotifyGuidePopupDialog(activity, popupAction).apply {
                if (activity is AppRootActivity) {
                    activity.addDialogView(this)
                } else {
                    AppConstants.DialogSet.add(activity, this)
                }
            }
        }

        fun create(rootFragment: AppRootFragment?, popupAction: IPopupAction): NotifyGuidePopupDialog? {
            return rootFragment?.activity?.let { activity ->
                NotifyGuidePopupDialog(activity, popupAction).also {
                    rootFragment.addDialogView(it)
                }
            }
        }
    }

    private val sourceName = "AttendanceMissionPopupDialog"
    private val weakActivity = WeakReference(activity)

    init {
        window?.run {
            val params = WindowManager.LayoutParams()
            params.copyFrom(attributes)
            params.dimAmount = 0.8f
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            params.windowAnimations = R.style.Zenrovel_Animation_Dialog
            attributes = params
        }
        // Unlike NotificationSettingPopupDialog, the back key can close this one, and that path
        // does not go through onClick.
        setCancelable(true)
    }

    /**
     * Listeners are bound only while the activity is alive, and any binding error is swallowed.
     */
    private fun onPreDialogShow() {
        runCatching {
            weakActivity?.get()?.also { activity ->
                if (activity.isAlive()) {
                    leakView?.avtCpCpngTvNotifyOn?.setOnClickListener(this)
                    leakView?.avtCpCpngTvPopupClose?.setOnClickListener(this)
                }
            }
        }
    }

    override fun onClick(view: View?) {
        view?.let {
            if (it.id == R.id.avt_cp_cpng_tv_popup_close) {
                weakActivity?.get()?.also { activity ->
                    if (activity.isAlive()) {
                        // The dialog closes before the callback runs, so the callback never sees
                        // it on screen.
                        this.dismiss()
                        popupAction.onAction(PopupActionType.DISMISS)
                    }
                }
            }
            if (it.id == R.id.avt_cp_cpng_tv_notify_on) {
                weakActivity?.get()?.also { activity ->
                    if (activity.isAlive()) {
                        this.dismiss()
                        // REQUEST_NOTIFY is reported before the permission outcome is known, so it
                        // fires whether or not notifications end up enabled.
                        popupAction.onAction(PopupActionType.REQUEST_NOTIFY)
                        // When the permission check returns true, the bar preference is saved as
                        // true and the service is started at once, with no further prompt.
                        if (NotifyHelper.checkAllowPostNotifyPermission(this.activity)) {
                            PrefRepository.Account.allowNotificationBar = true
                            CashNotifyService.start(this.activity)
                        } else if (!AvtNotifyPermissionActivity.startCheckBuildSdkVersion(this.activity)) {
                            // The callback's isPaused value is forwarded unchanged to
                            // Flower.postAppPaused.
                            NotifyHelper.checkAllowSystemNotification(this.activity) { isPaused: Boolean ->
                                Flower.postAppPaused(isPaused)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The activity is checked again here because onPreDialogShow's own check can fail separately.
     * A dead activity means no listeners are bound and nothing is shown.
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
