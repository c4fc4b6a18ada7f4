/*
 * Lets the user change the account email. Each text change trims the input, checks it with
 * verifyEmail, enables or disables the confirm button and recolors the underline. Pressing
 * confirm, or the IME Done key while the button is enabled, sends the trimmed email through
 * ApiAccount.putMe. On success the email is saved to PrefRepository and a profile update is
 * announced through Flower, then a confirmation dialog closes the screen. On failure an error
 * dialog is shown and focus goes back to the email field.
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
import com.zenrovel.sdk.cashbutton.core.entity.network.request.account.ReqUser
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.flow.Flower
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showDialog
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAccount
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyProfileEmailActivityBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension.verifyEmail
import com.zenrovel.sdk.cashbutton.support.PlatformExtension.alive
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity

class ProfileEmailActivity : AppBaseActivity<AvtcbLyProfileEmailActivityBinding>(),
    TextWatcher, TextView.OnEditorActionListener, View.OnClickListener {

    override val activityTransitionType: ActivityTransitionType = ActivityTransitionType.NONE

    /**
     * Both callbacks reach the activity through weak() and alive, so nothing touches the UI once
     * the activity is gone. Each callback dismisses loadingDialog before showing its own dialog.
     */
    private fun requestEmail(email: String) {
        ApiAccount.putMe(
            reqEntity = ReqUser(email = email),
            response = object : IEnvelopeCallback<ResVoid> {
                override fun onFailure(failure: EnvelopeFailure) {
                    weak()?.alive {
                        loadingDialog?.dismiss()
                        failure.showDialog(it) {
                            // Focus returns to the input so the address can be corrected and sent
                            // again.
                            binding?.avtCpPeaEtEmail?.requestFocus()
                        }
                    }
                }

                override fun onSuccess(success: ResVoid) {
                    weak()?.alive {
                        // The local copy is written only after the server has accepted the change.
                        // Other listeners are then notified through Flower, tagged with this
                        // activity's name.
                        PrefRepository.Account.email = email
                        Flower.profileUpdate(tag = activityName)
                        loadingDialog?.dismiss()
                        MessageDialogHelper.confirm(it, R.string.zenrovel_string_email_has_been_changed) {
                            finish()
                        }.show()
                    }
                }
            }
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.avt_cp_pea_button_confirm -> {
                // The trimmed text is sent, the same form that onTextChanged checked.
                val email = binding?.avtCpPeaEtEmail?.text
                requestEmail(email = email.toString().trim())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding?.avtCpPeaHeader?.actionBack {
            finish()
        }
        // The button stays disabled until onTextChanged sees an address that passes verifyEmail,
        // so an untouched empty field cannot be submitted.
        binding?.avtCpPeaButtonConfirm?.isEnabled = false
        binding?.avtCpPeaButtonConfirm?.setOnClickListener(this)
        binding?.avtCpPeaEtEmail?.setOnEditorActionListener(this)
        binding?.avtCpPeaEtEmail?.addTextChangedListener(this)
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                // Done submits only through the enabled button, so the keyboard path and the
                // button path are guarded by the same check.
                if (binding?.avtCpPeaButtonConfirm?.isEnabled == true) {
                    binding?.avtCpPeaButtonConfirm?.performClick()
                }
            }
        }
        // Returning false leaves the action unconsumed, so the editor can still run its default
        // handling, such as closing the keyboard.
        return false
    }

    override fun afterTextChanged(s: Editable?) = Unit

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val editedEmail = s.toString().trim()
        if (editedEmail.verifyEmail) {
            binding?.avtCpPeaButtonConfirm?.isEnabled = true
            // The dark underline marks input that passed the check, and the color in the else
            // branch marks input that failed it.
            binding?.avtCpPeaLineVerify?.setBackgroundColor(Color.parseColor("#212121"))
        } else {
            binding?.avtCpPeaButtonConfirm?.isEnabled = false
            binding?.avtCpPeaLineVerify?.setBackgroundColor(Color.parseColor("#FF213D"))
        }
    }

    companion object {
        const val NAME = "ProfileEmailActivity"
        const val CODE = "00100"

        fun start(activity: Activity) {
            val intent = Intent(activity, ProfileEmailActivity::class.java)
                .apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
            activity.start(intent, ActivityTransitionType.NONE.value, false)
        }
    }
}
