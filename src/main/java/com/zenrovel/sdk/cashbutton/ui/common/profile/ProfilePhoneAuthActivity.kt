/*
 * Lets the user enter a new phone number for their profile and asks the server for a verification
 * code for it. A TextWatcher enables the next button only when the trimmed input is exactly 11
 * characters long, and the keyboard's Done action reuses that same button. Pressing the button
 * either rejects a number equal to the stored account number or calls ApiVerification. A
 * successful call hands the number and the returned verification ID to
 * ProfilePhoneAuthCodeActivity.
 */
package com.zenrovel.sdk.cashbutton.ui.common.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.common.MessageDialogHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.base.VerificationPurposeType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.verification.ResVerificationCode
import com.zenrovel.sdk.cashbutton.core.entity.parcel.PhoneNumberParcel
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showDialog
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiVerification
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyProfilePhoneAuthActivityBinding
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity

/**
 * The activity registers itself as the click, editor-action and text-change listener, so every
 * input event is routed through the overrides below.
 */
class ProfilePhoneAuthActivity : AppBaseActivity<AvtcbLyProfilePhoneAuthActivityBinding>(), TextWatcher, TextView.OnEditorActionListener, View.OnClickListener {

    override val activityTransitionType: ActivityTransitionType = ActivityTransitionType.NONE

    companion object {
        const val NAME: String = "ProfilePhoneAuthActivity"
        const val CODE: String = "00100"

        /**
         * The close flag is passed unchanged to the start extension along with the NONE transition
         * value.
         */
        fun start(activity: Activity, close: Boolean = false): Unit {
            Intent(activity, ProfilePhoneAuthActivity::class.java).run {
                // If an instance is already in the task, CLEAR_TOP removes the activities above it
                // instead of stacking a second copy.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.start(this, ActivityTransitionType.NONE.value, close)
            }
        }
    }

    override fun onClick(v: View?) {
        // Only the next button is wired to this listener, so any other view id is ignored.
        when (v?.id) {
            R.id.avt_cp_ppaa_button_next -> requestVerifyCode()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding?.run {
            avtCpPpaaHeader?.actionBack {
                this@ProfilePhoneAuthActivity.finish()
            }
            // The button starts disabled, because onTextChanged enables it only after the first
            // edit that produces 11 characters.
            avtCpPpaaButtonNext?.isEnabled = false
            avtCpPpaaButtonNext?.setOnClickListener(this@ProfilePhoneAuthActivity)
            avtCpPpaaEtPhoneNumber?.setOnEditorActionListener(this@ProfilePhoneAuthActivity)
            avtCpPpaaEtPhoneNumber?.addTextChangedListener(this@ProfilePhoneAuthActivity)
        }
    }

    private fun requestVerifyCode() {
        val phoneNumber = binding?.avtCpPpaaEtPhoneNumber?.text?.toString() ?: ""

        // Entering the number already stored on the account sends no request. The dialog's
        // callback clears the field, and that clear fires onTextChanged with length 0, which
        // disables the button again.
        if (phoneNumber == PrefRepository.Account.phoneNumber) {
            MessageDialogHelper.confirm(this, R.string.zenrovel_string_this_cell_phone_number_is_already_in_use, {
                binding?.avtCpPpaaEtPhoneNumber?.setText("")
                binding?.avtCpPpaaEtPhoneNumber?.requestFocus()
            }).show()
            return
        }

        // Every path that shows the loading dialog ends in one of the two callbacks, and each
        // callback dismisses it.
        loadingDialog?.show()
        ApiVerification.postVerification(VerificationPurposeType.PROFILE_UPDATE, phoneNumber, object : IEnvelopeCallback<ResVerificationCode> {
            override fun onFailure(failure: EnvelopeFailure) {
                // The callback can arrive after the screen is gone, so the UI is touched only
                // through the weak reference and only while the activity is alive.
                weakActivity?.get()?.let { activity ->
                    if (activity.isAlive()) {
                        loadingDialog?.dismiss()
                        failure.showDialog(activity, {
                            binding?.avtCpPpaaEtPhoneNumber?.requestFocus()
                        })
                    }
                }
            }

            override fun onSuccess(success: ResVerificationCode) {
                weakActivity?.get()?.let { activity ->
                    if (activity.isAlive()) {
                        loadingDialog?.dismiss()
                        // The code screen receives the number as it was typed together with the
                        // server's verificationID, and the true flag is forwarded as its close
                        // argument.
                        ProfilePhoneAuthCodeActivity.start(activity, PhoneNumberParcel(phoneNumber, success.verificationID), true)
                    }
                }
            }
        })
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            // Done only clicks the button when it is enabled, so the 11-character rule also
            // applies to keyboard submission.
            EditorInfo.IME_ACTION_DONE -> binding?.avtCpPpaaButtonNext?.takeIf { it.isEnabled }?.performClick()
        }
        // Returning false leaves the IME's default handling of the action in place.
        return false
    }


    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The trim drops spaces and control characters at both ends before counting. For example,
        // " 01012345678 " counts as 11 and enables the button, while a 10- or 12-character entry
        // disables it and turns the line red.
        if (s.toString().trim { it <= ' ' }.length == 11) {
            binding?.avtCpPpaaButtonNext?.isEnabled = true
            binding?.avtCpPpaaLineVerify?.setBackgroundColor(Color.parseColor("#212121"))
        } else {
            binding?.avtCpPpaaButtonNext?.isEnabled = false
            binding?.avtCpPpaaLineVerify?.setBackgroundColor(Color.parseColor("#FF213D"))
        }
    }

    /**
     * This method and beforeTextChanged are required by TextWatcher, and all validation happens in
     * onTextChanged.
     */
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
}
