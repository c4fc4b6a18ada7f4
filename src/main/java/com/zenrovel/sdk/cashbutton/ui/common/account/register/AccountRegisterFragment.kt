/*
 * Lobby screen of the register flow. It fills two texts from string resources, and its buttons
 * close the flow, start joining or start recovery by calling the host activity. Each click acts
 * only if the weakly held activity is still alive and is an AccountRegisterActivity. A
 * LoadingDialog is created in onCreate and dismissed in both onStop and onDestroy, with failures
 * logged.
 */
package com.zenrovel.sdk.cashbutton.ui.common.account.register

import android.os.Bundle
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.widget.dialog.LoadingDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyAccountRegisterFragmentBinding
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseFragment

class AccountRegisterFragment : AppBaseFragment<AvtcbLyAccountRegisterFragmentBinding>() {
    companion object {
        const val CODE: String = "00000"
        const val NAME: String = "AccountRegisterFragment"
        fun createInstance(): AccountRegisterFragment = AccountRegisterFragment()
    }


    override fun onCompleteViewBinding() {
        // Both resource strings pass through inAppPointName before they are displayed.
        binding?.avtCpArfTvActionClose?.text = getString(R.string.zenrovel_string_account_main_description).inAppPointName
        binding?.avtCpArfTvRecovery?.text = getString(R.string.zenrovel_string_account_recovery).inAppPointName
        binding?.avtCpArfIvActionClose?.setOnClickListener {
            // If the activity has been collected, is no longer alive, or is some other host, the
            // click does nothing.
            weakActivity?.get()?.let {
                if (it.isAlive() && it is AccountRegisterActivity) {
                    it.closeActivity()
                }
            }
        }
        binding?.avtCpArfButtonJoin?.setOnClickListener {
            weakActivity?.get()?.let {
                if (it.isAlive() && it is AccountRegisterActivity) {
                    // true makes the phone-verify step slide in from the right.
                    it.moveJoinPhoneVerity(true)
                }
            }
        }
        binding?.avtCpArfButtonRecovery?.setOnClickListener {
            weakActivity?.get()?.let {
                if (it.isAlive() && it is AccountRegisterActivity) {
                    it.moveRecovery(true)
                }
            }
        }
    }

    /**
     * It stays null if the activity was gone or not alive at onCreate, so both dismiss calls use
     * ?. to handle that case.
     */
    private var loadingDialog: LoadingDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        weakActivity?.get()?.let {
            if (it.isAlive()) {
                this.loadingDialog = LoadingDialog(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // runCatching keeps a failing dismiss from throwing out of the lifecycle callback; the
        // failure is only logged.
        kotlin.runCatching {
            this.loadingDialog?.dismiss()
            LogTracer.i { "AccountRegisterFragment -> LifeCycle -> onDestroy -> loadingDialog:dismiss" }
        }.onFailure {
            LogTracer.e { "AccountRegisterFragment -> onDestroy -> dismiss -> error -> ${it.message}" }
        }
    }

    override fun onStop() {
        super.onStop()
        // Dismissing on stop too means the dialog is not left showing while the fragment is off
        // screen; onDestroy dismisses it again.
        kotlin.runCatching {
            this.loadingDialog?.dismiss()
            LogTracer.i { "AccountRegisterFragment -> LifeCycle -> onStop -> loadingDialog:dismiss" }
        }.onFailure {
            LogTracer.e { "AccountRegisterFragment -> onStop -> dismiss -> error -> ${it.message}" }
        }
    }
}
