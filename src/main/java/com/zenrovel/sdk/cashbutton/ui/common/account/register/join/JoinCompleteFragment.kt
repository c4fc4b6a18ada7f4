/*
 * Finishes account registration by linking a new user. Once the view is bound, it posts a link
 * request built from the data held by the hosting AccountRegisterActivity, with a freshly
 * generated UUID as the recovery GUID. On success it stores the access token and loads the
 * profile; if the profile does not load, it saves the entered data locally. It then wires the
 * buttons and shows the stored provider user ID. The buttons copy that code, draft an email about
 * it, or close registration toward the offerwall tab. A single loading dialog, made in onCreate,
 * covers the request and is dismissed in several lifecycle callbacks.
 */
package com.zenrovel.sdk.cashbutton.ui.common.account.register.join

import com.zenrovel.sdk.cashbutton.support.ContextExtension.showToast
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.common.MessageTextHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.BottomTabMenuType
import com.zenrovel.sdk.cashbutton.core.entity.base.UserProviderType
import com.zenrovel.sdk.cashbutton.core.entity.network.request.account.ReqUserLink
import com.zenrovel.sdk.cashbutton.core.entity.network.response.account.ResUserLink
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.flow.Flower
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showDialog
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAccount
import com.zenrovel.sdk.cashbutton.core.widget.dialog.LoadingDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyAccountJoinCompleteFragmentBinding
import com.zenrovel.sdk.cashbutton.support.ContextExtension
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.account.register.AccountRegisterActivity
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseFragment
import com.zenrovel.sdk.cashbutton.ui.common.invite.InviteInputCodeActivity
import java.util.UUID

internal class JoinCompleteFragment : AppBaseFragment<AvtcbLyAccountJoinCompleteFragmentBinding>(), View.OnClickListener {
    /**
     * Null when the activity reference was missing at onCreate, and again after onDestroyView, so
     * every use goes through a safe call.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * The callback runs only after a successful link and a finished profile load; on failure it is
     * never invoked, so the UI work it carries is skipped.
     */
    private fun requestAccountLink(callback: () -> Unit) {
        val parentActivity = weakActivity?.get()
        // If the activity is gone, dead or not an AccountRegisterActivity, no request is sent and
        // the callback never runs.
        if (parentActivity != null && parentActivity.isAlive() && parentActivity is AccountRegisterActivity) {
            this.loadingDialog?.show()
            // Generated anew on each call; it is sent as recoveryGuid and, when the profile fails
            // to load, kept as providerUserID.
            val recoveryCode = UUID.randomUUID().toString()
            ApiAccount.postLink(
                reqEntity = ReqUserLink(
                    recoveryGuid = recoveryCode,
                    phoneNumber = parentActivity.phoneNumber,
                    phoneNumberVerified = true,
                    email = parentActivity.email,
                    emailVerified = null,
                    nickname = parentActivity.nickname,
                    gender = parentActivity.genderType,
                    birthDate = parentActivity.birthYear
                ),
                response = object : IEnvelopeCallback<ResUserLink> {
                    override fun onFailure(failure: EnvelopeFailure) {
                        // Both results act only while `available` holds; otherwise the loading
                        // dialog is left to the lifecycle callbacks to dismiss.
                        if (available) {
                            this@JoinCompleteFragment.loadingDialog?.dismiss()
                            // Dismissing the error dialog's action sends the user to the lobby via
                            // moveLobby(false).
                            failure.showDialog(parentActivity) { (parentActivity as AccountRegisterActivity).moveLobby(false) }
                        }
                    }

                    override fun onSuccess(success: ResUserLink) {
                        if (available) {
                            // The token is saved before getProfile runs, so it is already in place
                            // for that call.
                            PrefRepository.Account.accessToken = success.accessToken
                            AppDataStore.Account.getProfile { isLoaded, _ ->
                                // keep the entered registration data locally when the profile was not loaded
                                if (!isLoaded) {
                                    PrefRepository.Account.run {
                                        this.phoneNumber = (parentActivity as AccountRegisterActivity).phoneNumber
                                        this.phoneNumberVerified = true
                                        this.nickname = parentActivity.nickname
                                        this.birthYear = parentActivity.birthYear
                                        this.email = parentActivity.email
                                        this.providerUserID = recoveryCode
                                        this.providerType = UserProviderType.RECOVERY
                                    }
                                }
                                // Runs whether or not the profile loaded. The UI is wired first,
                                // then the sign-up event is sent under NAME, and the loading
                                // dialog is closed last.
                                callback()
                                Flower.signUp(tag = NAME)
                                this@JoinCompleteFragment.loadingDialog?.dismiss()
                            }
                        }
                    }
                }
            )
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.avt_cp_ajcf_button_clipboard -> {
                val parentActivity = weakActivity?.get()
                if (parentActivity != null && parentActivity.isAlive() && parentActivity is AccountRegisterActivity) {
                    val clipboard: ClipboardManager = parentActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // Copies whatever providerUserID holds now, which is the same value shown in
                    // the recovery-code text view.
                    val clip = ClipData.newPlainText("회원코드", PrefRepository.Account.providerUserID)
                    clipboard.setPrimaryClip(clip)
                    parentActivity.showToast("회원코드가 복사 되었습니다.")
                }
            }

            R.id.avt_cp_ajcf_button_email -> {
                val parentActivity = weakActivity?.get()
                if (parentActivity != null && parentActivity.isAlive() && parentActivity is AccountRegisterActivity) {
                    val emailIntent = Intent(Intent.ACTION_SENDTO)
                    emailIntent.type = "plain/Text"
                    // The mailto: data restricts ACTION_SENDTO to apps that handle email.
                    emailIntent.data = Uri.parse("mailto:")
                    PrefRepository.Account.run {
                        // A recipient is added only when a stored email exists; otherwise the user
                        // fills one in.
                        if (this.email.isNotEmpty()) {
                            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(this.email))
                        }
                    }
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, MessageTextHelper.makeRecoveryCodeEmailSubject(parentActivity))
                    emailIntent.putExtra(Intent.EXTRA_TEXT, MessageTextHelper.makeRecoveryCodeEmailBody(parentActivity))

                    // Wrapping the intent in a chooser lets the user pick the mail app. If no app
                    // can take it, a toast is shown instead of a crash.
                    try {
                        startActivity(Intent.createChooser(emailIntent, "메일보내기"))
                    } catch (e: ActivityNotFoundException) {
                        parentActivity.showToast("메일을 보낼 수 있는 앱이 필요합니다.")
                    }
                }
            }

