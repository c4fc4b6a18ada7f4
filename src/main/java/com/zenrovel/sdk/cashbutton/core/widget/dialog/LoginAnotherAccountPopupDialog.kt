/*
 * Asks the user whether to change to another app account, and reports the answer through callback:
 * true for change, false for keep. Instances come only from the create factories, which register
 * each dialog with its host. An AppRootActivity or AppRootFragment gets it through addDialogView,
 * and any other activity through AppConstants.DialogSet. Before each show, the description is
 * rebuilt as HTML from the current app name and newAppName. The dialog is shown only while the
 * weakly referenced activity is alive.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dialog

import android.app.Activity
import android.view.View
import android.view.WindowManager
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.extension.partnerAppName
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseCustomDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtCmLoginAnotherAccountDialogBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootActivity
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootFragment
import java.lang.ref.WeakReference

/**
 * Private, so the factories below are the only way to build and register an instance.
 */
class LoginAnotherAccountPopupDialog private constructor(
    private val activity: Activity,
    private val newAppName: String,
    private val callback: (Boolean) -> Unit = {},
) : BaseCustomDialog<AvtCmLoginAnotherAccountDialogBinding>(activity, R.style.Zenrovel_Widget_Dialog_Popup),
    View.OnClickListener {

    private val weakActivity = WeakReference<Activity?>(activity)

    companion object {
        fun create(activity: Activity, newAppName: String, callback: (Boolean) -> Unit = {}): LoginAnotherAccountPopupDialog {
            return LoginAnotherAccountPopupDialog(activity, newAppName, callback).apply {
                // AppRootActivity tracks the dialog itself; other activities go into the shared
                // AppConstants.DialogSet.
                when (activity) {
                    is AppRootActivity -> activity.addDialogView(this)
                    else -> AppConstants.DialogSet.add(activity, this)
                }
            }
        }

        fun create(rootFragment: AppRootFragment?, newAppName: String, callback: (Boolean) -> Unit = {}): LoginAnotherAccountPopupDialog? {
            // Returns null when the fragment is null or not attached to an activity.
            rootFragment ?: return null
            val activity = rootFragment.activity ?: return null
            return LoginAnotherAccountPopupDialog(activity, newAppName, callback).apply {
                rootFragment.addDialogView(this)
            }
        }
    }

    init {
        window?.let {
            val params = WindowManager.LayoutParams()
            params.copyFrom(it.attributes)
            params.dimAmount = 0.8f
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            // Same full-screen, 0.8 dim setup as the other popups, plus an enter and exit
            // animation.
            params.windowAnimations = R.style.Zenrovel_Animation_Dialog
            it.attributes = params
        }
        // Back presses do not close the dialog, so the buttons are the only way out.
        this.setCancelable(false)
        // Listeners are attached once; the safe call skips them when leakView is null.
        this.leakView?.avtCmLaadTvNotChange?.setOnClickListener(this)
        this.leakView?.avtCmLaadTvChange?.setOnClickListener(this)
    }

    private fun onPreDialogShow() {
        val localActivity = weakActivity.get() ?: return
        if (localActivity.isAlive().not()) {
            return
        }
        // The format receives the current app name and then newAppName; the name comes from
        // AppConstants.Setting.AppInfo.name, falling back to partnerAppName() when that is empty,
        // and toHtml comes from CommonExtension's scope.
        this.leakView?.avtCmLaadTvDescription?.text = with(CommonExtension) {
            localActivity.getString(R.string.avt_cm_login_another_account_popup_description)
                .format(
                    AppConstants.Setting.AppInfo.name.ifEmpty { localActivity.partnerAppName() },
                    this@LoginAnotherAccountPopupDialog.newAppName
                ).toHtml
        }
    }

    override fun onClick(view: View?) {
        view ?: return
        if (view.id == R.id.avtCmLaadTvChange) {
            // Dismiss runs before the callback, and errors are swallowed, so if dismiss throws the
            // callback is skipped silently.
            try {
                this.dismiss()
                this.callback(true)
            } catch (_: Throwable) { }
        }

        if (view.id == R.id.avtCmLaadTvNotChange) {
            try {
                this.dismiss()
                this.callback(false)
            } catch (_: Throwable) { }
        }
    }

    override fun show() {
        try {
            // Skipped silently when the activity is gone or not alive; the description is
            // refreshed just before showing.
            if (this.weakActivity.get()?.isAlive() == true) {
                this.onPreDialogShow()
                super.show()
            }
        } catch (_: Throwable) { }
    }
}
