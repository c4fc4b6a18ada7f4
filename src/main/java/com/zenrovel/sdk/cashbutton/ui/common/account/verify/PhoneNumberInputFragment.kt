/*
 * Collects a phone number, asks ApiVerification for a verification code, and on success hands the
 * number and the returned verification ID to the hosting VerifyPhoneNumberActivity before moving
 * it to the code step. The next button is enabled only by onTextChanged, and the editor's Done
 * action goes through that same button. A LoadingDialog is built in onCreate, shown while the
 * request runs, and dismissed by either callback, onStop or onDestroy. If success arrives after
 * state is saved, the move to the code step is put off through pendingMoveToCode until onResume.
 */
package com.zenrovel.sdk.cashbutton.ui.common.account.verify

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
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyAccountVerifyPhoneNumberInputFragmentBinding
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseFragment

class PhoneNumberInputFragment : AppBaseFragment<AvtcbLyAccountVerifyPhoneNumberInputFragmentBinding>(),
    TextWatcher,
    TextView.OnEditorActionListener {
    companion object {
        const val NAME = "PhoneNumberInputFragment"
        const val CODE = "00000"

        fun createInstance(): PhoneNumberInputFragment = PhoneNumberInputFragment()
    }

    private var loadingDialog: LoadingDialog? = null

    /**
     * Set when success arrives after state is saved, since committing a fragment transaction then
     * throws; onResume performs the deferred move.
     */
    private var pendingMoveToCode = false

    override fun onResume() {
        super.onResume()
        if (this.pendingMoveToCode) {
            // Cleared before moving so a later resume does not replace the fragment a second time.
            this.pendingMoveToCode = false
            val host = this.weakActivity?.get()
            if (host?.isAlive() == true && host is VerifyPhoneNumberActivity) {
                host.movePhoneNumberCode(true)
            }
        }
    }

    override fun onCompleteViewBinding() {
        // The next button starts disabled and only onTextChanged enables it.
        this.binding?.avtCpAvpnifEtPhoneNumber?.setOnEditorActionListener(this)
        this.binding?.avtCpAvpnifEtPhoneNumber?.addTextChangedListener(this)
        this.binding?.avtCpAvpnifButtonNext?.isEnabled = false
        this.binding?.avtCpAvpnifButtonNext?.setOnClickListener {
            this.requestVerifyCode()
        }
        this.binding?.avtCpAvpnifIvActionClose?.setOnClickListener {
            // Closing is delegated to the host, and only when it is alive and is a
            // VerifyPhoneNumberActivity.
            if (this.weakActivity?.get()?.isAlive() == true && (this.weakActivity?.get() is VerifyPhoneNumberActivity)) {
                (this.weakActivity?.get() as? VerifyPhoneNumberActivity)?.closeActivity()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the host is not alive here, loadingDialog stays null and every later show or dismiss
        // on it is skipped through the safe calls.
        if (this.weakActivity?.get()?.isAlive() == true) {
            this.loadingDialog = LoadingDialog(this.weakActivity?.get()!!)
        }
    }

    override fun onStop() {
        super.onStop()
        // Dismiss errors are only logged, so a failing dialog cannot break the stop or destroy
        // lifecycle.
        try {
            this.loadingDialog?.dismiss()
            LogTracer.i { "$NAME -> LifeCycle -> onStop -> loadingDialog:dismiss" }
        } catch (throwable: Throwable) {
            LogTracer.e { "$NAME -> onStop -> dismiss -> error -> ${throwable.message}" }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            this.loadingDialog?.dismiss()
            LogTracer.i { "$NAME -> LifeCycle -> onDestroy -> loadingDialog:dismiss" }
        } catch (throwable: Throwable) {
            LogTracer.e { "$NAME -> onDestroy -> dismiss -> error -> ${throwable.message}" }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val lType = s.toString()
        // the "next" button is enabled only for an 11-digit number (control chars and spaces trimmed)
        if (lType.trim { it <= ' ' }.length == 11) {
            this.binding?.avtCpAvpnifButtonNext?.isEnabled = true
            this.binding?.avtCpAvpnifLineVerify?.setBackgroundColor(Color.parseColor("#212121"))
        } else {
            this.binding?.avtCpAvpnifButtonNext?.isEnabled = false
            this.binding?.avtCpAvpnifLineVerify?.setBackgroundColor(Color.parseColor("#FF213D"))
        }
    }

    /**
     * Returns false even after clicking, so the default editor handling for the action still runs.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The enabled check keeps Done from sending a number that has not passed the length
            // rule.
            if (this.binding?.avtCpAvpnifButtonNext?.isEnabled == true) {
                this.binding?.avtCpAvpnifButtonNext?.performClick()
            }
        }
        return false
    }

    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    private fun requestVerifyCode() {
        this.loadingDialog?.show()

        // The raw text is sent untrimmed, and this local copy is the value stored on the activity
        // on success even if the field changes meanwhile.
        val mPhoneNumber = this.binding?.avtCpAvpnifEtPhoneNumber?.text?.toString() ?: ""
        ApiVerification.postVerification(
            purpose = VerificationPurposeType.DEFALUT,
            phoneNumber = mPhoneNumber,
            response = object : IEnvelopeCallback<ResVerificationCode> {
                override fun onSuccess(success: ResVerificationCode) {
                    // With no host, the callback returns without dismissing; onStop and onDestroy
                    // still dismiss the dialog.
                    val activity = weakActivity?.get() ?: return
                    if (activity.isAlive() && activity is VerifyPhoneNumberActivity) {
                        this@PhoneNumberInputFragment.loadingDialog?.dismiss()
                        activity.updatePhoneNumber(mPhoneNumber)
                        activity.updateVerificationID(success.verificationID)
                        // While state is saved, only the flag is set; the number and ID are
                        // already stored, so onResume just moves to the code step.
                        if (this@PhoneNumberInputFragment.isStateSaved) {
                            this@PhoneNumberInputFragment.pendingMoveToCode = true
                        } else {
                            activity.movePhoneNumberCode(true)
                        }
                    }
                }

                override fun onFailure(failure: EnvelopeFailure) {
                    val activity = weakActivity?.get() ?: return
                    if (activity.isAlive()) {
                        this@PhoneNumberInputFragment.loadingDialog?.dismiss()
                        // The failure dialog puts focus back on the number field once it is
                        // closed.
                        failure.showDialog(activity) {
                            this@PhoneNumberInputFragment.binding?.avtCpAvpnifEtPhoneNumber?.requestFocus()
                        }
                    }
                }
            }
        )
    }
}
