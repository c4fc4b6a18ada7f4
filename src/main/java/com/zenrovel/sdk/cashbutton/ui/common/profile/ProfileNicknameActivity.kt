/*
 * Lets the user pick a new nickname, checks it locally while typing, then has the server check it
 * and saves it to the account. Each text change sets whether the next button is enabled and
 * colours the underline and the pattern hint. The keyboard's done action goes through the same
 * click path. A click checks the text again, calls getNickname, and only when that succeeds calls
 * putMe. One loading dialog covers both requests; on final success the nickname is stored, Flower
 * is notified and a confirm dialog closes the screen.
 */
package com.zenrovel.sdk.cashbutton.ui.common.profile

import com.zenrovel.sdk.cashbutton.support.CommonExtension.verifyNickname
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
import com.zenrovel.sdk.cashbutton.core.entity.network.request.account.ReqUser
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.flow.Flower
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showDialog
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAccount
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyProfileNicknameActivityBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension.verifyNickname
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity

/**
 * The activity is its own text watcher, editor-action listener and click listener, so every input
 * callback below works on the same binding views.
 */
internal class ProfileNicknameActivity : AppBaseActivity<AvtcbLyProfileNicknameActivityBinding>(),
    TextWatcher, TextView.OnEditorActionListener, View.OnClickListener {

    override val activityTransitionType: ActivityTransitionType = ActivityTransitionType.NONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.binding?.avtCpPnaHeader?.actionBack {
            this.finish()
        }

        // The button stays disabled until onTextChanged sees text that passes verifyNickname.
        this.binding?.avtCpPnaButtonNext?.isEnabled = false
        this.binding?.avtCpPnaButtonNext?.setOnClickListener(this)

        this.binding?.avtCpPnaEtNickname?.setOnEditorActionListener(this)
        this.binding?.avtCpPnaEtNickname?.addTextChangedListener(this)
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The click is only simulated while the button is enabled, so done on invalid text
            // does nothing. Returning false leaves the action unconsumed for default handling.
            if (this.binding?.avtCpPnaButtonNext?.isEnabled == true) {
                this.binding?.avtCpPnaButtonNext?.performClick()
            }
        }
        return false
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Characters at or below space are trimmed before checking. onClick checks and sends the
        // untrimmed field text, so surrounding whitespace is ignored here but not there.
        val changedText = s.toString().trim { it <= ' ' }
        if (changedText.verifyNickname) {
            this.binding?.avtCpPnaButtonNext?.isEnabled = true
            // Valid text gives a dark underline and a grey hint; the else branch turns both red.
            this.binding?.avtCpPnaLineVerify?.setBackgroundColor(Color.parseColor("#212121"))
            this.binding?.avtCpPnaTvNicknamePattern?.setTextColor(Color.parseColor("#757575"))
        } else {
            this.binding?.avtCpPnaButtonNext?.isEnabled = false
            this.binding?.avtCpPnaLineVerify?.setBackgroundColor(Color.parseColor("#FF213D"))
            this.binding?.avtCpPnaTvNicknamePattern?.setTextColor(Color.parseColor("#FF213D"))
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.avt_cp_pna_button_next -> {
                // Without a binding the nickname is an empty string, which goes through
                // verifyNickname like any other text.
                val nickname = this.binding?.avtCpPnaEtNickname?.text?.toString() ?: ""
                if (nickname.verifyNickname) {
                    this.requestNicknameVerify(nickname)
                } else {
                    // On text that fails the check, a dialog explains the nickname pattern, and
                    // confirming it puts focus back on the field.
                    MessageDialogHelper.confirm(this, R.string.zenrovel_string_there_is_a_special_pattern_when_making_nicknames) {
                        this.binding?.avtCpPnaEtNickname?.requestFocus()
                    }.subject(R.string.zenrovel_string_change_nickname).show()
                }
            }
            else -> {}
        }
    }

    private fun requestNicknameVerify(nickname: String) {
        // Shown once for the whole chain. It is dismissed in either failure callback or after
        // putMe succeeds, not after getNickname succeeds.
        this.loadingDialog?.show()
        ApiAccount.getNickname(nickname, object : IEnvelopeCallback<ResVoid> {
            override fun onSuccess(success: ResVoid) {
                // A successful server check goes straight on to the update request, leaving the
                // loading dialog open.
                if (this@ProfileNicknameActivity.available) {
                    this@ProfileNicknameActivity.requestNickname(nickname = nickname)
                }
            }

            override fun onFailure(failure: EnvelopeFailure) {
                // only react while the activity is still alive
                this@ProfileNicknameActivity.weakActivity?.get()?.let { activity ->
                    if (activity.isAlive()) {
                        this@ProfileNicknameActivity.loadingDialog?.dismiss()
                        failure.showDialog(activity) {
                            this@ProfileNicknameActivity.binding?.avtCpPnaEtNickname?.requestFocus()
                        }
                    }
                }
            }
        })
    }

    private fun requestNickname(nickname: String) {
        // Only the nickname is set on the ReqUser sent to putMe.
        ApiAccount.putMe(reqEntity = ReqUser(nickname = nickname), object : IEnvelopeCallback<ResVoid> {
            override fun onSuccess(success: ResVoid) {
                this@ProfileNicknameActivity.weakActivity?.get()?.let { activity ->
                    if (activity.isAlive()) {
                        // The preference is written before Flower.profileUpdate is called, so the
                        // new nickname is already stored when the update is announced.
                        PrefRepository.Account.nickname = nickname
                        Flower.profileUpdate(this@ProfileNicknameActivity.activityName)
                        this@ProfileNicknameActivity.loadingDialog?.dismiss()
                        MessageDialogHelper.confirm(activity, R.string.zenrovel_string_nickname_has_been_changed) {
                            // The screen closes only once the user confirms the success dialog.
                            this@ProfileNicknameActivity.finish()
                        }.show()
                    }
                }
            }

            override fun onFailure(failure: EnvelopeFailure) {
                this@ProfileNicknameActivity.weakActivity?.get()?.let { activity ->
                    if (activity.isAlive()) {
                        this@ProfileNicknameActivity.loadingDialog?.dismiss()
                        failure.showDialog(activity) {
                            this@ProfileNicknameActivity.binding?.avtCpPnaEtNickname?.requestFocus()
                        }
                    }
                }
            }
        })
    }

    companion object {
        const val CODE = "00100"
        const val NAME = "ProfileNicknameActivity"

        fun start(activity: Activity) {
            Intent(activity, ProfileNicknameActivity::class.java).run {
                this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.start(this, ActivityTransitionType.NONE.value, false)
            }
        }
    }
}
