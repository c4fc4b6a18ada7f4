/*
 * Confirms a verification code for a new profile phone number, then saves that number to the
 * account. The caller passes a PhoneNumberParcel with the phone number and an existing
 * verification ID. onCreate checks both, wires the listeners and starts a three-minute countdown.
 * Typing into the input field copies each character into six display cells and enables confirm at
 * exactly six characters. Confirm calls putVerification, then putMe, which updates PrefRepository
 * and finishes the screen; resend calls postVerification, replaces verificationID and restarts the
 * countdown.
 */
package com.zenrovel.sdk.cashbutton.ui.common.profile

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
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
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.base.VerificationPurposeType
import com.zenrovel.sdk.cashbutton.core.entity.network.request.account.ReqUser
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.entity.network.response.verification.ResVerificationCode
import com.zenrovel.sdk.cashbutton.core.entity.network.response.verification.ResVerify
import com.zenrovel.sdk.cashbutton.core.entity.parcel.PhoneNumberParcel
import com.zenrovel.sdk.cashbutton.core.extension.extraParcel
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.extension.showSnackBar
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.flow.Flower
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showDialog
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAccount
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiVerification
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyProfilePhoneAuthCodeActivityBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension.makePhoneNumberFormat
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity
import kotlin.math.ceil

class ProfilePhoneAuthCodeActivity : AppBaseActivity<AvtcbLyProfilePhoneAuthCodeActivityBinding>(), TextWatcher, TextView.OnEditorActionListener, View.OnClickListener {
    companion object {
        const val NAME = "ProfilePhoneAuthCodeActivity"
        const val CODE = "00100"
        private const val PARCEL_PROFILE_PHONE_NUMBER_AUTH = "parcel:profile-phone-number-auth"
        /**
         * Adds FLAG_ACTIVITY_CLEAR_TOP and stores the parcel under the private extra key that
         * onCreate reads back; close is passed unchanged to the start extension, with no
         * transition.
         */
        fun start(activity: Activity, parcel: PhoneNumberParcel, close: Boolean = false) {
            val intent = Intent(activity, ProfilePhoneAuthCodeActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra(PARCEL_PROFILE_PHONE_NUMBER_AUTH, parcel)
            }
            activity.start(intent, ActivityTransitionType.NONE.value, close)
        }
    }

    /**
     * Filled in onCreate with the six code cells in display order; index i shows character i of
     * the typed code.
     */
    private val arrTextView = arrayListOf<TextView>()

    override val activityTransitionType = ActivityTransitionType.NONE

    private lateinit var phoneNumber: String
    private lateinit var verificationID: String
    /**
     * Measured in whole seconds, and compared with the remaining countdown in onTick: resend turns
     * on once fewer than 30 seconds remain, so after 150 of the 180 seconds.
     */
    private val retryTime = 30
    /**
     * 3 × 60,000 ms = 180,000 ms, the full length of each countdown.
     */
    private val expireTime = (60_000L * 3)
    /**
     * Set to true by onFinish and by verificationTimerStop, and back to false on every tick.
     */
    private var timerExpired: Boolean = false
    private var countDownTimer: CountDownTimer? = null

    /**
     * Splits the input into one-character strings and walks the cells, not the input. For "123",
     * cells 1–3 show 1, 2 and 3, and cells 4–6 are cleared. Characters beyond the sixth are never
     * shown.
     */
    private fun bindVerifyCode(inputCode: String) {
        val intCode = inputCode.map {
            it.toString()
        }
        arrTextView.forEachIndexed { index, textView ->
            if (intCode.size > index) {
                textView.text = intCode[index]
            } else {
                textView.text = ""
            }
        }
    }

