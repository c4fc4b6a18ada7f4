/*
 * Shows a non-cancelable, full-screen, dimmed popup that reports how many password attempts have
 * failed or that the limit is reached, and runs a callback when it closes. Instances come only
 * from the two create factories, which register each new dialog with its host before returning it.
 * Calling show fills the texts through onPreDialogShow and displays the dialog only while the held
 * activity is alive. The confirm button calls dismiss, which closes the window and then invokes
 * IPopupAction.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dialog

import android.app.Activity
import android.view.WindowManager
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseCustomDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtCmWrongPasswordDialogBinding
import com.zenrovel.sdk.cashbutton.support.ViewExtension.setGone
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootActivity
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootFragment
import java.lang.ref.WeakReference

internal class WrongPasswordPopupDialog private constructor(
    private val activity: Activity,
    private val failCount: Int,
    private val maxCount: Int,
    private val isMaxCount: Boolean,
    private val popupAction: IPopupAction,
) : BaseCustomDialog<AvtCmWrongPasswordDialogBinding>(activity, R.style.Zenrovel_Widget_Dialog_Popup) {

    companion object {
        fun create(
            activity: Activity,
            failCount: Int,
            maxCount: Int,
            isMaxCount: Boolean,
            popupAction: IPopupAction,
        ): WrongPasswordPopupDialog {
            val newInstance: WrongPasswordPopupDialog = WrongPasswordPopupDialog(
                activity = activity,
                failCount = failCount,
                maxCount = maxCount,
                isMaxCount = isMaxCount,
                popupAction = popupAction,
            )
            // AppRootActivity hosts keep track of the dialog themselves, while any other activity
            // has it recorded in AppConstants.DialogSet under that activity.
            if (activity is AppRootActivity) {
                activity.addDialogView(dialog = newInstance)
            } else {
                AppConstants.DialogSet.add(activity, newInstance)
            }
            return newInstance
        }

        fun create(
            rootFragment: AppRootFragment?,
            failCount: Int,
            maxCount: Int,
            isMaxCount: Boolean,
            popupAction: IPopupAction,
        ): WrongPasswordPopupDialog? {
            // A null fragment, or one not attached to an activity, yields null, and no dialog is
            // built or registered.
            if (rootFragment == null) return null
            val parentActivity = rootFragment.activity ?: return null
            val newInstance: WrongPasswordPopupDialog = WrongPasswordPopupDialog(
                activity = parentActivity,
                failCount = failCount,
                maxCount = maxCount,
                isMaxCount = isMaxCount,
                popupAction = popupAction,
            )
            rootFragment.addDialogView(dialog = newInstance)
            return newInstance
        }
    }

    private val sourceName: String = "WrongPasswordPopupDialog"
    /**
     * show and onPreDialogShow read the activity through this reference and do nothing once it has
     * been cleared.
     */
    private val weakActivity: WeakReference<Activity> = WeakReference(activity)

    init {
        this.window?.let { window ->
            val windowParams = WindowManager.LayoutParams().apply {
                copyFrom(window.attributes)
                // Values run from 0 (no dim) to 1 (fully dark), so 0.8 darkens the screen behind
                // heavily.
                dimAmount = 0.8f
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
                windowAnimations = R.style.Zenrovel_Animation_Dialog
            }
            window.attributes = windowParams
        }
        // The back key and outside taps do not close the popup, so the user closes it with the
        // confirm button, which leads to the callback.
        this.setCancelable(false)
    }

    private fun onPreDialogShow() {
        val parentActivity = weakActivity.get() ?: return
        if (parentActivity.isAlive().not()) return
        // When the limit is reached, the title switches to the max message and the subtitle is
        // hidden. Otherwise failCount is formatted into the title and maxCount into the subtitle,
        // for example 2 and 5.
        if (isMaxCount) {
            leakView?.avtCwpdTvTitle?.text = parentActivity.getString(R.string.avt_cm_wrong_password_title_max)
            leakView?.avtCwpdTvSubTitle?.setGone()
        } else {
            leakView?.avtCwpdTvTitle?.text = parentActivity.getString(R.string.avt_cm_wrong_password_title).format(failCount)
            leakView?.avtCwpdTvSubTitle?.text = parentActivity.getString(R.string.avt_cm_wrong_password_sub_title).format(maxCount)
        }

        val appInfoName = AppConstants.Setting.AppInfo.name
        // With no app name set, the generic description is used; otherwise the name is formatted
        // into the app-specific text.
        if (appInfoName.isEmpty()) {
            leakView?.avtCmWpdTvDescription2?.text = parentActivity.getString(R.string.avt_cm_wrong_password_new_path)
        } else {
            leakView?.avtCmWpdTvDescription2?.text = parentActivity.getString(R.string.avt_cm_wrong_password_new_app_path).format(appInfoName)
        }

        leakView?.avtCmWpdTvConfirm?.setOnClickListener {
            this@WrongPasswordPopupDialog.dismiss()
        }
    }

    override fun dismiss() {
        // Any exception from closing or from the callback is swallowed. The callback runs only if
        // super.dismiss returned without throwing.
        runCatching {
            super.dismiss()
            this.popupAction.onAction()
        }
    }

    override fun show() {
        runCatching {
            // A null or dead activity skips both filling and showing, so nothing appears.
            if (weakActivity.get()?.isAlive() ?: false) {
                onPreDialogShow()
                super.show()
            }
        }
    }

    /**
     * Invoked from dismiss, after the dialog window has closed.
     */
    fun interface IPopupAction {
        fun onAction()
    }
}
