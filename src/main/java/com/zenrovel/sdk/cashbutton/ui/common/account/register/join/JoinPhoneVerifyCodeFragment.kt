/*
 * Runs the phone-verification step of account registration. The user types a six-digit code into
 * one input field, and each character is copied into six display boxes, while a three-minute
 * countdown controls when the code can be confirmed or resent. Clicks, the keyboard's done action
 * and text changes all reach this fragment through the listener interfaces it implements. Resend
 * posts a new verification request for the host activity's phone number and restarts the countdown
 * with the returned ID. Confirm sends the typed code with the activity's current verification ID,
 * and the host AccountRegisterActivity handles all navigation.
 */
package com.zenrovel.sdk.cashbutton.ui.common.account.register.join

import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.support.CommonExtension.makePhoneNumberFormat
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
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
import com.zenrovel.sdk.cashbutton.core.entity.network.response.verification.ResVerificationCode
import com.zenrovel.sdk.cashbutton.core.entity.network.response.verification.ResVerify
import com.zenrovel.sdk.cashbutton.core.entity.parcel.NoticeParcel
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showDialog
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiVerification
import com.zenrovel.sdk.cashbutton.core.widget.dialog.LoadingDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyAccountJoinPhoneVerifyCodeFragmentBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension
import com.zenrovel.sdk.cashbutton.support.PlatformExtension
import com.zenrovel.sdk.cashbutton.support.ViewExtension
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.account.register.AccountRegisterActivity
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseFragment
import com.zenrovel.sdk.cashbutton.ui.common.notice.NoticeViewActivity
import kotlin.math.ceil

