/*
 * Shows a full-screen dialog that asks for an eight-character birth date and passes a valid one to
 * the caller through IPopupAction. The create factories build the dialog and hand it to the host
 * activity or fragment. Init inflates the layout and sets the window attributes, and show wires
 * the input and button listeners just before the dialog appears. The dialog does not close itself
 * on a valid date: onAgeVerify receives it so the caller can dismiss it, and each successful
 * dismiss ends in onDismiss.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentPopupAgeVerifyInputBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootActivity
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootFragment

class AgeVerifyInputDialog private constructor(
    private val activity: Activity,
    private val callback: IPopupAction,
) : Dialog(activity, R.style.Zenrovel_Material_Dialog) {

    private val viewName: String = "AgeVerifyInputDialog"
    /**
     * The binding is set in init and used by the listeners, and this class never clears it.
     */
    private var leakView: AvtcbLyComponentPopupAgeVerifyInputBinding? = null

    init {
        this.leakView = layoutInflater.run {

            AvtcbLyComponentPopupAgeVerifyInputBinding.inflate(this)
                .also {
                    this@AgeVerifyInputDialog.setContentView(it.root)
                    // When window is null, the layout is still set, but no size, dim or animation
                    // is applied.
                    this@AgeVerifyInputDialog.window?.also { window ->
                        val params = WindowManager.LayoutParams()
                        // Copying the current attributes first keeps every value that is not
                        // overwritten below.
                        params.copyFrom(window.attributes)
                        params.dimAmount = 0.8f
                        params.width = WindowManager.LayoutParams.MATCH_PARENT
                        params.height = WindowManager.LayoutParams.MATCH_PARENT
                        params.windowAnimations = R.style.Zenrovel_Animation_Dialog

                        window.attributes = params
                    }
                    // A cancelable dialog closes on back press, and Dialog.cancel finishes by
                    // calling dismiss, so that path also reaches onDismiss.
                    this@AgeVerifyInputDialog.setCancelable(true)
                }
        }
    }

    /**
     * This runs on every show call, so showing the same dialog again adds another text watcher.
     * Each watcher only clears the helper text.
     */
    private fun onPreDialogShow() {
        this.leakView?.apply {
            this.avtCpAlcpaviTiBirthdate.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int,
                ) {
                    // Any edit clears the error message left by the last confirm attempt.
                    this@AgeVerifyInputDialog.leakView?.avtCpAlcpaviTilyBirthdate?.helperText = null
                }
            })

            this.avtCpAlcpaviTiBirthdate.setOnFocusChangeListener { _, _ -> }

            this.avtCpAlcpaviBtConfirm.setOnClickListener {
                // An empty field gives "" with length 0, which takes the first branch.
                val birthDay = this@AgeVerifyInputDialog.leakView?.avtCpAlcpaviTiBirthdate?.text?.toString() ?: ""
                // Fewer than 8 characters is rejected before the date check; 8 or more goes on to
                // verifyBirthDay, and only a passing value reaches the callback.
                if (birthDay.length < 8) {
                    this@AgeVerifyInputDialog.leakView?.avtCpAlcpaviTilyBirthdate?.helperText = "생년월일은 8자리로 입력해주세요."
                } else if (with(CommonExtension) { birthDay.verifyBirthDay }) {
                    this@AgeVerifyInputDialog.leakView?.avtCpAlcpaviTilyBirthdate?.helperText = null
                    // On success the dialog stays open, and the callback gets this instance so it
                    // can dismiss it.
                    this@AgeVerifyInputDialog.callback.onAgeVerify(
                        this@AgeVerifyInputDialog,
                        birthDay
                    )
                } else {
                    this@AgeVerifyInputDialog.leakView?.avtCpAlcpaviTilyBirthdate?.helperText = "생년월일이 올바르지 않습니다."
                }
            }

            this.avtCpAlcpaviIvClose.setOnClickListener {
                this@AgeVerifyInputDialog.dismiss()
            }
        }
    }

    override fun dismiss() {
        // Errors from super.dismiss are swallowed, and onDismiss is skipped when super.dismiss
        // throws.
        runCatching {
            super.dismiss()
            callback.onDismiss()
        }
    }

    fun isShow(): Boolean {
        return isShowing
    }

    override fun show() {
        runCatching {
            // Listeners are wired before super.show, and if anything throws, the dialog is simply
            // not shown.
            this.onPreDialogShow()
            super.show()
        }
    }

    interface IPopupAction {
        fun onAgeVerify(dialog: AgeVerifyInputDialog, birthDay: String)
        fun onDismiss()
    }

    companion object {

        /**
         * An AppRootActivity keeps the dialog through addDialogView. Any other activity is passed
         * with the dialog to AppConstants.DialogSet.add.
         */
        fun create(activity: Activity, callback: IPopupAction): AgeVerifyInputDialog {
            return AgeVerifyInputDialog(activity, callback)
                .also {
                    when (activity) {
                        is AppRootActivity -> activity.addDialogView(it)
                        else -> AppConstants.DialogSet.add(
                            activity,
                            it,
                        )
                    }
                }
        }

        /**
         * Returns null when the fragment is null or not attached to an activity. For a fragment
         * that is not an AppRootFragment, the dialog is built but handed to nothing.
         */
        fun create(fragment: Fragment?, callback: IPopupAction): AgeVerifyInputDialog? {
            fragment ?: return null
            return fragment.activity?.let { fragmentActivity ->
                AgeVerifyInputDialog(fragmentActivity, callback)
                    .also {
                        when (fragment) {
                            is AppRootFragment -> fragment.addDialogView(it)
                        }
                    }
            }
        }
    }
}
