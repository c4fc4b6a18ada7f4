/*
 * Lets a user enter an invite code and submit it to the server. Typing enables the confirm button,
 * the keyboard's done action clicks it, and the click checks the code's format locally before
 * calling ApiInvite.postInviteUser. The companion flag isStartFromInviteMain is set by start
 * before launch and chooses the title, whether the sub description shows and how back behaves. On
 * success the field is cleared and a message shown; after a delay the cash balance is synchronized
 * and the screen finishes. On failure the button is restored so the user can retry.
 */
package com.zenrovel.sdk.cashbutton.ui.common.invite

import com.zenrovel.sdk.cashbutton.support.CommonExtension.toHtml
import com.zenrovel.sdk.cashbutton.support.CommonExtension.verifyInviteCode
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.common.MessageDialogHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.extension.isAvailable
import com.zenrovel.sdk.cashbutton.core.extension.showSnackBar
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventListener
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showToast
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiInvite
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyInviteInputCodeActivityBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toHtml
import com.zenrovel.sdk.cashbutton.support.CommonExtension.verifyInviteCode
import com.zenrovel.sdk.cashbutton.support.PlatformExtension.isAliveOrNot
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity

internal class InviteInputCodeActivity : AppBaseActivity<AvtcbLyInviteInputCodeActivityBinding>(), TextWatcher,
    TextView.OnEditorActionListener {
    override val activityTransitionType: ActivityTransitionType
        get() = ActivityTransitionType.NONE

    companion object {
        /**
         * Lives in the companion, so every instance shares it and it keeps its value until the
         * next start call; onCreate and onBackPressed read it, so start must set it before the
         * activity is created.
         */
        var isStartFromInviteMain = false
        const val NAME: String = "InviteInputCodeActivity"
        const val CODE: String = "00100"

        fun start(activity: Activity) {
            // True only when the caller is an InviteFriendMainActivity; a launch from any other
            // Activity sets it false, which shows the sub description and makes back ask for
            // confirmation.
            isStartFromInviteMain = (activity is InviteFriendMainActivity)
            val intent = Intent(activity, InviteInputCodeActivity::class.java)
            // With CLEAR_TOP, an instance already in the task is brought forward and the
            // activities above it are cleared, instead of stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.start(intent, ActivityTransitionType.NONE.value, false)
        }
    }

    override val eventObserver: FlowerEventListener = object : FlowerEventListener {
        override fun onAction(action: FlowerAction, extras: Bundle) {
            when (action) {
                FlowerAction.ACTION_NAME_CASH_UPDATE -> {
                    // Returns early when available is false, so the header balance is left
                    // untouched.
                    if (!available) return
                    LogTracer.i { "$activityName -> Flower.ACTION_NAME_CASH_UPDATE" }
                    binding?.avtCpIicaHeader?.refreshBalance()
                }

                else -> {
                    LogTracer.i { "$activityName -> Flower::${action.name}" }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding?.avtCpIicaHeaderTitle?.text = getString(
            if (isStartFromInviteMain) {
                R.string.zenrovel_string_invite_friend_code_title_from_invite_main
            } else {
                R.string.zenrovel_string_invite_friend_code_title
            }
        )

        // The sub description is visible only when the screen was not opened from the invite main
        // screen.
        binding?.avtCpIicaTvInviteSubDescription?.toVisible(!isStartFromInviteMain)

        binding?.avtCpIicaHeader?.actionClose {
            onBackPressed()
        }
        binding?.avtCpIicaTvInviteInputCodeCaution?.text =
            getString(R.string.zenrovel_string_invite_friend_input_code_caution).toHtml
        binding?.avtCpIicaEtInviteCode?.apply {
            addTextChangedListener(this@InviteInputCodeActivity)
            setOnEditorActionListener(this@InviteInputCodeActivity)
        }
        binding?.avtCpIicaInputCodeConfirm?.apply {
            // Starts disabled because the field starts empty; onTextChanged enables it once text
            // appears.
            isEnabled = false
            setOnClickListener {
                verifyInviteCode()
            }
        }
    }

    override fun onBackPressed() {
        if (!isStartFromInviteMain) {
            // When not opened from invite main, back shows a dialog: confirm finishes the screen,
            // cancel does nothing and keeps it open.
            MessageDialogHelper.determine(
                this@InviteInputCodeActivity,
                R.string.zenrovel_string_invite_friend_finish_info_from_invite_main,
                R.string.zenrovel_string_button_confirm,
                R.string.zenrovel_string_button_cancel,
                { finish() },
                {}
            ).show()
        } else {
            super.onBackPressed()
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Any non-empty text enables the button, even one character; the format is only checked on
        // click. A null s leaves the button as it was.
        s?.let { binding?.avtCpIicaInputCodeConfirm?.isEnabled = (s.isNotEmpty()) }
    }

    override fun onEditorAction(p0: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Clicks only while the button is enabled, so empty input or a request in flight
            // (which disables it) cannot be submitted from the keyboard.
            if ((binding?.avtCpIicaInputCodeConfirm?.isEnabled == true)) {
                binding?.avtCpIicaInputCodeConfirm?.performClick()
            }
        }
        // Returning false leaves the action unconsumed, so the system still applies its default
        // handling of done.
        return false
    }

    private fun verifyInviteCode() {
        // A missing binding or text gives false and is treated like a malformed code.
        val isVerify = binding?.avtCpIicaEtInviteCode?.text?.toString()?.verifyInviteCode ?: false
        if (!isVerify) {
            showSnackBar(getString(R.string.zenrovel_string_invite_wrong_code))
            return
        }
        requestInviteCode()
    }

    private fun requestInviteCode() {
        loadingDialog?.show()
        // The label change and disabling block repeat submits during the request; onFailure
        // restores both.
        binding?.avtCpIicaInputCodeConfirm?.text = getString(R.string.zenrovel_string_button_calling_api)
        binding?.avtCpIicaInputCodeConfirm?.isEnabled = false
        val inviteUserID = binding?.avtCpIicaEtInviteCode?.text?.toString() ?: ""
        ApiInvite.postInviteUser(inviteUserID, object : IEnvelopeCallback<ResVoid> {
            override fun onFailure(failure: EnvelopeFailure) {
                this@InviteInputCodeActivity.weakActivity?.get().isAliveOrNot {
                    // On failure the loading dialog is dismissed, the failure is shown as a toast
                    // and confirm is re-enabled with its normal label.
                    loadingDialog?.dismiss()
                    failure.showToast(it)
                    binding?.avtCpIicaInputCodeConfirm?.isEnabled = true
                    binding?.avtCpIicaInputCodeConfirm?.setText(R.string.zenrovel_string_button_confirm)
                }
            }

            override fun onSuccess(success: ResVoid) {
                this@InviteInputCodeActivity.weakActivity?.get().isAliveOrNot { activity ->
                    binding?.avtCpIicaEtInviteCode?.setText("")
                    // Clearing the field also fires onTextChanged with empty text, which disables
                    // the button too.
                    binding?.avtCpIicaInputCodeConfirm?.isEnabled = false
                    binding?.avtCpIicaInputCodeConfirm?.setText(R.string.zenrovel_string_button_confirm)
                    activity.showSnackBar(getString(R.string.zenrovel_string_invite_request_completed))
                    // refresh the cash balance, then close the screen
                    leakHandler.postDelayed({
                        // Runs 1500 ms after success, so the loading dialog stays up until then;
                        // finish is called only from the synchronization callback and only if the
                        // activity is still available.
                        loadingDialog?.dismiss()
                        AppDataStore.Cash.synchronization { _, _ ->
                            activity.isAvailable { finish() }
                        }
                    }, 1500L)
                }
            }
        })
    }
}
