/*
 * Runs the step of account recovery where the user enters a six-digit code that was sent to their
 * phone, inside AccountRegisterActivity. The fragment reads the phone number and verification ID
 * from the activity, starts a three-minute countdown and mirrors the typed code into six
 * single-character boxes. Confirming sends the code to ApiVerification, and a success then calls
 * ApiAccount.postRecovery. Depending on the reply, the recovery code is stored on the activity or
 * an email notice is shown, and then the activity moves forward. Resending asks for a new
 * verification ID and restarts the countdown, and every asynchronous callback first checks that
 * the activity is still alive.
 */
package com.zenrovel.sdk.cashbutton.ui.common.account.register.recovery

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.common.MessageDialogHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.VerificationPurposeType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.account.ResUserRecovery
import com.zenrovel.sdk.cashbutton.core.entity.network.response.verification.ResVerificationCode
import com.zenrovel.sdk.cashbutton.core.entity.network.response.verification.ResVerify
import com.zenrovel.sdk.cashbutton.core.entity.parcel.NoticeParcel
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showDialog
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAccount
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiVerification
import com.zenrovel.sdk.cashbutton.core.widget.dialog.LoadingDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyAccountRecoveryPhoneVerifyCodeFragmentBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension.makePhoneNumberFormat
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.account.register.AccountRegisterActivity
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseFragment
import com.zenrovel.sdk.cashbutton.ui.common.notice.NoticeViewActivity
import kotlin.math.ceil

/**
 * The fragment is its own listener for text changes, the keyboard's editor action and clicks, so
 * the input flow lives in onTextChanged, onEditorAction and onClick.
 */
internal class RecoveryPhoneVerifyCodeFragment : AppBaseFragment<AvtcbLyAccountRecoveryPhoneVerifyCodeFragmentBinding>(), TextWatcher, TextView.OnEditorActionListener, View.OnClickListener {
    companion object {
        const val NAME = "RecoveryPhoneVerifyCodeFragment"
        const val CODE = "00000"

        fun createInstance(): RecoveryPhoneVerifyCodeFragment {
            return RecoveryPhoneVerifyCodeFragment()
        }
    }

