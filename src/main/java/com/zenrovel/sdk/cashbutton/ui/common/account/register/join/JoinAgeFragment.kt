/*
 * Collects a four-digit birth year, checks it against AppConstants.Account.ageRange and hands it
 * to AccountRegisterActivity before moving on to the email step. Each edit runs through
 * onTextChanged, which stores the year and turns Next on or off through the isEnabled setter. A
 * year equal to the range's upper bound also needs the age-condition checkbox ticked. Next and the
 * keyboard's Done action both lead to moveToNext, which checks the range again and either advances
 * or shows the range message. Every call to the activity first checks that the weakly held
 * activity is alive and is an AccountRegisterActivity.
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
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.common.MessageDialogHelper
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.widget.dialog.LoadingDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyAccountJoinAgeFragmentBinding
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.account.register.AccountRegisterActivity
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseFragment

internal class JoinAgeFragment : AppBaseFragment<AvtcbLyAccountJoinAgeFragmentBinding>(), TextWatcher, TextView.OnEditorActionListener {

    companion object {
        const val NAME = "JoinAgeFragment"
        const val CODE = "00000"
        fun createInstance(): JoinAgeFragment = JoinAgeFragment()
    }

    /**
     * Created in onCreate from the host activity and dismissed in onStop, onDestroy and
     * onDestroyView; onDestroyView also drops the reference.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Set by onTextChanged to the trimmed text whenever that text is four characters long and
     * parses as an Int; it keeps that value after later edits shorten the field.
     */
    private var birthYear: String = ""
    /**
     * Built once the view is bound and used both as the range hint and as the body of the
     * out-of-range dialog.
     */
    private var messageRangeDescription = ""

    /**
     * The setter changes the views before storing the field, so the button and colors follow every
     * assignment, even one that repeats the current value; disabled turns the underline and range
     * text red.
     */
    var isEnabled: Boolean = false
        set(value) {
            when (value) {
                true -> {
                    binding?.avtCpAjafButtonNext?.isEnabled = true
                    binding?.avtCpAjafLineVerify?.setBackgroundColor(Color.parseColor("#212121"))
                    binding?.avtCpAjafTvAgeRange?.setTextColor(Color.parseColor("#757575"))
                }
                else -> {
                    binding?.avtCpAjafButtonNext?.isEnabled = false
                    binding?.avtCpAjafLineVerify?.setBackgroundColor(Color.parseColor("#FF213D"))
                    binding?.avtCpAjafTvAgeRange?.setTextColor(Color.parseColor("#FF213D"))
                }
            }
            field = value
        }

    private fun moveToNext() {
        // Next starts disabled and is enabled only by a year in range, so birthYear holds four
        // digits here; the range is checked again against the year kept.
        if (birthYear.toInt() in AppConstants.Account.ageRange.first.toInt()..AppConstants.Account.ageRange.second.toInt()) {
            weakActivity?.get()?.let { destroyable ->
                destroyable
                    .takeIf { it.isAlive() && it is AccountRegisterActivity }
                    ?.run {
                        this as AccountRegisterActivity
                        this.updateBirthYear(this@JoinAgeFragment.birthYear)
                        this.moveJoinEmail(true)
                    }

            }
        } else {
            weakActivity?.get()?.let { destroyable ->
                destroyable.takeIf { it.isAlive() && it is AccountRegisterActivity }
                    ?.run {
                        this as AccountRegisterActivity
                        // Clearing the field in the callback runs onTextChanged with an empty
                        // value, which hides and unticks the checkbox and disables Next.
                        MessageDialogHelper.confirm(this, messageRangeDescription) {
                            this@JoinAgeFragment.binding?.avtCpAjafEtAge?.setText("")
                            this@JoinAgeFragment.binding?.avtCpAjafEtAge?.requestFocus()
                        }.show()
                    }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingDialog = weakActivity?.get()?.let { destroyable -> LoadingDialog(destroyable) }
    }

    override fun onCompleteViewBinding() {
        // The bounds are converted with toInt so the message shows whole numbers, even if ageRange
        // holds another numeric type.
        messageRangeDescription =
            String.format(
                getString(R.string.zenrovel_string_birth_year_limit),
                AppConstants.Account.ageRange.first.toInt().toString(),
                AppConstants.Account.ageRange.second.toInt().toString()
            )

        binding?.avtCpAjafTvAge?.setText(
            getString(
                R.string.zenrovel_string_enter_age
            ).inAppPointName
        )
        binding?.avtCpAjafTvAgeRange?.setText(messageRangeDescription)
        binding?.avtCpAjafEtAge?.setOnEditorActionListener(this)
        binding?.avtCpAjafEtAge?.addTextChangedListener(this)
        binding?.avtCpAjafButtonNext?.setOnClickListener {
            this.moveToNext()
        }
        // The checkbox is shown only when the year equals the upper bound, so ticking it there
        // enables Next and unticking disables it.
        binding?.avtCpAjafCbAgeCondition?.setOnCheckedChangeListener { which, isChecked ->
            isEnabled = isChecked
        }
        binding?.avtCpAjafIvActionBack?.setOnClickListener {
            // Going back asks the activity for the gender step with false, where moveToNext asks
            // for the email step with true.
            weakActivity?.get()?.let { destroyable ->
                destroyable.takeIf { it.isAlive() && it is AccountRegisterActivity }
                    ?.run {
                        this as AccountRegisterActivity
                        this.moveJoinGender(false)
                    }
            }
        }
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                // Done triggers Next only when it is enabled, so a year that is incomplete or not
                // yet accepted is ignored without a dialog.
                binding?.avtCpAjafButtonNext?.takeIf { it.isEnabled }?.performClick()
            }
        }
        // Returning false leaves the action unconsumed, so the default IME handling still runs.
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The dismiss runs only while available is true, and any error it throws is logged
            // instead of interrupting teardown.
            if (this@JoinAgeFragment.available) {
                LogTracer.i { "JoinAgeFragment -> LifeCycle -> onDestroy -> loadingDialog:dismiss" }
                loadingDialog?.dismiss()
            }
        } catch (e: Throwable) {
            LogTracer.e { "JoinAgeFragment -> onDestroy -> dismiss -> error -> ${e.message}" }
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            if (this@JoinAgeFragment.available) {
                LogTracer.i { "JoinAgeFragment -> LifeCycle -> onStop -> loadingDialog:dismiss" }
                loadingDialog?.dismiss()
            }
        } catch (e: Throwable) {
            LogTracer.e { "JoinAgeFragment -> onStop -> dismiss -> error -> ${e.message}" }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            loadingDialog?.dismiss()
            loadingDialog = null
        } catch (error: Throwable) {
            LogTracer.e { "AppRootFragment@onDestroyView::error: $error" }
        }
    }

    //region TextWatcher
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Characters at or below a space are trimmed, so " 1990 " counts as four characters.
        val value = s.toString().trim { it <= ' ' }
        // A four-character value is usually reached from three characters, which had already
        // disabled Next, so an out-of-range year normally leaves the button disabled.
        if (value.length == 4) {
            try {
                val age = value.toInt()
                // Every four-digit year is kept in birthYear; a year outside ageRange leaves Next
                // in its current state, and moveToNext's recheck then shows the range message.
                this.birthYear = value
                if (age in AppConstants.Account.ageRange.first.toInt()..AppConstants.Account.ageRange.second.toInt()) {

                    // At the upper bound the checkbox appears and Next follows its checked state;
                    // any other year in range enables Next at once.
                    if (age == AppConstants.Account.ageRange.second.toInt()) {
                        binding?.avtCpAjafCbAgeCondition?.visibility = View.VISIBLE
                        this.isEnabled = binding?.avtCpAjafCbAgeCondition?.isChecked == true
                    } else {
                        this.isEnabled = true
                    }

                }
            } catch (e: Exception) {
                // A non-numeric entry such as "19a0" fails toInt and lands here, and clearing the
                // field runs this method again with an empty value, which disables Next.
                binding?.avtCpAjafEtAge?.setText("")
                binding?.avtCpAjafEtAge?.requestFocus()
                binding?.avtCpAjafTvAgeRange?.setTextColor(Color.parseColor("#FF213D"))
            }
        } else {
            // Any length other than four, including an empty field, unticks and hides the checkbox
            // and disables Next.
            binding?.avtCpAjafCbAgeCondition?.isChecked = false
            binding?.avtCpAjafCbAgeCondition?.visibility = View.GONE
            this.isEnabled = false
        }
    }
    //endregion
}
