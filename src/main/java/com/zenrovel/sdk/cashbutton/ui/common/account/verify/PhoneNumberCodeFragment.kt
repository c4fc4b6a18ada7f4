/*
 * Runs the code-entry step of phone verification. It shows the number being verified, collects a
 * six-digit code through one edit text mirrored into six boxes, and runs a three-minute countdown.
 * Confirm sends the code with the host activity's verificationID. On success it saves the number
 * as verified through ApiAccount.putMe, PrefRepository and Flower, then closes the activity.
 * Resend asks for a new code, stores the new ID in the activity and restarts the timer. Each
 * callback fetches the activity again from weakActivity and acts only if it is alive and a
 * VerifyPhoneNumberActivity, which owns phoneNumber and verificationID.
 */
package com.zenrovel.sdk.cashbutton.ui.common.account.verify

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
import com.zenrovel.sdk.cashbutton.core.entity.network.request.account.ReqUser
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.entity.network.response.verification.ResVerificationCode
import com.zenrovel.sdk.cashbutton.core.entity.network.response.verification.ResVerify
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.extension.showSnackBar
import com.zenrovel.sdk.cashbutton.core.flow.Flower
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showDialog
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAccount
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiVerification
import com.zenrovel.sdk.cashbutton.core.widget.dialog.LoadingDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyAccountVerifyPhoneNumberCodeFragmentBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseFragment
import kotlin.math.ceil

/**
 * Acts as its own text watcher, editor-action listener and click listener, so one set of methods
 * handles typing, the keyboard Done key and the three tappable views.
 */
