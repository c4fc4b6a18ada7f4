/*
 * Screen where the user edits their birth year. It prefills the saved value and checks each edit
 * against the configured age range, enabling Next only for a valid four-digit year. On Next it
 * sends the year to the account API, and it saves the year locally and closes only after the
 * server accepts it. The keyboard's Done action reuses the Next button, so both paths share the
 * same check. A failed call shows a dialog and returns focus to the input field.
 */
package com.zenrovel.sdk.cashbutton.ui.common.profile

import com.zenrovel.sdk.cashbutton.core.extension.isAvailableFromAppRootActivity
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
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.network.request.account.ReqUser
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showDialog
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAccount
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyProfileAgeActivityBinding
import com.zenrovel.sdk.cashbutton.support.ContextExtension.showToast
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity

internal class ProfileAgeActivity : AppBaseActivity<AvtcbLyProfileAgeActivityBinding>(),
    TextWatcher,
    TextView.OnEditorActionListener,
    View.OnClickListener {

    companion object {
        const val CODE = "00100"
        const val NAME = "ProfileAgeActivity"

        /**
         * CLEAR_TOP clears any activities above an existing instance in the task, so it comes back
         * to the top instead of a second copy being stacked.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, ProfileAgeActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            activity.start(intent, ActivityTransitionType.NONE.value, false)
        }
    }

    override val activityTransitionType = ActivityTransitionType.NONE

    private var birthYear: String = ""
    /**
     * Built once in onCreate from the age range and shown under the input as the hint text.
     */
    private var messageRangeDescription: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.binding?.avtCpPaaHeader?.actionBack {
            finish()
        }

        // The range bounds are passed as whole numbers; for example, a range of 1950 to 2005 fills
        // the two placeholders with "1950" and "2005".
        this.messageRangeDescription = getString(R.string.zenrovel_string_birth_year_limit)
            .format(AppConstants.Account.ageRange.first.toInt().toString(), AppConstants.Account.ageRange.second.toInt().toString())
        binding?.avtCpPaaTvAgeRange?.text = this.messageRangeDescription

        // The saved year is set before the watcher is attached at the end of onCreate, so this
        // prefilled value does not go through onTextChanged.
        binding?.avtCpPaaEtAge?.setText(PrefRepository.Account.birthYear)
        binding?.avtCpPaaButtonNext?.setOnClickListener(this)

        this.binding?.avtCpPaaEtAge?.setOnEditorActionListener(this)
        this.binding?.avtCpPaaEtAge?.addTextChangedListener(this)
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Done only forwards to the Next button while it is enabled, so the keyboard cannot skip
        // the validation. Returning false leaves the action unconsumed, so the default IME
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (binding?.avtCpPaaButtonNext?.isEnabled == true) {
                binding?.avtCpPaaButtonNext?.performClick()
            }
        }
        return false
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.avt_cp_paa_button_next -> {
                this.requestAccountUpdate()
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Trims characters at or below a space from both ends. startIndex first moves forward to
        // the first visible character, then endIndex moves back to the last one. For "  1990 "
        // this gives start 2, end 5 and input "1990". Empty or all-blank text ends with startIndex
        // one past endIndex, which yields "".
        var startIndex = 0
        var endIndex = s.toString().length - 1
        var notStarted = true
        while (startIndex <= endIndex) {
            val indexValue = if (notStarted) startIndex else endIndex
            val wasSpace = s.toString()[indexValue] <= ' '
            if (notStarted) {
                if (wasSpace.not()) {
                    notStarted = false
                } else {
                    startIndex++
                }
            } else {
                if (wasSpace) {
                    endIndex--
                } else {
                    break
                }
            }
        }
        val inputValue = s.toString().subSequence(startIndex, endIndex + 1).toString()
        var availableValue = false
        // Only exactly four characters are parsed; shorter or longer input stays invalid without
        // the field being changed.
        if (inputValue.length == 4) {
            try {
                val parsedValue = inputValue.toInt()
                val fromValue = AppConstants.Account.ageRange.first.toInt()
                val toValue = AppConstants.Account.ageRange.second.toInt()
                // Both bounds are inclusive: with a range of 1950 to 2005, "1950" and "2005" pass
                // while "1949" fails.
                availableValue = parsedValue in fromValue..toValue
                if (availableValue) {
                    this.birthYear = inputValue
                }
            } catch (e: Exception) {
                // Non-numeric four-character input such as "19a0" lands here. Clearing the field
                // re-enters onTextChanged with empty text, and that call then disables the button.
                binding?.avtCpPaaEtAge?.setText("")
                binding?.avtCpPaaEtAge?.requestFocus()
                binding?.avtCpPaaTvAgeRange?.setTextColor(Color.parseColor("#FF213D"))
            }
        }
        // Invalid input disables Next and paints the underline and the range hint in the error
        // colour; valid input restores the normal colours.
        if (availableValue.not()) {
            binding?.avtCpPaaButtonNext?.isEnabled = false
            binding?.avtCpPaaLineVerify?.setBackgroundColor(Color.parseColor("#FF213D"))
            binding?.avtCpPaaTvAgeRange?.setTextColor(Color.parseColor("#FF213D"))
        } else {
            binding?.avtCpPaaButtonNext?.isEnabled = true
            binding?.avtCpPaaLineVerify?.setBackgroundColor(Color.parseColor("#212121"))
            binding?.avtCpPaaTvAgeRange?.setTextColor(Color.parseColor("#757575"))
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    private fun requestAccountUpdate() {
        // start :: update data
        this.loadingDialog?.show()
        // Reads the field text as it stands when Next is clicked; the empty-string fallback covers
        // a missing binding or text.
        val userBirthYear = binding?.avtCpPaaEtAge?.text?.toString() ?: ""
        val userData = ReqUser(birthYear = userBirthYear)
        ApiAccount.putMe(userData, object : IEnvelopeCallback<ResVoid> {
            override fun onSuccess(success: ResVoid) {
                // UI work runs only while available holds and the activity checks pass. The local
                // preference is written only after the server call succeeds, and then the screen
                // closes.
                if (available) {
                    weakActivity.isAvailableFromAppRootActivity {
                        if (this.isAlive()) {
                            this@ProfileAgeActivity.loadingDialog?.dismiss()
                            PrefRepository.Account.birthYear = userBirthYear
                            showToast("\ub098\uc774\uac00 \ubcc0\uacbd\ub418\uc5c8\uc2b5\ub2c8\ub2e4.")
                            this@ProfileAgeActivity.finish()
                        }
                    }
                }
            }

            override fun onFailure(failure: EnvelopeFailure) {
                if (available) {
                    loadingDialog?.dismiss()
                    // After the error dialog closes, focus returns to the year field so the user
                    // can correct the value.
                    failure.showDialog(this@ProfileAgeActivity) {
                        binding?.avtCpPaaEtAge?.requestFocus()
                    }
                }
            }
        })
        // end :: update data
    }

}