    /**
     * Both outcomes end the screen. On success the number and its verified flag are stored, Flower
     * is notified, and a snackbar appears whose callback runs nextWork and then finish. On failure
     * the error dialog's callback does the same.
     */
    private fun requestPhoneNumber(phoneNumber: String, nextWork: () -> Unit) {
        ApiAccount.putMe(reqEntity = ReqUser(phoneNumber = phoneNumber), response = object :
            IEnvelopeCallback<ResVoid> {
            override fun onSuccess(success: ResVoid) {
                if (available) {
                    PrefRepository.Account.apply {
                        this.phoneNumber = phoneNumber
                        this.phoneNumberVerified = true
                    }
                    Flower.profileUpdate(tag = activityName)
                    showSnackBar(messageResID = R.string.zenrovel_string_phone_number_has_been_changed, callback = {
                        nextWork()
                        finish()
                    })
                }
            }

            override fun onFailure(failure: EnvelopeFailure) {
                if (available) {
                    failure.showDialog(activity = this@ProfilePhoneAuthCodeActivity, callback = {
                        nextWork()
                        finish()
                    })
                }
            }
        })
    }

    /**
     * The old timer is stopped first, so a leftover tick cannot refill the cleared timer text or
     * re-enable resend while the request is in flight. Resend stays disabled until a new countdown
     * drops below retryTime, or until the failure dialog is closed.
     */
    private fun requestVerifyCode() {
        verificationTimerStop()
        binding?.avtCpPpacaTvTimer?.text = ""
        binding?.avtCpPpacaEtInputCode?.setText("")
        binding?.avtCpPpacaButtonResend?.isEnabled = false
        loadingDialog?.show()
        ApiVerification.postVerification(
            purpose = VerificationPurposeType.PROFILE_UPDATE,
            phoneNumber = phoneNumber,
            response = object : IEnvelopeCallback<ResVerificationCode> {
                override fun onFailure(failure: EnvelopeFailure) {
                    if (available) {
                        loadingDialog?.dismiss()
                        weakActivity?.get()?.let { rootActivity ->
                            if (rootActivity.isAlive()) {
                                failure.showDialog(activity = rootActivity, callback = {
                                    binding?.avtCpPpacaTvTimer?.setText(R.string.zenrovel_string_please_request_authentication_number_again)
                                    binding?.avtCpPpacaButtonResend?.isEnabled = true
                                })
                            }
                        }
                    }
                }

                override fun onSuccess(success: ResVerificationCode) {
                    if (available) {
                        loadingDialog?.dismiss()
                        // The new ID replaces the one from the parcel, so later confirms check the
                        // code against the newest request.
                        verificationID = success.verificationID
                        verificationTimerStart()
                    }
                }
            })
    }

    /**
     * On success the loading dialog stays up through putMe; it is dismissed only by the nextWork
     * that requestPhoneNumber runs. On failure, clearing the input triggers onTextChanged, which
     * blanks the cells and disables confirm.
     */
    private fun requestVerifyCodeConfirm() {
        loadingDialog?.show()
        val codeInput = (binding?.avtCpPpacaEtInputCode?.text?.toString() ?: "")
        ApiVerification.putVerification(
            verificationID = verificationID,
            code = codeInput,
            response = object : IEnvelopeCallback<ResVerify> {
                override fun onSuccess(success: ResVerify) {
                    if (available) {
                        verificationTimerStop()
                        requestPhoneNumber(phoneNumber, nextWork = {
                            loadingDialog?.dismiss()
                        })
                    }
                }

                override fun onFailure(failure: EnvelopeFailure) {
                    if (available) {
                        weakActivity?.get()?.let { rootActivity ->
                            if (rootActivity.isAlive()) {
                                loadingDialog?.dismiss()
                                failure.showDialog(activity = rootActivity, callback = {
                                    binding?.avtCpPpacaEtInputCode?.setText("")
                                })
                            }
                        }
                    }
                }
            })
    }