internal class JoinPhoneVerifyCodeFragment :
    AppBaseFragment<AvtcbLyAccountJoinPhoneVerifyCodeFragmentBinding>(),
    TextWatcher, TextView.OnEditorActionListener, View.OnClickListener {

    /**
     * NAME prefixes the log messages in the lifecycle and timer methods; createInstance takes no
     * arguments because the phone number and verification ID are read from the host activity when
     * needed.
     */
    companion object {
        internal const val NAME = "JoinPhoneVerifyCodeFragment"
        internal const val CODE = "00000"

        fun createInstance(): JoinPhoneVerifyCodeFragment {
            return JoinPhoneVerifyCodeFragment()
        }
    }

    private var countDownTimer: CountDownTimer? = null
    /**
     * Measured in seconds and compared against the remaining countdown seconds, so resend becomes
     * possible only in the last 30 seconds of the countdown.
     */
    private val retryTime = 30
    /**
     * Countdown length in milliseconds, which is 180 seconds or three minutes.
     */
    private val expireTime = 180000L
    private var loadingDialog: LoadingDialog? = null
    /**
     * Set to false on every tick, and set to true when the countdown finishes or is stopped.
     */
    private var timerExpired = false

    override fun onCompleteViewBinding() {
        binding?.run {
            // The order of insertion fixes which box shows which digit, because bindVerifyCode
            // writes character i into arrTextView[i].
            arrTextView.add(this.avtCpAjpvcfTvPhoneVerifyCode1)
            arrTextView.add(this.avtCpAjpvcfTvPhoneVerifyCode2)
            arrTextView.add(this.avtCpAjpvcfTvPhoneVerifyCode3)
            arrTextView.add(this.avtCpAjpvcfTvPhoneVerifyCode4)
            arrTextView.add(this.avtCpAjpvcfTvPhoneVerifyCode5)
            arrTextView.add(this.avtCpAjpvcfTvPhoneVerifyCode6)
        }
        // One click listener serves all four views; onClick tells them apart by view id.
        binding?.avtCpAjpvcfTvMoreInfo?.setOnClickListener(this@JoinPhoneVerifyCodeFragment)
        binding?.avtCpAjpvcfButtonResend?.setOnClickListener(this@JoinPhoneVerifyCodeFragment)
        binding?.avtCpAjpvcfButtonConfirm?.setOnClickListener(this@JoinPhoneVerifyCodeFragment)
        binding?.avtCpAjpvcfLyCodeContainer?.setOnClickListener(this@JoinPhoneVerifyCodeFragment)
        binding?.avtCpAjpvcfEtPhoneVerifyInput?.setOnEditorActionListener(this@JoinPhoneVerifyCodeFragment)
        binding?.avtCpAjpvcfEtPhoneVerifyInput?.addTextChangedListener(this@JoinPhoneVerifyCodeFragment)
        // The header text can only be filled when the host is a live AccountRegisterActivity,
        // because the phone number comes from that activity.
        weakActivity?.get()?.run {
            if (this@run.isAlive() && this@run is AccountRegisterActivity) {
                this@JoinPhoneVerifyCodeFragment.binding?.avtCpAjpvcfTvPhoneNumber?.text =
                    String.format(this@JoinPhoneVerifyCodeFragment.getString(R.string.zenrovel_string_please_enter_the_authentication_number_sent), this@run.phoneNumber.makePhoneNumberFormat())
            }
        }
        // Starts the first countdown as soon as the views exist, on the assumption that a code was
        // already requested before this screen opened.
        verificationTimerStart()
        // The back arrow returns to the previous registration step through the activity rather
        // than popping the fragment itself.
        binding?.avtCpAjpvcfIvActionBack?.setOnClickListener {
            weakActivity?.get()?.run {
                if (this@run.isAlive() && this@run is AccountRegisterActivity) {
                    this@run.moveJoinPhoneVerity(false)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The loading dialog is built only if the activity is alive at creation time; otherwise it
        // stays null and the null-safe dismiss calls below do nothing.
        weakActivity?.get()?.run {
            if (this.isAlive()) {
                this@JoinPhoneVerifyCodeFragment.loadingDialog = LoadingDialog(this)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Dismissal is wrapped in runCatching so that an exception from dismissing the dialog is
        // only logged and does not stop the lifecycle callback.
        runCatching {
            this.loadingDialog?.dismiss()
            LogTracer.i { "$NAME -> LifeCycle -> onStop -> loadingDialog:dismiss" }
        }.onFailure {
            LogTracer.e { "$NAME -> onStop -> dismiss -> error -> ${it.message}" }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        runCatching {
            this.loadingDialog?.dismiss()
            LogTracer.i { "$NAME -> LifeCycle -> onDestroy -> loadingDialog:dismiss" }
        }.onFailure {
            LogTracer.e { "$NAME -> onDestroy -> dismiss -> error -> ${it.message}" }
        }
    }

    override fun onDetach() {
        // Cancelling the timer here stops ticks from touching views after the fragment has left
        // its activity.
        this.countDownTimer?.cancel()
        this.countDownTimer = null
        super.onDetach()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.avt_cp_ajpvcf_button_resend -> {
                this@JoinPhoneVerifyCodeFragment.requestVerifyCode()
            }
            R.id.avt_cp_ajpvcf_button_confirm -> {
                this@JoinPhoneVerifyCodeFragment.requestVerifyCodeConfirm()
            }
            R.id.avt_cp_ajpvcf_ly_code_container -> {
                weakActivity?.get()?.run {
                    if (this.isAlive() && this is AccountRegisterActivity) {
                        // The input field is the real text target behind the six boxes, so tapping
                        // the box container focuses that field and asks for the soft keyboard.
                        this@JoinPhoneVerifyCodeFragment.binding?.avtCpAjpvcfEtPhoneVerifyInput?.requestFocus()
                        (this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this@JoinPhoneVerifyCodeFragment.binding?.avtCpAjpvcfEtPhoneVerifyInput, InputMethodManager.SHOW_IMPLICIT)
                    }
                }
            }
            R.id.avt_cp_ajpvcf_tv_more_info -> {
                weakActivity?.get()?.run {
                    if (this.isAlive() && this is AccountRegisterActivity) {
                        // Opens the notice screen for a fixed notice identifier passed in the
                        // parcel.
                        NoticeViewActivity.start(this, NoticeParcel("9694843ad16945d6bb198a623fb19f4b"))
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The done key acts like a confirm tap only when the confirm button is enabled, which
            // means exactly six characters have been entered.
            if (binding?.avtCpAjpvcfButtonConfirm?.isEnabled == true) {
                binding?.avtCpAjpvcfButtonConfirm?.performClick()
            }
        }
        // Returning false leaves the default IME handling in place, for example letting the
        // keyboard close.
        return false
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Strips characters at or below a space from both ends. For example, " 123456 " becomes
        // "123456", and its length of 6 enables confirm.
        val trimmed = s.toString().trim {
            it <= (' ')
        }
        binding?.avtCpAjpvcfButtonConfirm?.isEnabled = (trimmed.length == 6)
        bindVerifyCode(trimmed)
    }

    /**
     * Holds the six digit boxes in display order; onCompleteViewBinding fills it.
     */
    private val arrTextView = ArrayList<TextView>()

    @Suppress("MemberVisibilityCanBePrivate")
    private fun bindVerifyCode(inputCode: String) {
        // Each box shows the character at its index, or an empty string when the input is shorter.
        // For example, "123" fills boxes 1 to 3 and clears boxes 4 to 6, and characters past the
        // sixth are not shown.
        val charArray = inputCode.toCharArray()
        val arrSize = charArray.size
        arrTextView.forEachIndexed { index, textView ->
            if (arrSize > index) {
                textView.text = charArray[index].toString()
            } else {
                textView.text = ""
            }
        }
    }

    private fun requestVerifyCode() {
        // The running countdown is cancelled before the request, so the old timer cannot re-enable
        // resend or overwrite the timer text while the request is in flight.
        verificationTimerStop()
        weakActivity?.get()?.run {
            if (this.isAlive() && this is AccountRegisterActivity) {

                this@JoinPhoneVerifyCodeFragment.binding?.run {
                    this.avtCpAjpvcfTvPhoneVerifyTimer.text = ""
                    // Clearing the input runs onTextChanged, which empties all six boxes and
                    // disables confirm.
                    this.avtCpAjpvcfEtPhoneVerifyInput.setText("")
                    this.avtCpAjpvcfButtonResend.isEnabled = false
                }
                ApiVerification.postVerification(
                    purpose = VerificationPurposeType.DEFALUT,
                    phoneNumber = this.phoneNumber,
                    response = object : IEnvelopeCallback<ResVerificationCode> {
                        override fun onFailure(failure: EnvelopeFailure) {
                            if (this@JoinPhoneVerifyCodeFragment.available) {
                                // The dialog's callback restores the "request again" message and
                                // re-enables resend, because resend was disabled before the
                                // request.
                                failure.showDialog(this@run) {
                                    this@JoinPhoneVerifyCodeFragment.binding?.run {
                                        this.avtCpAjpvcfTvPhoneVerifyTimer.setText(R.string.zenrovel_string_please_request_authentication_number_again)
                                        this.avtCpAjpvcfButtonResend.isEnabled = true
                                    }
                                }
                            }
                        }

                        override fun onSuccess(success: ResVerificationCode) {
                            if (this@JoinPhoneVerifyCodeFragment.available) {
                                (this@run as AccountRegisterActivity).updateVerificationID(success.verificationID)
                                verificationTimerStart()
                            }
                        }
                    })
            }
        }
    }

    private fun requestVerifyCodeConfirm() {
        weakActivity?.get()?.run {
            if (this.isAlive() && this is AccountRegisterActivity) {
                // Sends the raw field text, not the trimmed form used to enable the button.
                val input = this@JoinPhoneVerifyCodeFragment.binding?.avtCpAjpvcfEtPhoneVerifyInput?.text?.toString() ?: ""
                ApiVerification.putVerification(
                    verificationID = this.verificationID,
                    code = input,
                    response = object : IEnvelopeCallback<ResVerify> {
                        override fun onFailure(failure: EnvelopeFailure) {
                            if (this@JoinPhoneVerifyCodeFragment.available) {
                                // After the failure dialog, the input is cleared, which also
                                // clears the boxes and disables confirm.
                                failure.showDialog(this@run) {
                                    this@JoinPhoneVerifyCodeFragment.binding?.run {
                                        this.avtCpAjpvcfEtPhoneVerifyInput.setText("")
                                    }
                                }
                            }
                        }

                        override fun onSuccess(success: ResVerify) {
                            if (this@JoinPhoneVerifyCodeFragment.available) {
                                // Stops the countdown before any navigation so that no more ticks
                                // change this screen.
                                verificationTimerStop()
                                // If the number already belongs to an account, the user is asked
                                // how to proceed; otherwise registration moves on to the terms
                                // step.
                                if (success.isInUse) {
                                    showIsInUsePopup()
                                } else {
                                    (this@run as AccountRegisterActivity).moveJoinTerms(true)
                                }
                            }
                        }
                    })
            }
        }
    }

    private fun showIsInUsePopup() {
        weakActivity?.get()?.run {
            if (this.isAlive() && this is AccountRegisterActivity) {
                // The negative choice continues to the terms step; the positive choice, labelled
                // as account recovery, sends the user to the lobby.
                MessageDialogHelper.determine(
                    activity = this@run,
                    message = R.string.zenrovel_string_message_account_is_in_use,
                    positiveResId = R.string.zenrovel_string_button_recovery_account,
                    onNegative = { this@run.moveJoinTerms(true) },
                    onPositive = { this@run.moveLobby(true) }).show()
            }
        }
    }

    private fun verificationTimerStart() {
        // Any previous timer is cancelled first, so at most one countdown drives the views at a
        // time.
        this.countDownTimer?.cancel()
        this.countDownTimer = null

        // The timer ticks every 500 ms so the displayed seconds follow the rounded-up remaining
        // time closely.
        this.countDownTimer = object : CountDownTimer(expireTime, 500L) {
            override fun onTick(millisUntilFinished: Long) {
                try {
                    if (this@JoinPhoneVerifyCodeFragment.available) {
                        timerExpired = false
                        // Remaining milliseconds are rounded up to whole seconds. For example,
                        // 179,600 ms gives ceil(179.6) = 180, shown as 03 and 00, and 29,400 ms
                        // gives 30.
                        val progress = ceil(millisUntilFinished.toDouble() / 1000).toInt()
                        binding?.run {
                            // The more-info link appears once fewer than 150 seconds remain, which
                            // is 30 seconds after the countdown starts.
                            this.avtCpAjpvcfTvMoreInfo.toVisible(progress < 150)
                        }
                        binding?.run {
                            // Shows minutes and seconds with two digits each. For example, 125
                            // seconds gives 02 and 05.
                            this.avtCpAjpvcfTvPhoneVerifyTimer.text = String.format("%02d분 %02d초", (progress / 60), (progress % 60))
                        }
                        binding?.run {
                            // Resend is enabled once fewer than 30 seconds remain. For example, 30
                            // seconds keeps it disabled and 29 seconds enables it.
                            this.avtCpAjpvcfButtonResend.isEnabled = (progress < retryTime)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFinish() {
                try {
                    if (this@JoinPhoneVerifyCodeFragment.available) {
                        timerExpired = true
                        binding?.run {
                            // When the countdown expires, confirm is disabled and the timer text
                            // asks the user to request a new code.
                            this.avtCpAjpvcfButtonConfirm.isEnabled = false
                        }
                        binding?.avtCpAjpvcfTvPhoneVerifyTimer?.setText(R.string.zenrovel_string_please_request_authentication_number_again)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The timer is created in any case but started only while the fragment is available.
        if (this@JoinPhoneVerifyCodeFragment.available) {
            this.countDownTimer?.start()
        }
    }

    private fun verificationTimerStop() {
        try {
            countDownTimer?.cancel()
            countDownTimer = null
            // Stopping counts as expired, the same as a finished countdown, so timerExpired is set
            // to true.
            this@JoinPhoneVerifyCodeFragment.timerExpired = true
        } catch (e: Exception) {
            LogTracer.e { "JoinPhoneVerifyCodeFragment -> verificationTimerStop -> dismiss -> error -> ${e.message}" }
        }
    }
}
