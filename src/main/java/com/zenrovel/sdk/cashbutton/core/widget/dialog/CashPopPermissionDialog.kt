/*
 * Shows a full-screen popup, which the user can cancel, asking for the overlay permission that the
 * cash pop service needs. create registers the dialog with its host. show fills both message texts
 * and wires the close and settings buttons before displaying. The settings button opens the
 * overlay setting through BenefitBehavior. Once onResume finds the permission, it starts the
 * service, closes the popup and runs the caller's callback. Throwables from show and onResume are
 * swallowed without logging.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dialog

import android.app.Activity
import android.view.View
import android.view.WindowManager
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.zenvitec.BenefitBehavior
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.extension.isAvailable
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseCustomDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentPopupCashPopPermissionBinding
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootActivity
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootFragment
import java.lang.ref.WeakReference

class CashPopPermissionDialog private constructor(
    private val activity: Activity
) : BaseCustomDialog<AvtcbLyComponentPopupCashPopPermissionBinding>(
    activity,
    R.style.Zenrovel_Widget_Dialog_Popup
), View.OnClickListener {
    companion object {
        fun create(activity: Activity): CashPopPermissionDialog {
            val dialog = CashPopPermissionDialog(activity = activity)
            when (activity) {
                is AppRootActivity -> activity.addDialogView(dialog)
                else -> AppConstants.DialogSet.add(activity, dialog)
            }
            return dialog
        }

        fun create(rootFragment: AppRootFragment?): CashPopPermissionDialog? {
            // Returns null when the fragment or its activity is null.
            return rootFragment?.activity?.let { activity ->
                CashPopPermissionDialog(activity = activity).also {
                    rootFragment.addDialogView(it)
                }
            }
        }
    }

    private val sourceName: String = "CashPopPermissionDialog"

    init {
        this.window?.let {
            val layoutParam = WindowManager.LayoutParams()
            layoutParam.copyFrom(it.attributes)
            layoutParam.dimAmount = 0.8f
            layoutParam.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParam.height = WindowManager.LayoutParams.MATCH_PARENT
            layoutParam.windowAnimations = R.style.Zenrovel_Animation_Dialog
            it.attributes = layoutParam
        }
        // Back presses and outside touches close this popup.
        setCancelable(true)
    }

    private val weakActivity = WeakReference<Activity>(activity)

    private fun onPreDialogShow() {
        LogTracer.i { "$sourceName@onPreDialogShow" }
        leakView?.avtCpCpcppTvPermissionMessage?.text = context.getString(
            R.string.zenrovel_string_cashpop_permission_message,
            "\uce90\uc2dc\ubc84\ud2bc"
        )
        // This text takes two format arguments, both the same fixed string as the first message.
        leakView?.avtCpCpcppTvPermissionMessage2?.text = context.getString(
            R.string.zenrovel_string_cashpop_permission_message2,
            "\uce90\uc2dc\ubc84\ud2bc", "\uce90\uc2dc\ubc84\ud2bc"
        )
        leakView?.avtCpCpcppTvPopupClose?.setOnClickListener(this)
        leakView?.avtCpCpcppTvPopupLaunchSetting?.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.avt_cp_cpcpp_tv_popup_close -> dismiss()
            // Only opens the overlay setting. The popup stays open until onResume finds the
            // permission or the user closes it.
            R.id.avt_cp_cpcpp_tv_popup_launch_setting -> {
                this.weakActivity.get()?.let {
                    if (it.isAlive()) {
                        BenefitBehavior.requestOverlaySetting(it)
                    }
                }
            }
        }
    }

    /**
     * Does nothing until hasCashPopOverlayPermission returns true. Then the service is started on
     * the application context, the popup is dismissed, and dismissCallback runs last. By default
     * the callback is a no-op.
     */
    fun onResume(dismissCallback: () -> Unit = EmptyDismissCallback) {
        LogTracer.i { "$sourceName@onResume" }
        try {
            this.weakActivity.get()?.let { activity ->
                if (activity.isAlive()) {
                    if (BenefitBehavior.hasCashPopOverlayPermission(activity)) {
                        BenefitBehavior.startCashPopService(activity.application)
                        dismiss()
                        dismissCallback.invoke()
                    }
                }
            }
        } catch (ignore: Throwable) {
        }
    }

    override fun show() {
        LogTracer.i { "$sourceName@show" }
        try {
            // onPreDialogShow runs inside isAvailable, before super.show, so the texts and
            // listeners are set each time.
            activity.isAvailable {
                onPreDialogShow()
                super.show()
            }
        } catch (ignore: Throwable) {
        }
    }
}
