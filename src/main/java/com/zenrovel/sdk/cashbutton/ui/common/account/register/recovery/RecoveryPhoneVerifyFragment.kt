/*
 * Collects a phone number for account recovery and requests a verification code for it. The next
 * button is enabled only while the trimmed input is 11 characters long. Tapping it, or pressing
 * Done while it is enabled, calls ApiVerification with the RECOVERY purpose. On success, the phone
 * number and verification ID go to AccountRegisterActivity before it moves to the code step. If
 * the response arrives after the fragment's state is saved, that move waits for onResume through
 * pendingMoveToCode, and a LoadingDialog covers the request.
 */
package com.zenrovel.sdk.cashbutton.ui.common.account.register.recovery

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.zenrovel.sdk.cashbutton.core.entity.base.VerificationPurposeType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.verification.ResVerificationCode
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showDialog
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiVerification
import com.zenrovel.sdk.cashbutton.core.widget.dialog.LoadingDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyAccountRecoveryPhoneVerifyFragmentBinding
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.account.register.AccountRegisterActivity
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseFragment

class RecoveryPhoneVerifyFragment : AppBaseFragment<AvtcbLyAccountRecoveryPhoneVerifyFragmentBinding>(), TextWatcher, TextView.OnEditorActionListener {

    /**
     * Stays null if the host activity is missing or not alive during onCreate; every use is
     * null-safe, so in that case no dialog appears.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Set only by a successful response that arrives after isStateSaved is true; onResume reads it
     * once.
     */
    private var pendingMoveToCode = false

    override fun onResume() {
        super.onResume()
        if (this.pendingMoveToCode) {
            // Cleared before navigating so a later resume does not move to the code step a second
            // time.
            this.pendingMoveToCode = false
            val host = this.weakActivity?.get()
            if (host?.isAlive() == true && host is AccountRegisterActivity) {
                host.moveRecoveryPhoneVerifyCode(true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(weakActivity) {
            if (this?.get() is Activity && this.get() as Activity? != null && (this.get() as Activity).isAlive()) {
                loadingDialog = LoadingDialog(this.get() as Activity)
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onStop() {
        super.onStop()
        // Any Throwable from dismiss is logged here rather than thrown out of the lifecycle
        // callback; onDestroy repeats the same guarded dismiss.
        try {
            loadingDialog?.dismiss()
            LogTracer.i { "$NAME -> LifeCycle -> onStop -> loadingDialog:dismiss" }
        } catch (e: Throwable) {
            LogTracer.e { "$NAME -> onStop -> dismiss -> error -> ${e.message}" }
        }
    }

    @Suppress("DEPRECATION")
    override fun onDestroy() {
        super.onDestroy()
        try {
            loadingDialog?.dismiss()
            LogTracer.i { "$NAME -> LifeCycle -> onDestroy -> loadingDialog:dismiss" }
        } catch (e: Throwable) {
            LogTracer.e { "$NAME -> onDestroy -> dismiss -> error -> ${e.message}" }
        }
    }

    override fun onCompleteViewBinding() {
        binding?.avtCpArpvfEtPhoneNumber?.setOnEditorActionListener(this)
        binding?.avtCpArpvfEtPhoneNumber?.addTextChangedListener(this)
        // Starts disabled because onTextChanged has not yet run for an empty field.
        binding?.avtCpArpvfButtonNext?.isEnabled = false
        binding?.avtCpArpvfButtonNext?.setOnClickListener { requestVerifyCode() }
        binding?.avtCpArpvfIvActionBack?.setOnClickListener {
            with(weakActivity) {
                if (this?.get() is Activity && this.get() as Activity? != null && (this.get() as Activity).isAlive()) {
                    if (this.get() is AccountRegisterActivity) {
                        (this.get() as AccountRegisterActivity).moveRecovery(false)
                    }
                }
            }
        }
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the Done action is handled; returning false leaves the action unconsumed, so the
        // editor's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding?.let { binding ->
                if (binding.avtCpArpvfButtonNext?.isEnabled == true) {
                    binding.avtCpArpvfButtonNext?.performClick()
                }
            }
        }
        return false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // the next button is enabled only for an 11-digit phone number
        (s.toString().trim { it <= ' ' }.length != 11).let {
            binding?.avtCpArpvfButtonNext?.isEnabled = (!it)
            binding?.avtCpArpvfLineVerify?.setBackgroundColor(if (it) Color.parseColor("#FF213D") else Color.parseColor("#212121"))
        }
    }

    override fun afterTextChanged(s: Editable?) = Unit

    private fun requestVerifyCode() {
        loadingDialog?.show()

        // Sends the untrimmed field text, or an empty string when the binding is gone.
        val phoneNumber = binding?.avtCpArpvfEtPhoneNumber?.text?.toString() ?: ""
        ApiVerification.postVerification(
            VerificationPurposeType.RECOVERY,
            phoneNumber,
            object : IEnvelopeCallback<ResVerificationCode> {
                override fun onFailure(failure: EnvelopeFailure) {
                    with(weakActivity) {
                        // The response can arrive after the host has finished, so the dialog and
                        // UI are touched only while the activity is alive; otherwise the callback
                        // does nothing.
                        if (this?.get() is Activity && this.get() as Activity? != null && (this.get() as Activity).isAlive()) {
                            loadingDialog?.dismiss()
                            // Once the user closes the failure dialog, focus returns to the phone
                            // field so the number can be corrected.
                            failure.showDialog(this.get() as Activity) {
                                binding?.avtCpArpvfEtPhoneNumber?.requestFocus()
                            }
                        }
                    }
                }

                override fun onSuccess(success: ResVerificationCode) {
                    with(weakActivity) {
                        if (this?.get() is Activity && this.get() as Activity? != null && (this.get() as Activity).isAlive()) {
                            loadingDialog?.dismiss()
                            if (this.get() is AccountRegisterActivity) {
                                (this.get() as AccountRegisterActivity).run {
                                    // Both values are stored on the host before navigating, so
                                    // they are already there whether the move happens now or later
                                    // from onResume.
                                    updatePhoneNumber(phoneNumber)
                                    updateVerificationID(success.verificationID)
                                    // Once the state is saved, the move is deferred to onResume
                                    // instead of navigating immediately.
                                    if (this@RecoveryPhoneVerifyFragment.isStateSaved) {
                                        this@RecoveryPhoneVerifyFragment.pendingMoveToCode = true
                                    } else {
                                        moveRecoveryPhoneVerifyCode(true)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        )
    }

    companion object {

        const val NAME = "RecoveryPhoneVerifyFragment"
        const val CODE = "00000"

        /**
         * Builds a plain instance with no arguments; all setup happens later in onCreate and
         * onCompleteViewBinding.
         */
        fun createInstance(): RecoveryPhoneVerifyFragment {
            return RecoveryPhoneVerifyFragment()
        }
    }
}
