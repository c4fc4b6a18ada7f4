/*
 * Collects a phone number and requests a verification code for it. The Next button is enabled only
 * while the trimmed input is exactly 11 characters, and the keyboard's Done action triggers the
 * same path. On success the number and the returned verification ID are passed to the hosting
 * AccountRegisterActivity, which then moves to the code step. If the fragment's state is already
 * saved when the reply arrives, the move is deferred through a flag that onResume consumes. A
 * loading dialog created in onCreate is shown during the request and dismissed on reply, onStop
 * and onDestroy.
 */
package com.zenrovel.sdk.cashbutton.ui.common.account.register.join

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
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
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyAccountJoinPhoneVerifyFragmentBinding
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.account.register.AccountRegisterActivity
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseFragment

internal class JoinPhoneVerifyFragment : AppBaseFragment<AvtcbLyAccountJoinPhoneVerifyFragmentBinding>(),
    TextWatcher, TextView.OnEditorActionListener {

    /**
     * Stays null if the host was not an alive AccountRegisterActivity during onCreate, so every
     * later show and dismiss call on it does nothing.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Set by onSuccess when isStateSaved is true, so the move to the code step waits until the
     * fragment resumes instead of running while its state is saved.
     */
    private var pendingMoveToCode = false

    override fun onResume() {
        super.onResume()
        if (this.pendingMoveToCode) {
            // Cleared before navigating so a later resume cannot repeat the move.
            this.pendingMoveToCode = false
            val host = this.weakActivity?.get()
            if (host?.isAlive() == true && host is AccountRegisterActivity) {
                host.moveJoinPhoneVerifyCode(true)
            }
        }
    }

    companion object {
        fun createInstance(): JoinPhoneVerifyFragment {
            val fragment = JoinPhoneVerifyFragment()
            return fragment
        }

        const val CODE = "00000"
        const val NAME = "JoinPhoneVerifyFragment"
    }

    /**
     * The number captured here is the raw field text, and that same value is both sent and stored
     * on the host.
     */
    private fun requestVerifyCode() {
        loadingDialog?.show()
        val phoneNumber = binding?.avtCpAjpvfEtPhoneNumber?.text
        phoneNumber.toString().let { fillPhoneNumber ->
            ApiVerification.postVerification(VerificationPurposeType.DEFALUT, fillPhoneNumber, object : IEnvelopeCallback<ResVerificationCode> {
                // If the host is gone or no longer alive, nothing happens here and the loading
                // dialog is left for onStop or onDestroy to dismiss.
                override fun onFailure(failure: EnvelopeFailure) {
                    weakActivity?.get()?.let { activity ->
                        if (activity.isAlive() && activity is AccountRegisterActivity) {
                            this@JoinPhoneVerifyFragment.loadingDialog?.dismiss()
                            // bring focus back to the phone number field once the dialog is closed
                            failure.showDialog(activity) {
                                this@JoinPhoneVerifyFragment.binding?.avtCpAjpvfEtPhoneNumber?.requestFocus()
                            }
                        }
                    }
                }

                override fun onSuccess(success: ResVerificationCode) {
                    weakActivity?.get()?.let { activity ->
                        if (activity.isAlive() && activity is AccountRegisterActivity) {
                            this@JoinPhoneVerifyFragment.loadingDialog?.dismiss()
                            activity.apply {
                                // Number and ID are stored on the host before moving, so the next
                                // step can read both.
                                updatePhoneNumber(fillPhoneNumber)
                                updateVerificationID(success.verificationID)
                                if (this@JoinPhoneVerifyFragment.isStateSaved) {
                                    this@JoinPhoneVerifyFragment.pendingMoveToCode = true
                                } else {
                                    moveJoinPhoneVerifyCode(true)
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    override fun onCompleteViewBinding() {
        // The fragment itself serves as the editor-action and text-change listener for the phone
        // field.
        binding?.avtCpAjpvfEtPhoneNumber?.setOnEditorActionListener(this@JoinPhoneVerifyFragment)
        binding?.avtCpAjpvfEtPhoneNumber?.addTextChangedListener(this@JoinPhoneVerifyFragment)

        // Starts disabled because onTextChanged only runs after the first edit, and an empty field
        // must not allow a request.
        binding?.avtCpAjpvfButtonNext?.isEnabled = false
        binding?.avtCpAjpvfButtonNext?.setOnClickListener {
            requestVerifyCode()
        }

        binding?.avtCpAjpvfIvActionBack?.setOnClickListener {
            weakActivity?.get()?.let { activity ->
                if (activity.isAlive() && activity is AccountRegisterActivity) {
                    activity.moveLobby(false)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        weakActivity?.get()?.let { activity ->
            if (activity.isAlive() && activity is AccountRegisterActivity) {
                loadingDialog = LoadingDialog(activity)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissal is wrapped so that any throwable is only logged and does not escape the
        // lifecycle callback.
        try {
            loadingDialog?.dismiss()
            LogTracer.i(message = {
                "$NAME -> LifeCycle -> onDestroy -> loadingDialog:dismiss"
            })
        } catch (error: Throwable) {
            LogTracer.e(message = { "$NAME -> onDestroy -> dismiss -> error -> ${error.message}" })
        }
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Done reuses the Next click path only while the button is enabled, so the length rule
        // also holds for keyboard submission.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (binding?.avtCpAjpvfButtonNext?.isEnabled == true) {
                binding?.avtCpAjpvfButtonNext?.performClick()
            }
        }
        // Returning false leaves the action unconsumed, so the default editor handling still runs
        // after the click.
        return false
    }

    override fun onStop() {
        super.onStop()
        try {
            // Dismissing on stop keeps the dialog from staying up while the fragment is not
            // visible; a reply that arrives later calls dismiss again, which is harmless.
            loadingDialog?.dismiss()
            LogTracer.i(message = { "$NAME -> LifeCycle -> onStop -> loadingDialog:dismiss" })
        } catch (error: Throwable) {
            LogTracer.e(message = { "$NAME -> onStop -> dismiss -> error -> ${error.message}" })
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Trimming drops leading and trailing characters at or below a space, so " 12345678901 "
        // counts as 11 characters and enables Next, while 10 or 12 characters disable it.
        val value = s.toString().trim { it <= ' ' }
        if (value.length == 11) {
            binding?.avtCpAjpvfButtonNext?.isEnabled = true
            // The verify line's color follows the same rule as the button, with one color when the
            // length is valid and another when it is not.
            binding?.avtCpAjpvfLineVerify?.setBackgroundColor(Color.parseColor("#212121"))
        } else {
            binding?.avtCpAjpvfButtonNext?.isEnabled = false
            binding?.avtCpAjpvfLineVerify?.setBackgroundColor(Color.parseColor("#FF213D"))
        }
    }
}
