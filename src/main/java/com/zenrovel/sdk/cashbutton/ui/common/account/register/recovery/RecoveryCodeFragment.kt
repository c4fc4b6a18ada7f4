/*
 * Drives the screen where a user enters a recovery code to sign back into an account inside an
 * AccountRegisterActivity. Typing in the code field switches between the next and lost buttons.
 * The next button, or the keyboard's done action, sends the code through
 * ApiAccount.putLoginByRecovery while a loading dialog shows. On success the returned access token
 * is saved and the profile refreshed, then requestRecoveryComplete keeps the dialog up for three
 * seconds before a snackbar closes the activity. The loading dialog exists only if the host was an
 * alive AccountRegisterActivity in onCreate, so every use of it is null-safe.
 */
package com.zenrovel.sdk.cashbutton.ui.common.account.register.recovery

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.common.MessageDialogHelper
import com.zenrovel.sdk.cashbutton.core.entity.network.response.account.ResUserLogin
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.extension.showSnackBar
import com.zenrovel.sdk.cashbutton.core.flow.Flower
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showDialog
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAccount
import com.zenrovel.sdk.cashbutton.core.widget.dialog.LoadingDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyAccountRecoveryCodeFragmentBinding
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.account.register.AccountRegisterActivity
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseFragment

/**
 * The fragment is its own click, text-change and editor-action listener, so one instance is
 * registered on the code field and on both buttons.
 */
