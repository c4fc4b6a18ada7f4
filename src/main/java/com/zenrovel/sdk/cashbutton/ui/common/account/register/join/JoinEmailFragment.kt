/*
 * Collects an email address during account registration and forwards it to the hosting
 * AccountRegisterActivity. Each text change re-validates the trimmed input with verifyEmail, which
 * enables or disables the next button and recolours the underline. The IME Done action and the
 * next button lead to the same submit path: updateEmail, then moveJoinComplete. The back arrow
 * returns with moveJoinAge(isForward = false). A LoadingDialog is built against the activity in
 * onCreate and dismissed in both onStop and onDestroy.
 */
package com.zenrovel.sdk.cashbutton.ui.common.account.register.join

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.widget.dialog.LoadingDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyAccountJoinEmailFragmentBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.account.register.AccountRegisterActivity
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseFragment

/**
 * The fragment is its own listener for clicks, editor actions and text changes, all registered in
 * onCompleteViewBinding.
 */
internal class JoinEmailFragment : AppBaseFragment<AvtcbLyAccountJoinEmailFragmentBinding>(), TextWatcher, TextView.OnEditorActionListener, View.OnClickListener {

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.avt_cp_ajef_button_next -> {
                // The activity is held weakly, so nothing happens if it is gone, not alive or not
                // an AccountRegisterActivity.
                weakActivity?.get()?.run {
                    if (isAlive() && this is AccountRegisterActivity) {
                        // Text is trimmed the same way as in validation before it reaches
                        // updateEmail.
                        val inputEmail = this@JoinEmailFragment.binding?.avtCpAjefEtEmail?.text?.toString()?.trim { it <= ' ' } ?: ""
                        // The email is stored before moveJoinComplete is called, so it is already
                        // passed on when the flow moves forward.
                        updateEmail(inputEmail)
                        this.moveJoinComplete()
                    }
                }
            }
        }
    }

    companion object {
        const val NAME = "JoinEmailFragment"
        const val CODE = "00000"

        fun createInstance() = JoinEmailFragment()
    }

    override fun onCompleteViewBinding() {
        // The button starts disabled, so nothing can be submitted until a text change passes
        // validation.
        binding?.avtCpAjefButtonNext?.setEnabled(false)
        binding?.avtCpAjefButtonNext?.setOnClickListener(this@JoinEmailFragment)
        binding?.avtCpAjefEtEmail?.setOnEditorActionListener(this@JoinEmailFragment)
        binding?.avtCpAjefEtEmail?.addTextChangedListener(this@JoinEmailFragment)
        binding?.avtCpAjefIvActionBack?.setOnClickListener {
            weakActivity?.get()?.run {
                if (isAlive() && this is AccountRegisterActivity) {
                    this.moveJoinAge(isForward = false)
                }
            }
        }
    }

    /**
     * Stays null if no activity was available in onCreate, and the dismiss calls then do nothing.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        weakActivity?.get()?.run {
            this@JoinEmailFragment.loadingDialog = LoadingDialog(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A failing dismiss is logged rather than thrown out of the lifecycle callback.
        runCatching {
            this.loadingDialog?.dismiss()
            LogTracer.i { "$NAME -> LifeCycle -> onDestroy -> loadingDialog:dismiss" }
        }.onFailure { throwable ->
            LogTracer.e { "$NAME -> onDestroy -> dismiss -> error -> ${throwable.message}" }
        }
    }

    override fun onStop() {
        super.onStop()
        runCatching {
            this.loadingDialog?.dismiss()
            LogTracer.i { "$NAME -> LifeCycle -> onStop -> loadingDialog:dismiss" }
        }.onFailure { throwable ->
            LogTracer.e { "$NAME -> onStop -> dismiss -> error -> ${throwable.message}" }
        }
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                // This guard stops Done from skipping validation, because performClick runs only
                // once the input has been verified.
                if (binding?.avtCpAjefButtonNext?.isEnabled == true) {
                    binding?.avtCpAjefButtonNext?.performClick()
                }
            }
        }
        // Returning false leaves the action unconsumed, so the editor's default Done handling
        // still runs.
        return false
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val inputEmail = s.toString().trim { it <= ' ' }
        if (with(CommonExtension) { inputEmail.verifyEmail }) {
            binding?.avtCpAjefButtonNext?.setEnabled(true)
            binding?.avtCpAjefLineVerify?.setBackgroundColor(Color.parseColor("#212121"))
        } else {
            binding?.avtCpAjefButtonNext?.setEnabled(false)
            binding?.avtCpAjefLineVerify?.setBackgroundColor(Color.parseColor("#FF213D"))
        }
    }

    /**
     * Left empty because all validation happens in onTextChanged.
     */
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

}