            R.id.avt_cp_ajcf_button_complete -> {
                val parentActivity = weakActivity?.get()
                if (parentActivity != null && parentActivity.isAlive() && parentActivity is AccountRegisterActivity) {
                    // Ends registration and asks the activity to open the offerwall bottom tab.
                    parentActivity.closeActivity(BottomTabMenuType.OFFERWALL)
                }
            }
        }
    }

    override fun onCompleteViewBinding() {
        // The buttons get their listeners only inside the success callback, so they do nothing
        // until linking and the profile load have both finished.
        this@JoinCompleteFragment.requestAccountLink {
            // Skipped when the binding is already gone by the time the callback fires.
            binding?.run {
                this.avtCpAjcfButtonClipboard.setOnClickListener(this@JoinCompleteFragment)
                this.avtCpAjcfButtonEmail.setOnClickListener(this@JoinCompleteFragment)
                this.avtCpAjcfButtonComplete.setOnClickListener(this@JoinCompleteFragment)
                // The button label from the string resource is passed through inAppPointName
                // before display.
                this.avtCpAjcfButtonComplete.text = (getString(R.string.zenrovel_string_button_go_cash)).inAppPointName
                this.avtCpAjcfTvRecoveryCode.text = PrefRepository.Account.providerUserID
            }
            // When invites are enabled, the invite-code screen opens on top right after the
            // completion UI is filled in.
            if (AppConstants.Setting.App.invite.useInvite) {
                val parentActivity = weakActivity?.get()
                if (parentActivity != null && parentActivity.isAlive() && parentActivity is AccountRegisterActivity) {
                    InviteInputCodeActivity.start(parentActivity)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parentActivity = weakActivity?.get()
        if (parentActivity != null) {
            // Created once per fragment instance. After onDestroyView clears it, it is not rebuilt
            // unless onCreate runs again.
            loadingDialog = LoadingDialog(parentActivity)
        }
    }

    override fun onStop() {
        super.onStop()
        // Dismiss failures are caught and logged so they cannot break the lifecycle callback.
        runCatching {
            this.loadingDialog?.dismiss()
            LogTracer.i { "$NAME -> LifeCycle -> onStop -> loadingDialog:dismiss" }
        }.onFailure {
            LogTracer.e { "$NAME -> onStop -> dismiss -> error -> ${it.message}" }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        runCatching {
            this.loadingDialog?.dismiss()
            // Dropping the reference makes later dismiss and show calls no-ops, including the one
            // in onDestroy.
            this.loadingDialog = null
        }.onFailure {
            LogTracer.e { "AppRootFragment@onDestroyView::error: " + it.toString() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        runCatching {
            this.loadingDialog?.dismiss()
            LogTracer.i { "$NAME -> LifeCycle -> onDestroy -> loadingDialog:dismiss" }
        }.onFailure {
            LogTracer.e { "$NAME -> onDestroy -> dismiss -> error -> ${it.message}" }
        }
    }

    companion object {
        /**
         * Used as the tag for the sign-up event and as the prefix of this fragment's log messages.
         */
        internal const val NAME = "JoinCompleteFragment"
        internal const val CODE = "00000"

        fun createInstance(): JoinCompleteFragment {
            // Takes no arguments; all registration data is read from the hosting activity when the
            // request is made.
            return JoinCompleteFragment()
        }
    }
}