    private var countDownTimer: CountDownTimer? = null
    private var timerExpired = false
    /**
     * Number of seconds left on the countdown below which the resend button becomes enabled.
     */
    private val retryTime = 30
    /**
     * The countdown length in milliseconds: 3 minutes, which is 180,000 ms.
     */
    private val expireTime = (60 * 3) * 1000L
    private var loadingDialog: LoadingDialog? = null
    /**
     * Holds the six code boxes in display order, filled in onCompleteViewBinding, so that index i
     * shows the i-th character of the input.
     */
    private val arrTextView = arrayListOf<TextView>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The loading dialog is built only when the activity is alive. If the activity carries no
        // phone number or verification ID, this step cannot proceed, so the user sees an error and
        // is sent back to the phone-entry step.
        weakActivity?.get()?.takeIf { it.isAlive() }?.also { parentActivity ->
            loadingDialog = LoadingDialog(parentActivity)
            if (parentActivity is AccountRegisterActivity) {
                if (parentActivity.phoneNumber.isEmpty() || parentActivity.verificationID.isEmpty()) {
                    MessageDialogHelper.confirm(parentActivity, R.string.zenrovel_string_message_error_common) {
                        parentActivity.moveRecoveryPhoneVerify(false)
                    }.show()
                }
            }
        }
    }

    override fun onCompleteViewBinding() {
        binding?.apply {
            // The order of these adds sets which box shows which digit in bindVerifyCode.
            arrTextView.add(avtCpArpvcfTvCode1)
            arrTextView.add(avtCpArpvcfTvCode2)
            arrTextView.add(avtCpArpvcfTvCode3)
            arrTextView.add(avtCpArpvcfTvCode4)
            arrTextView.add(avtCpArpvcfTvCode5)
            arrTextView.add(avtCpArpvcfTvCode6)
        }
        binding?.avtCpAjpvcfTvMoreInfo?.setOnClickListener(this)
        binding?.avtCpArpvcfLyCodeContainer?.setOnClickListener(this)
        binding?.avtCpArpvcfEtVerifyCode?.setOnEditorActionListener(this)
        binding?.avtCpArpvcfEtVerifyCode?.addTextChangedListener(this)
        binding?.avtCpArpvcfButtonConfirm?.setOnClickListener(this)
        binding?.avtCpArpvcfButtonResend?.setOnClickListener(this)
        weakActivity?.get()?.takeIf { it.isAlive() }?.also { parentActivity ->
            if (parentActivity is AccountRegisterActivity) {
                binding?.avtCpArpvcfTvPhoneNumber?.text = String.format(getString(R.string.zenrovel_string_please_enter_the_authentication_number_sent), parentActivity.phoneNumber.makePhoneNumberFormat())
            }
        }
        // The countdown starts as soon as the views are bound, because a code has already been
        // sent before this fragment is shown.
        verificationTimerStart()
        // Going back here returns to the phone-entry step rather than popping the fragment.
        binding?.avtCpArpvcfIvActionBack?.setOnClickListener {
            weakActivity?.get()?.takeIf { it.isAlive() }?.also { parentActivity ->
                if (parentActivity is AccountRegisterActivity) {
                    parentActivity.moveRecoveryPhoneVerify(false)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStop() {
        super.onStop()
        // Dismissal is wrapped in runCatching, so an exception from the dialog at this lifecycle
        // point is only logged and does not crash the app.
        runCatching {
            loadingDialog?.dismiss()
            LogTracer.i { "$NAME -> LifeCycle -> onStop -> loadingDialog:dismiss" }
        }.onFailure { LogTracer.e { "$NAME -> onStop -> dismiss -> error -> " + it.message } }
    }

    override fun onDestroy() {
        super.onDestroy()
        runCatching {
            loadingDialog?.dismiss()
            LogTracer.i { "$NAME -> LifeCycle -> onDestroy -> loadingDialog:dismiss" }
        }.onFailure { LogTracer.e { "$NAME -> onDestroy -> dismiss -> error -> " + it.message } }

    }

    override fun onDetach() {
        // The timer is cancelled on detach so that its onTick and onFinish no longer touch the
        // views after the fragment leaves its activity.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDetach()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.avt_cp_arpvcf_button_confirm -> {
                requestVerifyCodeConfirm()
            }
            R.id.avt_cp_arpvcf_button_resend -> {
                requestVerifyCode()
            }
            // Tapping the box row moves focus to the edit field and asks for the soft keyboard,
            // because the digits are typed into that field and not into the boxes.
            R.id.avt_cp_arpvcf_ly_code_container -> {
                weakActivity?.get()?.takeIf { it.isAlive() }?.also { parentActivity ->
                    if (parentActivity is AccountRegisterActivity) {
                        binding?.avtCpArpvcfEtVerifyCode?.requestFocus()
                        (parentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(binding?.avtCpArpvcfEtVerifyCode, InputMethodManager.SHOW_IMPLICIT)
                    }
                }
            }
            R.id.avt_cp_ajpvcf_tv_more_info -> {
                weakActivity?.get()?.takeIf { it.isAlive() }?.also { parentActivity ->
                    if (parentActivity is AccountRegisterActivity) {
                        // Opens the notice screen with a fixed notice ID.
                        NoticeViewActivity.start(parentActivity, NoticeParcel("9694843ad16945d6bb198a623fb19f4b"))
                    }
                }
            }
        }
    }

    /**
     * Puts one character in each box and clears the boxes past the end of the input. For example,
     * "123" fills boxes 1 to 3 and empties boxes 4 to 6. Characters beyond the sixth are never
     * shown, because the loop runs over the boxes and not over the input.
     */
    private fun bindVerifyCode(inputCode: String) {
        val codeLength = inputCode.length
        val arrCodeChar = inputCode.toCharArray()
        var codeIndex = 0
        arrTextView.forEach { textView ->
            if (codeLength > codeIndex) {
                textView.text = arrCodeChar[codeIndex].toString()
            } else {
                textView.text = ""
            }
            codeIndex++
        }
    }

    /**
     * Stops the countdown and clears the timer text before the request. Clearing the input goes
     * through onTextChanged, which disables confirm and empties the boxes. Resend stays disabled
     * until the request fails or the restarted timer enables it again.
     */
    private fun requestVerifyCode() {
        verificationTimerStop()
        binding?.avtCpArpvcfTvTimer?.text = ""
        binding?.avtCpArpvcfEtVerifyCode?.setText("")
        binding?.avtCpArpvcfButtonResend?.isEnabled = false
        weakActivity?.get()?.takeIf { it.isAlive() }?.also { parentActivity ->
            if (parentActivity is AccountRegisterActivity) {
                ApiVerification.postVerification(
                    purpose = VerificationPurposeType.RECOVERY,
                    phoneNumber = parentActivity.phoneNumber,
                    response = object : IEnvelopeCallback<ResVerificationCode> {
                        override fun onSuccess(success: ResVerificationCode) {
                            weakActivity?.get()?.takeIf { it.isAlive() }?.also { parentActivity ->
                                if (parentActivity is AccountRegisterActivity) {
                                    // The new verification ID replaces the old one on the
                                    // activity, so a later confirm checks against the code from
                                    // this resend.
                                    parentActivity.updateVerificationID(success.verificationID)
                                    verificationTimerStart()
                                }
                            }
                        }

                        override fun onFailure(failure: EnvelopeFailure) {
                            weakActivity?.get()?.takeIf { it.isAlive() }?.also { parentActivity ->
                                failure.showDialog(parentActivity) {
                                    // After the error dialog, the user is told to request a code
                                    // again, and resend is re-enabled so they can retry.
                                    binding?.avtCpArpvcfTvTimer?.setText(R.string.zenrovel_string_please_request_authentication_number_again)
                                    binding?.avtCpArpvcfButtonResend?.isEnabled = true
                                }
                            }
                        }
                    }
                )
            }
        }
    }

    private fun requestVerifyCodeConfirm() {
        weakActivity?.get()?.takeIf { it.isAlive() }?.also { parentActivity ->
            if (parentActivity is AccountRegisterActivity) {
                // Falls back to an empty string when the binding or its text is null, so the
                // request always sends a non-null code.
                val verifyCode = binding?.avtCpArpvcfEtVerifyCode?.text?.toString() ?: ""
                ApiVerification.putVerification(verificationID = parentActivity.verificationID, code = verifyCode, response = object : IEnvelopeCallback<ResVerify> {
                    override fun onSuccess(success: ResVerify) {
                        weakActivity?.get()?.takeIf { it.isAlive() }?.also {
                            // Stopping the timer first keeps its callbacks from changing the
                            // buttons while the recovery lookup is running.
                            verificationTimerStop()
                            requestFindRecoveryCode()
                        }
                    }

                    override fun onFailure(failure: EnvelopeFailure) {
                        weakActivity?.get()?.takeIf { it.isAlive() }?.also { parentActivity ->
                            failure.showDialog(parentActivity) {
                                // Clears the rejected code, which also disables confirm and
                                // empties the boxes through onTextChanged.
                                binding?.avtCpArpvcfEtVerifyCode?.setText("")
                            }
                        }
                    }
                })
            }
        }
    }

    private fun requestFindRecoveryCode() {
        // The loading dialog is shown before the liveness check, and every callback path dismisses
        // it.
        loadingDialog?.show()
        weakActivity?.get()?.takeIf { it.isAlive() }?.also { parentActivity ->
            if (parentActivity is AccountRegisterActivity) {
                ApiAccount.postRecovery(
                    parentActivity.phoneNumber,
                    object : IEnvelopeCallback<ResUserRecovery> {
                        override fun onSuccess(success: ResUserRecovery) {
                            weakActivity?.get()?.takeIf { it.isAlive() }?.also {
                                loadingDialog?.dismiss()
                                // An email takes precedence over a recovery code. If both are
                                // empty, the dialog is dismissed and the screen stays where it is.
                                if (success.email.isNotEmpty()) {
                                    completeByRecoveryEmail(success.email)
                                } else if (success.recoveryCode.isNotEmpty()) {
                                    completeByRecoveryCode(success.recoveryCode)
                                }
                            }
                        }

                        override fun onFailure(failure: EnvelopeFailure) {
                            weakActivity?.get()?.takeIf { it.isAlive() }?.also { activity ->
                                loadingDialog?.dismiss()
                                if (activity is AccountRegisterActivity) {
                                    failure.showDialog(parentActivity) {
                                        // On failure, the recovery state held by the activity is
                                        // reset and the user is sent back to the phone-entry step.
                                        parentActivity.resetRecovery()
                                        parentActivity.moveRecoveryPhoneVerify(false)
                                    }
                                }
                            }
                        }
                    }
                )
            }
        }
    }

    private fun completeByRecoveryEmail(email: String) {
        weakActivity?.get()?.takeIf { it.isAlive() }?.also { parentActivity ->
            if (parentActivity is AccountRegisterActivity) {
                // The user must acknowledge the email notice before the activity moves forward.
                MessageDialogHelper.confirm(parentActivity, String.format(getString(R.string.zenrovel_string_account_recovery_code_send_by_email), email)) {
                    parentActivity.moveRecovery(isForward = true)
                }.show()
            }
        }
    }

    private fun completeByRecoveryCode(recoveryCode: String) {
        weakActivity?.get()?.takeIf { it.isAlive() }?.also { parentActivity ->
            if (parentActivity is AccountRegisterActivity) {
                // The code is saved on the activity before navigating, so the next step can read
                // it.
                parentActivity.updateRecoveryCode(recoveryCode)
                parentActivity.moveRecovery(isForward = true)
            }
        }
    }

    /**
     * Any running timer is cancelled first, so that two timers never write to the same views. The
     * timer ticks every 500 ms, and it is started only while the base class's available flag is
     * true.
     */
    private fun verificationTimerStart() {
        countDownTimer?.cancel()
        countDownTimer = null
        countDownTimer = object : CountDownTimer(expireTime, 500) {
            override fun onTick(millisUntilFinished: Long) {
                try {
                    if (available) {
                        timerExpired = false
                        // Rounds the remaining time up to whole seconds. For example, 179,400 ms
                        // gives 180, which is shown as 03 minutes 00 seconds, and 400 ms gives 1
                        // rather than 0.
                        val intTime = ceil((millisUntilFinished.toDouble() / 1000)).toInt()
                        // The more-info link appears once fewer than 150 seconds remain, which is
                        // after the first 30 seconds.
                        binding?.avtCpAjpvcfTvMoreInfo?.toVisible(intTime < 150)
                        val hhMM = String.format("%02d분 %02d초", intTime / 60, intTime % 60)
                        binding?.avtCpArpvcfTvTimer?.text = hhMM
                        // Resend becomes enabled when fewer than 30 seconds remain. For example,
                        // at 29 seconds left it is enabled, and at 30 it is not.
                        binding?.avtCpArpvcfButtonResend?.isEnabled = intTime < retryTime
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFinish() {
                try {
                    if (available) {
                        timerExpired = true
                        // When the timer ends, confirm is disabled. It becomes enabled again only
                        // through onTextChanged, when the input reaches six characters.
                        binding?.avtCpArpvcfButtonConfirm?.isEnabled = false
                        binding?.avtCpArpvcfTvTimer?.setText(R.string.zenrovel_string_please_request_authentication_number_again)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (available) {
            countDownTimer?.start()
        }
    }

    private fun verificationTimerStop() {
        try {
            countDownTimer?.cancel()
            countDownTimer = null
            // Marks the timer as expired, whether it was stopped for a resend or after a
            // successful confirm.
            timerExpired = true
        } catch (e: Exception) {
            LogTracer.e { "$NAME -> verificationTimerStop -> error -> " + e.message }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Trims leading and trailing characters at or below a space, so stray spaces or control
        // characters do not count toward the length.
        val trimCode: String = s.toString().trim { it <= ' ' }
        // Confirm is enabled only at exactly six characters. Five or seven characters both disable
        // it.
        binding?.avtCpArpvcfButtonConfirm?.isEnabled = trimCode.length == 6
        bindVerifyCode(inputCode = trimCode)
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Pressing Done on the keyboard acts like tapping confirm, but only when the code
            // length already enabled the button.
            if (binding?.avtCpArpvcfButtonConfirm?.isEnabled == true) {
                binding?.avtCpArpvcfButtonConfirm?.performClick()
            }
        }
        // Returning false leaves the keyboard's default handling of the action in place.
        return false
    }
}