internal class PhoneNumberCodeFragment :
    AppBaseFragment<AvtcbLyAccountVerifyPhoneNumberCodeFragmentBinding>(),
    TextWatcher,
    TextView.OnEditorActionListener,
    View.OnClickListener {

    /**
     * At most one timer runs: verificationTimerStart cancels any previous one, and stopping or
     * detaching sets it back to null.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Built in onCreate when the activity is alive. Shown on confirm and dismissed on confirm
     * failure, after putMe finishes, and in onStop or onDestroy.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * Set true by onFinish and verificationTimerStop, and false again on every tick.
     */
    private var timerExpired: Boolean = false

    /**
     * In seconds: resend turns on once the remaining whole seconds fall below 30.
     */
    private val retryTime: Int = 30
    /**
     * 180,000 ms, so the countdown covers three minutes.
     */
    private val expireTime: Long = 180000L

    /**
     * Filled in onCompleteViewBinding in box order 1 to 6, so a list index equals a character
     * position in the code.
     */
    private val arrTextView: ArrayList<TextView> = ArrayList()

    /**
     * Puts character i into box i and clears boxes past the end. For example, "123" fills boxes 1
     * to 3 and empties 4 to 6, and characters after the sixth are not shown.
     */
    private fun bindVerifyCode(str: String) {
        val arrStr: CharArray = str.toCharArray()
        val length: Int = arrStr.size
        arrTextView.forEachIndexed { index, textView ->
            textView.text = if (length > index) arrStr[index].toString() else ""
        }
    }

    /**
     * nextWork runs on both outcomes. On success it runs from the snackbar callback just before
     * the activity closes; on failure it runs when the error dialog closes. The caller uses it to
     * dismiss the loading dialog.
     */
    private fun requestPhoneNumber(phoneNumber: String, nextWork: () -> Unit) {
        ApiAccount.putMe(
            reqEntity = ReqUser(phoneNumber = phoneNumber, phoneVerified = true),
            response = object : IEnvelopeCallback<ResVoid> {
                override fun onSuccess(success: ResVoid) {
                    weakActivity?.get()?.let { context ->
                        if (context.isAlive() && context is VerifyPhoneNumberActivity) {
                            // Local preferences change only after the server accepts the update,
                            // so the cached account matches the server.
                            PrefRepository.Account.phoneNumber = phoneNumber
                            PrefRepository.Account.phoneNumberVerified = true
                            Flower.profileUpdate("PhoneNumberCodeFragment")
                            context.showSnackBar(R.string.zenrovel_string_account_phone_number_verify_complete) {
                                nextWork()
                                context.closeActivity()
                            }
                        }
                    }
                }

                override fun onFailure(failure: EnvelopeFailure) {
                    weakActivity?.get()?.let { context ->
                        if (context.isAlive() && context is VerifyPhoneNumberActivity) {
                            failure.showDialog(context) {
                                nextWork()
                                // Clearing the field calls onTextChanged, which empties the boxes
                                // and disables confirm.
                                binding?.avtCpAvpncfEtVerifyCode?.setText("")
                            }
                        }
                    }
                }
            })
    }

    /**
     * Stops the timer first so a pending tick cannot rewrite the cleared label or re-enable
     * resend. Resend stays off until the request fails or the new timer drops below retryTime.
     */
    private fun requestVerifyCode() {
        verificationTimerStop()
        binding?.avtCpAvpncfTvTimer?.text = ""
        binding?.avtCpAvpncfEtVerifyCode?.setText("")
        binding?.avtCpAvpncfButtonResend?.isEnabled = false
        weakActivity?.get()?.let { context ->
            if (context.isAlive() && context is VerifyPhoneNumberActivity) {
                ApiVerification.postVerification(
                    purpose = VerificationPurposeType.DEFALUT,
                    phoneNumber = context.phoneNumber,
                    response = object : IEnvelopeCallback<ResVerificationCode> {
                        override fun onSuccess(success: ResVerificationCode) {
                            weakActivity?.get()?.let { context ->
                                if (context.isAlive() && context is VerifyPhoneNumberActivity) {
                                    // Replaces the stored ID. requestVerifyCodeConfirm reads
                                    // context.verificationID at call time, so later confirms pair
                                    // with this newest code.
                                    context.updateVerificationID(success.verificationID)
                                    verificationTimerStart()
                                }
                            }
                        }

                        override fun onFailure(failure: EnvelopeFailure) {
                            weakActivity?.get()?.let { context ->
                                if (context.isAlive() && context is VerifyPhoneNumberActivity) {
                                    failure.showDialog(context) {
                                        // After a failure no timer runs, so the label asks for a
                                        // new request and resend is turned back on by hand.
                                        binding?.avtCpAvpncfTvTimer?.setText(R.string.zenrovel_string_please_request_authentication_number_again)
                                        binding?.avtCpAvpncfButtonResend?.isEnabled = true
                                    }
                                }
                            }
                        }
                    }
                )
            }
        }
    }

    private fun requestVerifyCodeConfirm() {
        loadingDialog?.show()
        // Sent as typed. The confirm button is only enabled when the trimmed text has exactly six
        // characters.
        val code: String = binding?.avtCpAvpncfEtVerifyCode?.text?.toString() ?: ""
        weakActivity?.get()?.let { context ->
            if (context.isAlive() && context is VerifyPhoneNumberActivity) {
                ApiVerification.putVerification(
                    verificationID = context.verificationID,
                    code = code,
                    response = object : IEnvelopeCallback<ResVerify> {
                        override fun onSuccess(success: ResVerify) {
                            weakActivity?.get()?.let { context ->
                                if (context.isAlive() && context is VerifyPhoneNumberActivity) {
                                    // Stopping here keeps onFinish from disabling confirm or
                                    // changing the label while putMe is running. The loading
                                    // dialog stays up until putMe's nextWork.
                                    verificationTimerStop()
                                    requestPhoneNumber(context.phoneNumber) {
                                        loadingDialog?.dismiss()
                                    }
                                }
                            }
                        }

                        override fun onFailure(failure: EnvelopeFailure) {
                            weakActivity?.get()?.let { context ->
                                if (context.isAlive() && context is VerifyPhoneNumberActivity) {
                                    loadingDialog?.dismiss()
                                    failure.showDialog(context) {
                                        binding?.avtCpAvpncfEtVerifyCode?.setText("")
                                    }
                                }
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Ticks every 500 ms and rounds up to whole seconds. At 179,600 ms left, ceil gives 180, which
     * shows 03 minutes 00 seconds. At 29,400 ms the value is 30, so resend stays off; at 28,900 ms
     * it is 29 and resend turns on.
     */
    private fun verificationTimerStart() {
        countDownTimer?.cancel()
        countDownTimer = null
        countDownTimer = object : CountDownTimer(expireTime, 500L) {
            override fun onFinish() {
                try {
                    // Does nothing when the base class's available flag is false, so no view is
                    // touched then.
                    if (!available) return
                    timerExpired = true
                    binding?.avtCpAvpncfButtonConfirm?.isEnabled = false
                    binding?.avtCpAvpncfTvTimer?.setText(R.string.zenrovel_string_please_request_authentication_number_again)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                try {
                    if (!available) return
                    timerExpired = false
                    // Despite the name, this holds whole seconds remaining, not milliseconds.
                    val diffMillis = ceil(millisUntilFinished / 1000.0).toInt()
                    val minute = diffMillis / 60
                    val secs = diffMillis % 60
                    // Pads minutes and seconds to two digits each, with Korean unit suffixes.
                    binding?.avtCpAvpncfTvTimer?.text = String.format("%02d분 %02d초", minute, secs)
                    binding?.avtCpAvpncfButtonResend?.isEnabled = (diffMillis < retryTime)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        countDownTimer?.start()
    }

    /**
     * Cancels the countdown and marks it expired without touching any view. Callers update the
     * label and buttons themselves.
     */
    private fun verificationTimerStop() {
        countDownTimer?.cancel()
        countDownTimer = null
        timerExpired = true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The six boxes only display text. Tapping their container focuses the edit text
            // behind them and asks for the soft keyboard.
            R.id.avt_cp_avpncf_ly_verify_code_container -> {
                weakActivity?.get()?.let { context ->
                    if (context.isAlive() && context is VerifyPhoneNumberActivity) {
                        binding?.avtCpAvpncfEtVerifyCode?.requestFocus()
                        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(binding?.avtCpAvpncfEtVerifyCode, InputMethodManager.SHOW_IMPLICIT)
                    }
                }
            }
            R.id.avt_cp_avpncf_button_confirm -> requestVerifyCodeConfirm()
            R.id.avt_cp_avpncf_button_resend -> requestVerifyCode()
        }
    }

    /**
     * Wires every listener and fills the prompt with the formatted phone number. It starts the
     * timer at once without requesting a code, so the first code and its ID must already be in the
     * activity; onCreate checks this.
     */
    override fun onCompleteViewBinding() {
        binding?.apply {
            // This order must match the digit positions that bindVerifyCode writes.
            arrTextView.add(avtCpAvpncfTvVerifyCode1)
            arrTextView.add(avtCpAvpncfTvVerifyCode2)
            arrTextView.add(avtCpAvpncfTvVerifyCode3)
            arrTextView.add(avtCpAvpncfTvVerifyCode4)
            arrTextView.add(avtCpAvpncfTvVerifyCode5)
            arrTextView.add(avtCpAvpncfTvVerifyCode6)
        }
        binding?.avtCpAvpncfLyVerifyCodeContainer?.setOnClickListener(this)
        binding?.avtCpAvpncfEtVerifyCode?.setOnEditorActionListener(this)
        binding?.avtCpAvpncfEtVerifyCode?.addTextChangedListener(this)
        binding?.avtCpAvpncfButtonConfirm?.setOnClickListener(this)
        binding?.avtCpAvpncfButtonResend?.setOnClickListener(this)
        weakActivity?.get()?.let { context ->
            if (context.isAlive() && context is VerifyPhoneNumberActivity) {
                binding?.avtCpAvpncfTvVerifyPhoneNumber?.text = String.format(getString(R.string.zenrovel_string_please_enter_the_authentication_number_sent), with(CommonExtension) { context.phoneNumber.makePhoneNumberFormat() })
            }
        }
        verificationTimerStart()
        binding?.avtCpAvpncfIvActionBack?.setOnClickListener {
            weakActivity?.get()?.let { context ->
                if (context.isAlive() && context is VerifyPhoneNumberActivity) {
                    // false is passed as the only argument when going back to the number-entry
                    // step, here and in onCreate.
                    context.movePhoneNumber(false)
                }
            }
        }
    }

    /**
     * If the activity is missing the phone number or the verification ID, an error dialog is
     * shown. Confirming it goes back to number entry.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        weakActivity?.get()?.let { context ->
            if (context.isAlive()) {
                loadingDialog = LoadingDialog(context)
                if (context is VerifyPhoneNumberActivity) {
                    if (context.phoneNumber.isEmpty() || context.verificationID.isEmpty()) {
                        MessageDialogHelper.confirm(
                            activity = context,
                            message = R.string.zenrovel_string_message_error_common,
                            callback = {
                                context.movePhoneNumber(false)
                            }).show()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing is wrapped so an exception is logged instead of thrown during teardown.
        // onStop does the same.
        runCatching {
            loadingDialog?.dismiss()
            LogTracer.i { "PhoneNumberCodeFragment -> LifeCycle -> onDestroy -> loadingDialog:dismiss" }
        }.onFailure { throwable ->
            LogTracer.e { "PhoneNumberCodeFragment -> onDestroy -> dismiss -> error -> ${throwable.message}" }
        }
    }

    override fun onDetach() {
        // Cancelled before detaching so no tick or finish runs after the fragment leaves its
        // activity.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDetach()
    }

    /**
     * Done acts like tapping confirm, but only when confirm is enabled. Returning false leaves the
     * keyboard's default handling in place.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                if (binding?.avtCpAvpncfButtonConfirm?.isEnabled == true) {
                    binding?.avtCpAvpncfButtonConfirm?.performClick()
                }
            }
        }
        return false
    }

    override fun onStop() {
        super.onStop()
        runCatching {
            loadingDialog?.dismiss()
            LogTracer.i { "PhoneNumberCodeFragment -> LifeCycle -> onStop -> loadingDialog:dismiss" }
        }.onFailure { throwable ->
            LogTracer.e { "PhoneNumberCodeFragment -> onStop -> dismiss -> error -> ${throwable.message}" }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Trims characters at or below space from both ends. For example, "12345 " becomes
        // "12345", five characters, so confirm stays disabled.
        val code = s.toString().trim { it <= ' ' }
        binding?.avtCpAvpncfButtonConfirm?.isEnabled = code.length == 6
        bindVerifyCode(code)
    }

    override fun afterTextChanged(s: Editable?) { }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        const val NAME = "PhoneNumberCodeFragment"
        const val CODE = "00000"
        /**
         * Takes no arguments, because the phone number and verification ID are read from the host
         * activity.
         */
        fun createInstance(): PhoneNumberCodeFragment {
            return PhoneNumberCodeFragment()
        }
    }
}
