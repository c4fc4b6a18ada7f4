/*
 * Dialog that collects a login auth code, then asks for a password and starts the CashButton
 * channeling flow with both. The create factories register each dialog with its host activity, its
 * fragment or the global DialogSet. show() runs the setup step and displays the dialog only while
 * the host activity is alive. Confirming opens CashMorePasswordInputDialog. Its result stores a
 * channeling callback and app data on CashButtonConfig before CashButtonConfig.start runs. The
 * private callback then either puts an error on the code field or dismisses the dialog and
 * finishes the host activity.
 */
package com.zenrovel.sdk.cashbutton.ui.cashmore.account

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.view.WindowManager
import com.zenrovel.sdk.cashbutton.CashButtonConfig
import com.zenrovel.sdk.cashbutton.ICashButtonChannelingCallback
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.entity.cashmore.ZenrovelAppData
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.extension.safeFinish
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseCustomDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtCmLoginAuthCodeDialogBinding
import com.zenrovel.sdk.cashbutton.ui.cashmore.CashMorePasswordInputDialog
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootActivity
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootFragment
import java.lang.ref.WeakReference

@Suppress("MemberVisibilityCanBePrivate")
class CashMoreLoginAuthCodeDialog private constructor(
    internal val activity: Activity
) : BaseCustomDialog<AvtCmLoginAuthCodeDialogBinding>(activity, R.style.Zenrovel_Material_Dialog) {
    companion object {
        /**
         * An AppRootActivity tracks the dialog through addDialogView. Any other activity has it
         * added to AppConstants.DialogSet.
         */
        fun create(activity: Activity): CashMoreLoginAuthCodeDialog {
            val dialog = CashMoreLoginAuthCodeDialog(activity = activity)
            if (activity is AppRootActivity) {
                activity.addDialogView(dialog = dialog)
            } else {
                AppConstants.DialogSet.add(activity = activity, dialog = dialog)
            }
            return dialog
        }

        @Suppress("unused")
        fun create(rootFragment: AppRootFragment?): CashMoreLoginAuthCodeDialog? {
            rootFragment?.let { fragment ->
                val activity = fragment.activity ?: return null
                return CashMoreLoginAuthCodeDialog(activity = activity).also {
                    fragment.addDialogView(dialog = it)
                }
            }
            return null
        }
    }

    private val sourceName = this::class.java.simpleName

    /**
     * Every UI step in this class first checks this reference for a live activity before touching
     * views or starting the flow.
     */
    val weakActivity: WeakReference<Activity?> = WeakReference(activity)

    init {
        // The window attributes are copied and then overridden: full width and height, 0.8 dim and
        // the dialog animation style. The window is skipped when it is null.
        val window = this.window
        if (window != null) {
            val windowLayoutParam = WindowManager.LayoutParams().apply {
                copyFrom(window.attributes)
                this.dimAmount = 0.8f
                this.width = ViewGroup.LayoutParams.MATCH_PARENT
                this.height = ViewGroup.LayoutParams.MATCH_PARENT
                this.windowAnimations = R.style.Zenrovel_Animation_Dialog
            }
            window.attributes = windowLayoutParam
        }
        this.setCancelable(true)
    }

    private fun onPreDialogShow() {
        // The help text is formatted with an empty string as its only argument.
        this.leakView?.avtCmLacdTvHelp?.text = String.format(activity.getString(R.string.avt_cm_mypage_path), "")
        this.leakView?.avtCmLacdTiCode?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Sets the length error while fewer than 6 characters are entered. For example, 5
            // characters show the error and a 6th clears it to null.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                this@CashMoreLoginAuthCodeDialog.leakView?.let { binding ->
                    binding.avtCmLacdTilyCode?.error = if ((s?.length ?: 0) < 6) {
                        activity.getString(R.string.avt_cm_login_auth_code_dialog_length_error)
                    } else {
                        null
                    }
                }
            }
        })
        this.leakView?.avtCmLacdBtConfirm?.setOnClickListener {
            // Any error still shown by the watcher blocks confirmation.
            val messageNotice = leakView?.avtCmLacdTilyCode?.error
            if (messageNotice != null) {
                return@setOnClickListener
            }
            val enteredCode = this.leakView?.avtCmLacdTiCode?.text
            // The watcher only runs on text changes. Confirming before typing therefore finds no
            // error and reaches this empty check instead.
            if (enteredCode.isNullOrEmpty()) {
                this.leakView?.avtCmLacdTilyCode?.error = activity.getString(R.string.avt_cm_login_auth_code_dialog_length_error)
                return@setOnClickListener
            }
            val inputText = this.leakView?.avtCmLacdTiCode?.text.toString()
            CashMorePasswordInputDialog(
                activity,
                inputText,
            ) { result ->
                CashButtonConfig.cashButtonChannelingCallback = AuthCodeChannelingCallback(this@CashMoreLoginAuthCodeDialog)
                CashButtonConfig.appData = ZenrovelAppData(authCode = inputText)
                CashButtonConfig.appData?.accountData = result.makeAccountData()
                weakActivity.get()?.let {
                    if (it.isAlive()) {
                        CashButtonConfig.start(it)
                    }
                }
            }.show()
        }
    }

    val isShow: Boolean
        get() = this.isShowing

    /**
     * Any Throwable from setup or display is swallowed, so a failed show leaves the dialog hidden
     * without an error.
     */
    override fun show() {
        try {
            weakActivity.get()?.let {
                if (it.isAlive()) {
                    this.onPreDialogShow()
                    super.show()
                }
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * Holds the dialog strongly. Each outcome touches the UI only while the host activity is still
     * alive. Failure sets an error on the code field, and success dismisses the dialog and
     * finishes the activity.
     */
    private class AuthCodeChannelingCallback(private val dialog: CashMoreLoginAuthCodeDialog) : ICashButtonChannelingCallback {
        override fun onFailure() {
            dialog.weakActivity.get()?.let {
                if (it.isAlive()) {
                    dialog.leakView?.avtCmLacdTilyCode?.error = dialog.activity.getString(R.string.avt_cm_login_auth_code_dialog_error)
                }
            }
        }

        override fun onSuccess() {
            dialog.weakActivity.get()?.let {
                if (it.isAlive()) {
                    dialog.dismiss()
                    dialog.activity.safeFinish()
                }
            }
        }
    }
}