    // for - Timer
    private fun verificationTimerStart() {
        // Cancels any running timer, so two countdowns never update the same views at once.
        countDownTimer?.cancel()
        countDownTimer = null
        // Ticks every 500 ms, so the displayed second changes close to the real boundary.
        countDownTimer = object : CountDownTimer(expireTime, 500) {
            override fun onFinish() {
                try {
                    timerExpired = true
                    binding?.avtCpPpacaButtonConfirm?.isEnabled = false
                    binding?.avtCpPpacaTvTimer?.setText(R.string.zenrovel_string_please_request_authentication_number_again)
                } catch (e: Throwable) {
                    LogTracer.e { "$activityName -> verificationTimerStart -> Exception { ${e.message} }" }
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                try {
                    timerExpired = false
                    // Rounds up so the display never shows zero early. For example, 179,400 ms
                    // gives 179.4, which becomes 180 and shows "03분 00초". 29,200 ms gives 30, so
                    // resend stays disabled; 28,900 ms gives 29, which enables it.
                    val remainTime = (ceil(millisUntilFinished.toDouble() / 1000)).toInt()
                    binding?.avtCpPpacaTvTimer?.text = "%02d분 %02d초".format(remainTime / 60, remainTime % 60)
                    binding?.avtCpPpacaButtonResend?.isEnabled = (remainTime < retryTime)
                } catch (e: Throwable) {
                    LogTracer.e { "$activityName -> verificationTimerStart -> Exception { ${e.message} }" }
                }
            }
        }
        countDownTimer?.start()
    }

    /**
     * Unlike onFinish, this leaves the timer text and the buttons as they are; callers reset them
     * themselves.
     */
    private fun verificationTimerStop() {
        countDownTimer?.cancel()
        countDownTimer = null
        timerExpired = true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Tapping the cell area focuses the input field and asks for the soft keyboard,
            // because the cells only display text.
            R.id.avt_cp_ppaca_ly_code_container -> {
                binding?.avtCpPpacaEtInputCode?.requestFocus()
                with(getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager) {
                    showSoftInput(binding?.avtCpPpacaEtInputCode, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            R.id.avt_cp_ppaca_button_confirm -> requestVerifyCodeConfirm()
            R.id.avt_cp_ppaca_button_resend -> requestVerifyCode()
        }
    }

    // for - BaseActivity
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both values must be present. If either is missing, an error dialog reopens
        // ProfilePhoneAuthActivity with close set to true, and the early return skips the
        // listeners and the timer.
        val parcel = extraParcel<PhoneNumberParcel>(PARCEL_PROFILE_PHONE_NUMBER_AUTH)
        this.phoneNumber = (parcel?.phoneNumber) ?: ""
        this.verificationID = parcel?.verificationID ?: ""
        if (phoneNumber.isEmpty() || verificationID.isEmpty()) {
            MessageDialogHelper.confirm(activity = this, message = R.string.zenrovel_string_message_error_common) {
                ProfilePhoneAuthActivity.start(activity = this, close = true)
            }.show()
            return
        }

        binding?.avtCpPpacaHeader?.actionBack { finish() }
        binding?.run {
            // The order in which the cells are added decides which position shows which digit.
            arrTextView.add(avtCpPpacaTvCode1)
            arrTextView.add(avtCpPpacaTvCode2)
            arrTextView.add(avtCpPpacaTvCode3)
            arrTextView.add(avtCpPpacaTvCode4)
            arrTextView.add(avtCpPpacaTvCode5)
            arrTextView.add(avtCpPpacaTvCode6)
        }

        binding?.avtCpPpacaLyCodeContainer?.setOnClickListener(this)
        binding?.avtCpPpacaEtInputCode?.setOnEditorActionListener(this)
        binding?.avtCpPpacaEtInputCode?.addTextChangedListener(this)
        binding?.avtCpPpacaButtonConfirm?.setOnClickListener(this)
        binding?.avtCpPpacaButtonResend?.setOnClickListener(this)

        binding?.avtCpPpacaTvPhoneNumber?.text = getString(R.string.zenrovel_string_please_enter_the_authentication_number_sent).format(phoneNumber.makePhoneNumberFormat())
        // The countdown starts right away because the parcel already carries a verification ID; no
        // code is requested when the screen opens.
        verificationTimerStart()
    }

    override fun onDestroy() {
        // Cancels the countdown so its callbacks stop touching the binding after the activity is
        // destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    // for - EditTextView
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // The keyboard's Done action confirms only while the button is enabled, that is, with six
        // characters. Returning false leaves the event to the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE && (binding?.avtCpPpacaButtonConfirm?.isEnabled == true)) {
            binding?.avtCpPpacaButtonConfirm?.performClick()
        }
        return false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (available) {
            // The text is trimmed before its length is checked. Confirm is enabled only at exactly
            // six characters, so both five and seven disable it.
            val codeInput = s.toString().trim()
            binding?.avtCpPpacaButtonConfirm?.isEnabled = (codeInput.length == 6)
            bindVerifyCode(codeInput)
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
