/*
 * Runs the terms-agreement step of account registration. Two agreement checkboxes and a "check
 * all" box are kept in sync, and the next button is enabled only while both agreements are
 * checked. Tapping either term's text opens the terms viewer for that term, and next asks the host
 * AccountRegisterActivity to move to the nickname step. A loading dialog is created in onCreate
 * and dismissed in both onStop and onDestroy.
 */
package com.zenrovel.sdk.cashbutton.ui.common.account.register.join

import android.os.Bundle
import android.view.View
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.parcel.TermsParcel
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.widget.dialog.LoadingDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyAccountJoinTermsFragmentBinding
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.account.register.AccountRegisterActivity
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseFragment
import com.zenrovel.sdk.cashbutton.ui.common.terms.CommonTermsViewActivity

internal class JoinTermsFragment :
    AppBaseFragment<AvtcbLyAccountJoinTermsFragmentBinding>(),
    View.OnClickListener {
    companion object {
        const val NAME = "JoinTermsFragment"
        const val CODE = "00000"
        fun createInstance(): JoinTermsFragment {
            return JoinTermsFragment()
        }
    }

    private var loadingDialog: LoadingDialog? = null

    /**
     * Handles only three view ids. Each branch first checks that the weakly held host is still
     * alive and is an AccountRegisterActivity; if not, the tap is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.avt_cp_ajtf_button_next -> {
                val activity = this.weakActivity?.get()
                if (activity != null && activity.isAlive() && activity is AccountRegisterActivity) {
                    activity.moveJoinNickname(true)
                }
            }

            R.id.avt_cp_ajtf_tv_term_agree_service -> {
                val activity = this.weakActivity?.get()
                if (activity != null && activity.isAlive() && activity is AccountRegisterActivity) {
                    CommonTermsViewActivity.start(activity, TermsParcel("service"))
                }
            }

            R.id.avt_cp_ajtf_tv_term_agree_privacy -> {
                val activity = this.weakActivity?.get()
                if (activity != null && activity.isAlive() && activity is AccountRegisterActivity) {
                    // Unlike the service terms, the privacy parcel is built with an extra true
                    // argument.
                    CommonTermsViewActivity.start(activity, TermsParcel("privacy", true))
                }
            }
        }
    }

    override fun onCompleteViewBinding() {
        // The "check all" box pushes its own state onto both agreements and the next button.
        // Unchecking it clears both boxes and disables next, whatever their earlier state.
        this.binding?.avtCpAjtfCbTermsCheckAll?.setOnClickListener {
            val isChecked = this.binding?.avtCpAjtfCbTermsCheckAll?.isChecked ?: false
            this.binding?.avtCpAjtfCbTermsAgreeService?.isChecked = isChecked
            this.binding?.avtCpAjtfCbTermsAgreePrivacy?.isChecked = isChecked
            this.binding?.avtCpAjtfButtonNext?.isEnabled = isChecked
        }
        // "check all" and the next button follow whether both agreements are checked
        this.binding?.avtCpAjtfCbTermsAgreeService?.setOnClickListener {
            // Both boxes must be checked for this to be true; a missing binding counts as
            // unchecked through the elvis fallback. For example, with service checked and privacy
            // unchecked, the result is false, so "check all" is unchecked and next is disabled.
            val isChecked = (this.binding?.avtCpAjtfCbTermsAgreeService?.isChecked
                ?: false) && (this.binding?.avtCpAjtfCbTermsAgreePrivacy?.isChecked
                ?: false)
            this.binding?.avtCpAjtfCbTermsCheckAll?.isChecked = isChecked
            this.binding?.avtCpAjtfButtonNext?.isEnabled = isChecked
        }
        // Same rule as the service listener, so the result does not depend on which box was tapped
        // last.
        this.binding?.avtCpAjtfCbTermsAgreePrivacy?.setOnClickListener {
            val isChecked = (this.binding?.avtCpAjtfCbTermsAgreeService?.isChecked
                ?: false) && (this.binding?.avtCpAjtfCbTermsAgreePrivacy?.isChecked
                ?: false)
            this.binding?.avtCpAjtfCbTermsCheckAll?.isChecked = isChecked
            this.binding?.avtCpAjtfButtonNext?.isEnabled = isChecked
        }
        // terms
        this.binding?.avtCpAjtfTvTermAgreeService?.setOnClickListener(this)
        this.binding?.avtCpAjtfTvTermAgreePrivacy?.setOnClickListener(this)
        // next
        this.binding?.avtCpAjtfButtonNext?.setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = this.weakActivity?.get()
        if (activity != null && activity.isAlive() && activity is AccountRegisterActivity) {
            // The dialog exists only if the host was an alive AccountRegisterActivity at creation.
            // Otherwise it stays null and the dismiss calls below do nothing.
            this.loadingDialog = LoadingDialog(activity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any failure while dismissing is caught and logged, so fragment teardown still finishes.
        runCatching {
            this.loadingDialog?.dismiss()
            LogTracer.i { "$NAME -> LifeCycle -> onDestroy -> loadingDialog:dismiss" }
        }.onFailure {
            LogTracer.e { "$NAME -> onDestroy -> dismiss -> error -> ${it.message}" }
        }
    }

    override fun onStop() {
        super.onStop()
        // Dismissing here as well removes the dialog once the fragment is no longer visible,
        // before destruction.
        runCatching {
            this.loadingDialog?.dismiss()
            LogTracer.i { "$NAME -> LifeCycle -> onStop -> loadingDialog:dismiss" }
        }.onFailure {
            LogTracer.e { "$NAME -> onStop -> dismiss -> error -> ${it.message}" }
        }
    }
}
