/*
 * Collects a nickname during account registration, checks it locally as it is typed, then checks
 * it on the server before moving to the next step. Each text change trims whitespace and runs
 * verifyNickname on the result, which enables or disables the next button and recolours the
 * underline and hint. A click on next, or IME done while next is enabled, checks the field again
 * and calls ApiAccount.getNickname behind the loading dialog. On success the nickname goes to
 * AccountRegisterActivity, which moves to the gender step; on failure an error dialog is shown and
 * the field gets focus again. Each activity callback first gets the activity from weakActivity and
 * skips UI work unless it is alive.
 */
package com.zenrovel.sdk.cashbutton.ui.common.account.register.join

import com.zenrovel.sdk.cashbutton.support.CommonExtension.verifyNickname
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
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showDialog
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAccount
import com.zenrovel.sdk.cashbutton.core.widget.dialog.LoadingDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyAccountJoinNicknameFragmentBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.account.register.AccountRegisterActivity
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseFragment

class JoinNicknameFragment : AppBaseFragment<AvtcbLyAccountJoinNicknameFragmentBinding>(), TextWatcher,
    TextView.OnEditorActionListener,
    View.OnClickListener {
    companion object {
        const val CODE = "00000"
        const val NAME = "JoinNicknameFragment"
        fun createInstance() = JoinNicknameFragment()
    }

    /**
     * Created in onCreate only if the activity is alive, so it can stay null and every use is
     * null-safe.
     */
    private var loadingDialog: LoadingDialog? = null
    override fun afterTextChanged(s: Editable?) = Unit

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    /**
     * The network callbacks can return after the fragment's activity is gone, so each one gets the
     * activity from weakActivity again instead of holding a reference to it.
     */
    private fun requestNicknameVerify(nickname: String) {
        this.loadingDialog?.show()
        ApiAccount.getNickname(nickname,
            object : IEnvelopeCallback<ResVoid> {
                override fun onFailure(failure: EnvelopeFailure) {
                    this@JoinNicknameFragment.weakActivity?.get()?.let { activity ->
                        if (activity.isAlive()) {
                            this@JoinNicknameFragment.loadingDialog?.dismiss()
                            // The callback given to the failure dialog puts focus back on the
                            // nickname field so the user can edit it.
                            failure.showDialog(activity, {
                                binding?.avtCpAjnfEtNickname?.requestFocus()
                            })
                        }
                    }
                }

                override fun onSuccess(success: ResVoid) {
                    this@JoinNicknameFragment.weakActivity?.get()?.let { activity ->
                        if (activity.isAlive()) {
                            this@JoinNicknameFragment.loadingDialog?.dismiss()
                            // The nickname is stored on the activity before moveJoinGender is
                            // called, so the next step can already read it.
                            if (activity is AccountRegisterActivity) {
                                activity.updateNickname(nickname)
                                activity.moveJoinGender(true)
                            }
                        }
                    }
                }
            })
    }

    override fun onClick(v: View?) {
        // Only the next button is handled here; the back icon has its own listener, set in
        // onCompleteViewBinding.
        if (v?.id == R.id.avt_cp_ajnf_button_next) {
            this@JoinNicknameFragment.weakActivity?.get()?.let { activity ->
                if (activity.isAlive()) {
                    if (activity is AccountRegisterActivity) {
                        (this@JoinNicknameFragment.binding?.avtCpAjnfEtNickname?.text).toString().let { nickname ->
                            if (nickname.verifyNickname) {
                                // This check runs on the full field text, not on the trimmed range
                                // that onTextChanged checks.
                                this@JoinNicknameFragment.requestNicknameVerify(nickname)
                            } else {
                                // The local pattern check failed, so no request is sent; the
                                // confirm dialog explains the nickname rule, and its callback
                                // gives focus back to the field.
                                MessageDialogHelper.confirm(activity, R.string.zenrovel_string_there_is_a_special_pattern_when_making_nicknames, {
                                    binding?.avtCpAjnfEtNickname?.requestFocus()
                                })
                                    .subject(R.string.zenrovel_string_change_nickname)
                                    .show()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCompleteViewBinding() {
        // Next starts disabled and is only enabled by onTextChanged once a valid value is seen;
        // the fragment itself is the listener for clicks, editor actions and text changes.
        this.binding?.avtCpAjnfButtonNext?.isEnabled = false
        this.binding?.avtCpAjnfButtonNext?.setOnClickListener(this)
        this.binding?.avtCpAjnfEtNickname?.setOnEditorActionListener(this)
        this.binding?.avtCpAjnfEtNickname?.addTextChangedListener(this)
        this.binding?.avtCpAjnfIvActionBack?.setOnClickListener {
            this@JoinNicknameFragment.weakActivity?.get()?.let { activity ->
                if (activity.isAlive()) {
                    if (activity is AccountRegisterActivity) {
                        // Back leaves this step for the terms step.
                        activity.moveJoinTerms(false)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.weakActivity?.get()?.let { activity ->
            if (activity.isAlive()) {
                this.loadingDialog = LoadingDialog(activity)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        runCatching {
            // Dismissing during teardown is wrapped in runCatching, so any exception is logged and
            // not thrown out of the lifecycle method.
            this.loadingDialog?.dismiss()
            LogTracer.i { "JoinNicknameFragment -> LifeCycle -> onDestroy -> loadingDialog:dismiss" }
        }.onFailure {
            LogTracer.e { "JoinNicknameFragment -> onDestroy -> dismiss -> error -> ${it.message}" }
        }
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // IME done follows the same gating as the button: it only clicks next while next is
        // enabled.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (binding?.avtCpAjnfButtonNext?.isEnabled == true) {
                binding?.avtCpAjnfButtonNext?.performClick()
            }
        }
        // Returning false marks the action as not consumed, so the default editor handling still
        // runs.
        return false
    }

    override fun onStop() {
        super.onStop()
        runCatching {
            this.loadingDialog?.dismiss()
            LogTracer.i { "JoinNicknameFragment -> LifeCycle -> onStop -> loadingDialog:dismiss" }
        }.onFailure {
            LogTracer.e { "JoinNicknameFragment -> onStop -> dismiss -> error -> ${it.message}" }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        s.toString().also { builder ->
            fun processor(first: Int, last: Int) = builder.subSequence(first, last + 1).toString().also { verifyValue ->
                if (verifyValue.verifyNickname.not()) {
                    // Invalid value: next is disabled and the underline and pattern hint get the
                    // first set of colours; the else branch enables next and restores the other
                    // colours.
                    binding?.avtCpAjnfButtonNext?.isEnabled = false
                    binding?.avtCpAjnfLineVerify?.setBackgroundColor(Color.parseColor("#FF213D"))
                    binding?.avtCpAjnfTvNicknamePattern?.setTextColor(Color.parseColor("#FF213D"))
                } else {
                    binding?.avtCpAjnfButtonNext?.isEnabled = true
                    binding?.avtCpAjnfLineVerify?.setBackgroundColor(Color.parseColor("#212121"))
                    binding?.avtCpAjnfTvNicknamePattern?.setTextColor(Color.parseColor("#757575"))
                }
            }
            // skip leading and trailing characters up to ' ' (trim)
            var checkLastIndex = builder.length - 1
            // start and end form an inclusive range over the text; for empty text end is -1.
            var start = 0
            var end = checkLastIndex
            var startWithEmpty = false
            // Drops characters with code up to 0x20 from both ends. Example: for "  ab " start
            // moves to 2, the flag flips at 'a', end moves from 4 to 3 and stops at 'b', giving
            // "ab". For "   " start passes end, so the range is empty.
            while (start <= end) {
                // While leading characters are still being skipped the loop looks at start; after
                // the first visible character it looks at end.
                var currentIndex = if (startWithEmpty) end else start
                val match = builder[currentIndex].code <= 0x20
                if (startWithEmpty.not()) {
                    if(match.not()){
                        startWithEmpty = true
                    }else{
                        start++
                    }
                }else{
                    if(match.not()){
                        break
                    }else{
                        end--
                    }
                }
            }

            // processor adds 1 to last because subSequence excludes its end index; start 1 and end
            // 0 give an empty string.
            processor(start,end)
        }

    }

    /**
     * Nothing is added here; views are set up in onCompleteViewBinding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