internal class RecoveryCodeFragment : AppBaseFragment<AvtcbLyAccountRecoveryCodeFragmentBinding>(),
    View.OnClickListener,
    TextWatcher,
    TextView.OnEditorActionListener {

    companion object {
        /**
         * Used as the log prefix and as the argument to Flower.signUp.
         */
        internal const val NAME: String = "RecoveryCodeFragment"

        fun createInstance(): RecoveryCodeFragment = RecoveryCodeFragment()
        const val CODE: String = "00000"
    }

    /**
     * Stays null when the host is not an alive AccountRegisterActivity at onCreate, and then no
     * loading UI appears at any step.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        weakActivity?.get()?.run {
            if (isAlive() && this is AccountRegisterActivity) {
                this@RecoveryCodeFragment.loadingDialog = LoadingDialog(this)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The watcher is added before the field is prefilled from the activity's recoveryCode, so
     * setText runs onTextChanged and a stored code of six or more characters enables next at once.
     */
    override fun onCompleteViewBinding() {
        binding?.avtCpArcfTvCode?.text =
            getString(R.string.zenrovel_string_account_recovery_description).inAppPointName
        binding?.avtCpArcfIvActionBack?.setOnClickListener {
            weakActivity?.get()?.run {
                if (isAlive() && this is AccountRegisterActivity) {
                    this.moveLobby(false)
                }
            }
        }
        binding?.avtCpArcfEtCode?.setOnEditorActionListener(this@RecoveryCodeFragment)
        binding?.avtCpArcfEtCode?.addTextChangedListener(this@RecoveryCodeFragment)
        binding?.avtCpArcfButtonNext?.setOnClickListener(this@RecoveryCodeFragment)
        binding?.avtCpArcfButtonLost?.setOnClickListener(this@RecoveryCodeFragment)
        weakActivity?.get()?.run {
            if (isAlive() && this is AccountRegisterActivity) {
                if (recoveryCode.isNotEmpty()) {
                    this@RecoveryCodeFragment.binding?.avtCpArcfEtCode?.setText(recoveryCode)
                }
            }
        }
    }

    /**
     * The click fires only while next is enabled, meaning the trimmed input has at least six
     * characters. Returning false in every case leaves the default done handling to the editor.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean =
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                if (binding?.avtCpArcfButtonNext?.isEnabled == true) {
                    binding?.avtCpArcfButtonNext?.performClick()
                }
                false
            }

            else -> false
        }

    /**
     * The dialog is dismissed here and again in onDestroy. Any exception is caught and logged so
     * the lifecycle call still completes.
     */
    override fun onStop() {
        super.onStop()
        try {
            loadingDialog?.dismiss()
            LogTracer.i { "$NAME -> LifeCycle -> onStop -> loadingDialog:dismiss" }
        } catch (error: Throwable) {
            LogTracer.e { "$NAME -> onStop -> dismiss -> error -> ${error.message}" }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            loadingDialog?.dismiss()
            LogTracer.i { "$NAME -> LifeCycle -> onDestroy -> loadingDialog:dismiss" }
        } catch (error: Throwable) {
            LogTracer.e { "$NAME -> onDestroy -> dismiss -> error -> ${error.message}" }
        }
    }

    override fun onClick(v: View?) {
        // One listener serves both buttons, so the branch is chosen by view id.
        when (v?.id) {
            R.id.avt_cp_arcf_button_next -> {
                requestLoginByRecovery()
            }
            R.id.avt_cp_arcf_button_lost -> {
                weakActivity?.get()?.run {
                    if (isAlive() && this is AccountRegisterActivity) {
                        this.moveRecoveryPhoneVerify(true)
                    }
                }
            }
        }
    }

    private fun requestLoginByRecovery() {
        // 입력값 체크
        val recoveryCode = binding?.avtCpArcfEtCode?.text?.toString().orEmpty()

        // This counts untrimmed text. A five-character code, for example, shows a confirm dialog
        // whose callback refocuses the field, and no request is sent.
        if (recoveryCode.isEmpty() || recoveryCode.length < 6) {
            weakActivity?.get()?.run {
                if (isAlive() && this is AccountRegisterActivity) {
                    MessageDialogHelper.confirm(
                        activity = this,
                        message = R.string.avayte_string_account_recovery_code_valid_message,
                        callback = {
                            this@RecoveryCodeFragment.binding?.avtCpArcfEtCode?.requestFocus()
                        }
                    ).show()
                }
            }
            return
        }

        // 로딩 UI 표시 시작
        this.loadingDialog?.show()
        // 서버 통신 요청
        ApiAccount.putLoginByRecovery(recoveryCode, object : IEnvelopeCallback<ResUserLogin> {
            // All three inputs are disabled so the code cannot be resubmitted while the profile
            // loads. The token is stored before getProfile starts, and its callback calls
            // requestRecoveryComplete whatever isSuccess is.
            override fun onSuccess(success: ResUserLogin) {
                weakActivity?.get()?.run {
                    if (isAlive()) {
                        this@RecoveryCodeFragment.binding?.avtCpArcfButtonNext?.isEnabled = false
                        this@RecoveryCodeFragment.binding?.avtCpArcfButtonLost?.isEnabled = false
                        this@RecoveryCodeFragment.binding?.avtCpArcfEtCode?.isEnabled = false
                        // 계정 토큰 저장
                        PrefRepository.Account.accessToken = success.accessToken
                        // 유저 프로필 정보 갱신
                        AppDataStore.Account.getProfile { isSuccess, failure ->
                            requestRecoveryComplete()
                        }
                    }
                }
            }

            // Inputs were never disabled on this path, so after the failure dialog the user can
            // edit the code and try again.
            override fun onFailure(failure: EnvelopeFailure) {
                weakActivity?.get()?.run {
                    if (isAlive()) {
                        this@RecoveryCodeFragment.loadingDialog?.dismiss()
                        failure.showDialog(this)
                    }
                }
            }
        })
    }

    /**
     * Returns at once when available is false. Otherwise it records the sign-up and shows the
     * loading dialog again; it is already visible after a successful request.
     */
    internal fun requestRecoveryComplete() {
        if (available.not()) {
            return
        }
        Flower.signUp(NAME)

        this.loadingDialog?.show()

        this@RecoveryCodeFragment.weakActivity?.get()?.run {
            if (isAlive() && this is AccountRegisterActivity) {
                // 3초뒤에 Dialog 닫고, SnackBarBase
                this.postMainLooper(3000L) {
                    if (this@RecoveryCodeFragment.available.not()) {
                        return@postMainLooper
                    }

                    this@RecoveryCodeFragment.loadingDialog?.dismiss()
                    this@run.showSnackBar(R.string.zenrovel_string_account_recovery_complete_message) {
                        if (this@RecoveryCodeFragment.available) {
                            this@run.closeActivity()
                        }
                    }
                }
            }
        }
    }

    /**
     * Unused by this screen; only onTextChanged reacts to edits.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    /**
     * Trimming drops characters at or below a space from both ends. For example, "  123456 "
     * counts as 6, which enables next and disables lost. "12345" counts as 5, which does the
     * reverse, so exactly one of the two buttons is enabled at a time.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val recoveryCode = s.toString()
        val recoveryCodeLength = recoveryCode.trim { it <= ' ' }.length
        if (recoveryCodeLength >= 6) {
            binding?.avtCpArcfButtonNext?.isEnabled = true
            binding?.avtCpArcfButtonLost?.isEnabled = false
        } else {
            binding?.avtCpArcfButtonNext?.isEnabled = false
            binding?.avtCpArcfButtonLost?.isEnabled = true
        }
    }

    /**
     * No-op, since button state is already updated in onTextChanged.
     */
    override fun afterTextChanged(s: Editable?) = Unit
}
