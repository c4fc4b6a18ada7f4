/*
 * Shows the signed-in account's profile, read from PrefRepository, and sends taps on each field to
 * its own edit screen, the attendance helper, invite screen or account withdrawal. The companion
 * start launches it with a WindowStyleParcel that onCreate reads back to choose between a header
 * bar and a popup close button. onResume rebinds every field from PrefRepository, so values
 * changed in child screens appear on return, and later visibility rules there override earlier
 * ones. Withdrawal runs confirm dialog, ApiAccount.putWithDraw, clearing stored accounts,
 * FlowLogin, then withdrawAfter, which shows a completion dialog, signals Flower and finishes.
 */
package com.zenrovel.sdk.cashbutton.ui.common.profile

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.common.AttendanceMissionHelper
import com.zenrovel.sdk.cashbutton.core.common.MessageDialogHelper
import com.zenrovel.sdk.cashbutton.core.entity.LoginType
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.base.UserProviderType
import com.zenrovel.sdk.cashbutton.core.entity.base.WindowStyleType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.entity.parcel.WindowStyleParcel
import com.zenrovel.sdk.cashbutton.core.extension.extraParcel
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.extension.partnerAppName
import com.zenrovel.sdk.cashbutton.core.extension.showSnackBar
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.flow.Flower
import com.zenrovel.sdk.cashbutton.core.flow.FlowLogin
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAccount
import com.zenrovel.sdk.cashbutton.core.widget.dialog.MessageDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyProfileActivityBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension.makePhoneNumberFormat
import com.zenrovel.sdk.cashbutton.support.ViewExtension.compoundDrawablesWithIntrinsicBounds
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity
import com.zenrovel.sdk.cashbutton.ui.common.invite.InviteFriendMainActivity
import org.joda.time.DateTime

/**
 * Acts as the single click listener for all profile rows and dispatches on view id in onClick.
 */
class ProfileActivity : AppBaseActivity<AvtcbLyProfileActivityBinding>(), View.OnClickListener {
    override val activityTransitionType: ActivityTransitionType = ActivityTransitionType.NONE
    companion object {
        const val CODE = "00100"
        const val NAME = "ProfileActivity"

        /**
         * Returns without launching anything when CashButtonSetting.useModifyProfile is false,
         * only logging the skip.
         */
        internal fun start(activity: Activity, parcel: WindowStyleParcel) {
            if (!CashButtonSetting.useModifyProfile) {
                LogTracer.i { "ProfileActivity -> !ZenrovelSDK.useModifyProfile" }
                return
            }
            val intent = Intent(activity, ProfileActivity::class.java)
            // FLAG_ACTIVITY_CLEAR_TOP reuses a running instance and clears activities stacked
            // above it instead of opening a second profile screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // This key must match the one read by extraParcel in onCreate, or the window style is
            // lost and neither layout branch runs.
            intent.putExtra("parcel:window-style", parcel)
            // The when is used as an expression with no else branch, so it must cover every
            // WindowStyleType; both current styles map to the NONE transition.
            val transitionType = when (parcel.windowStyle) {
                WindowStyleType.POPUP -> ActivityTransitionType.NONE.value
                WindowStyleType.NORMAL -> ActivityTransitionType.NONE.value
            }
            activity.start(intent, transitionType, false)
        }
    }

    /**
     * Stays null when the extra is missing; then onCreate's else branch leaves header and popup
     * close at their layout defaults.
     */
    private var parcel: WindowStyleParcel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extra is read after super.onCreate, so binding is expected to exist by this point;
        // every access is still null-safe.
        this.parcel = this.extraParcel("parcel:window-style")
        when (this.parcel?.windowStyle) {
            WindowStyleType.POPUP -> {
                this.binding?.avtCpPaHeader?.toVisible(false)
                this.binding?.avtCpPaPopupClose?.toVisible(true)
            }

            WindowStyleType.NORMAL -> {
                this.binding?.avtCpPaHeader?.toVisible(true)
                this.binding?.avtCpPaPopupClose?.toVisible(false)
            }

            else -> Unit
        }
        // Invite Friend
        this.binding?.avtCpPaWrapInviteFriend?.toVisible(AppConstants.Setting.App.invite.useInvite)
        // View
        this.binding?.avtCpPaPopupClose?.setOnClickListener { this.finish() }
        // The header back action and the popup close button both just finish, whichever one the
        // window style made visible.
        this.binding?.avtCpPaHeader?.actionBack { this.finish() }
        // Event
        this.binding?.avtCpPaTvAge?.setOnClickListener(this)
        // Every row shares this activity as its listener, so a row added here also needs a
        // matching id branch in onClick.
        this.binding?.avtCpPaTvGender?.setOnClickListener(this)
        this.binding?.avtCpPaTvNickname?.setOnClickListener(this)
        this.binding?.avtCpPaTvAttendance?.setOnClickListener(this)
        this.binding?.avtCpPaTvPhoneNumber?.setOnClickListener(this)
        this.binding?.avtCpPaTvInviteFriend?.setOnClickListener(this)
        this.binding?.avtCpPaTvRecoveryCode?.setOnClickListener(this)
        this.binding?.avtCpPaTvEmailAddress?.setOnClickListener(this)
        this.binding?.avtCpPaTvAppName?.setOnClickListener(this)
        this.binding?.avtCpPaTvAccountWithdraw?.setOnClickListener(this)
    }

    /**
     * Rebinding here rather than in onCreate makes edits saved by the child profile screens show
     * once they return.
     */
    override fun onResume() {
        super.onResume()
        try {
            this.bindProfile()
        } catch (exception: Throwable) {
            LogTracer.i {
                "${this.NAME} -> onResume -> Exception { ${exception.message} }"
            }
        }
    }

    private fun bindProfile() {
        this.binding?.avtCpPaTvNickname?.text = PrefRepository.Account.nickname
        this.binding?.avtCpPaTvRecoveryCode?.text = PrefRepository.Account.providerUserID
        this.binding?.avtCpPaTvPhoneNumber?.text = PrefRepository.Account.phoneNumber.makePhoneNumberFormat()
        // An empty stored email shows the hint string in the row instead of blank text.
        this.binding?.avtCpPaTvEmailAddress?.text = PrefRepository.Account.email.ifEmpty { this.getString(R.string.zenrovel_string_enter_email_hint) }
        this.binding?.avtCpPaTvGender?.text = PrefRepository.Account.gender.toNameValue()
        // The raw birth year is set first so it stays shown if the age calculation below throws.
        this.binding?.avtCpPaTvAge?.text = PrefRepository.Account.birthYear
        try {
            // toInt throws NumberFormatException on an empty or non-numeric year, which the catch
            // turns back into the raw text.
            val birthYear = PrefRepository.Account.birthYear.toInt()
            val nowYear = DateTime.now().year
            // Counts age as year difference plus one, then truncates to the decade by integer
            // division: a difference of 34 gives 35, then 35 / 10 * 10 = 30.
            val birthAge = (nowYear - birthYear + 1) / 10 * 10
            // A result of 0 or below, for example a difference of 8 giving 9 / 10 * 10 = 0, or a
            // future birth year, falls back to the raw year.
            this.binding?.avtCpPaTvAge?.text = when (birthAge > 0) {
                true -> this.getString(R.string.zenrovel_string_generation_age).format(birthAge)
                else -> PrefRepository.Account.birthYear
            }
        } catch (exception: Exception) {
            this.binding?.avtCpPaTvAge?.text = PrefRepository.Account.birthYear
        }
        // The recovery link row and the withdraw row are shown only for the RECOVERY provider
        // type.
        this.binding?.avtCpPaLyAccountLinkRecovery?.visibility = when (PrefRepository.Account.providerType) {
            UserProviderType.RECOVERY -> View.VISIBLE
            else -> View.GONE
        }
        this.binding?.avtCpPaWrapAccountWithdraw?.visibility = when (PrefRepository.Account.providerType) {
            UserProviderType.RECOVERY -> View.VISIBLE
            else -> View.GONE
        }
        // CashButton Case
        if (CashButtonSetting.isCashButton.not()) {
            // Outside CashButton mode, attendance and withdraw stay hidden whatever the provider
            // type, overriding the visibility set just above.
            this.binding?.avtCpPaWrapAttendance?.visibility = View.GONE
            this.binding?.avtCpPaWrapAccountWithdraw?.visibility = View.GONE
        }
        // LoginType1 Case
        if (CashButtonSetting.loginType == LoginType.LOGIN_TYPE1) {
            LogTracer.i {
                """
                $activityName -> bindProfile {
                |   LoginType: LOGIN_TYPE1, 
                |   nickName: ${PrefRepository.Account.nickname}, 
                |   AppName: ${AppConstants.Setting.AppInfo.name}
                }
                """.trimIndent()
            }
            // For LOGIN_TYPE1 the code title uses the app-link label and the linked app row is
            // shown.
            this.binding?.avtCpPaTvCodeTitle?.text = this.getString(R.string.avt_cm_app_link_auth_code)
            // Falls back to partnerAppName when the configured app name is empty.
            this.binding?.avtCpPaTvAppName?.text = AppConstants.Setting.AppInfo.name.ifEmpty { this.partnerAppName() }
            this.binding?.avtCpPaTvEmailAddress?.compoundDrawablesWithIntrinsicBounds()
            // Removing the listener makes the email row inert; since this runs on every resume, it
            // overrides the listener set in onCreate each time.
            this.binding?.avtCpPaTvEmailAddress?.setOnClickListener(null)
            this.binding?.avtCpPaLyLinkApp?.visibility = View.VISIBLE
        }
        // LoginType3 Case
        if (CashButtonSetting.loginType == LoginType.LOGIN_TYPE3) {
            // LOGIN_TYPE3 hides the recovery link and invite rows, overriding the invite
            // visibility chosen from settings in onCreate.
            this.binding?.avtCpPaLyAccountLinkRecovery?.visibility = View.GONE
            this.binding?.avtCpPaWrapInviteFriend?.visibility = View.GONE
        }
    }

    private fun requestWithdraw() {
        // Callbacks come back asynchronously, so each one checks available before touching UI.
        ApiAccount.putWithDraw(object : IEnvelopeCallback<ResVoid> {
            override fun onFailure(failure: EnvelopeFailure) {
                // The failure dialog appears only while the screen is available and the activity
                // from weakActivity is present and isAlive; otherwise the failure is dropped.
                if (this@ProfileActivity.available) {
                    weakActivity?.get()?.let { activity ->
                        if (activity.isAlive()) {
                            MessageDialogHelper.confirm(activity, R.string.zenrovel_string_account_withdraw_fail_message).show()
                        }
                    }
                }
            }

            override fun onSuccess(success: ResVoid) {
                if (this@ProfileActivity.available) {
                    val activity = this@ProfileActivity
                    activity.weakActivity?.get()?.let { rootActivity ->
                        if (rootActivity.isAlive()) {
                            // Stored accounts are cleared before FlowLogin starts, so the login
                            // flow runs without the withdrawn account's data.
                            PrefRepository.getInstance().clearAccounts()
                            FlowLogin(object : FlowLogin.IFlowCallback {
                                override fun onFailure(failureType: FlowLogin.FlowLoginStatusType) {
                                    // Both paths check that this screen is still available before
                                    // calling withdrawAfter.
                                    if (activity.available) {
                                        // A failed re-login still completes the withdrawal, but
                                        // passes false so the confirm action also dismisses the
                                        // cash button; when the screen is gone nothing is
                                        // signalled here.
                                        activity.withdrawAfter(success = false)
                                    }
                                }

                                override fun onSuccess() {
                                    if (activity.available) {
                                        activity.withdrawAfter(success = true)
                                    } else {
                                        // The screen is gone, so no dialog is shown, but the
                                        // withdraw signal is still sent.
                                        Flower.withdraw()
                                    }
                                }
                            }).requestFlow(rootActivity)
                        }
                    }
                }
            }
        })
    }

    private fun withdrawAfter(success: Boolean) {
        // The completion message is formatted with a fixed name string as its argument, not the
        // configured app name.
        val message = getString(R.string.zenrovel_string_account_withdraw_complete_message, "캐시버튼")
        // Only pressing confirm acts: cashButtonDismiss runs first when re-login failed, then
        // Flower.withdraw, then the screen finishes.
        MessageDialogHelper.confirm(this@ProfileActivity, message) {
            when (success) {
                true -> Unit
                else -> Flower.cashButtonDismiss()
            }
            Flower.withdraw()
            this.finish()
        }.show()
    }

    override fun onClick(v: View?) {
        // With LOGIN_TYPE3, every row tap only shows a snackbar message and returns before the id
        // dispatch.
        if (CashButtonSetting.loginType == LoginType.LOGIN_TYPE3) {
            this.showSnackBar("해당 기능은 본앱에서 이용하실 수 있습니다.")
            return
        }
        when (v?.id) {
            R.id.avt_cp_pa_tv_nickname -> ProfileNicknameActivity.start(this)
            R.id.avt_cp_pa_tv_recovery_code -> ProfileRecoveryActivity.start(this)
            R.id.avt_cp_pa_tv_phone_number -> ProfilePhoneAuthActivity.start(this)
            R.id.avt_cp_pa_tv_email_address -> ProfileEmailActivity.start(this)
            R.id.avt_cp_pa_tv_app_name -> ProfileAppLinkActivity.start(this)
            R.id.avt_cp_pa_tv_gender -> ProfileGenderActivity.start(this)
            R.id.avt_cp_pa_tv_age -> ProfileAgeActivity.start(this)
            // Attendance opens through AttendanceMissionHelper instead of starting a profile
            // sub-activity.
            R.id.avt_cp_pa_tv_attendance -> AttendanceMissionHelper.show(this@ProfileActivity)
            R.id.avt_cp_pa_tv_invite_friend -> InviteFriendMainActivity.start(this)
            R.id.avt_cp_pa_tv_account_withdraw -> {
                // The dialog is not cancelable, so only its two buttons close it; withdrawal
                // starts only from the positive button.
                MessageDialog.create(this).apply {
                    cancelable(false)
                    message(getString(R.string.zenrovel_string_account_withdraw_confirm_message).inAppPointName)
                    positive(textRes = R.string.zenrovel_string_button_withdraw,
                        callback = object : MessageDialog.IDialogEvent {
                            override fun onCallback(dialog: DialogInterface) {
                                // The confirm dialog is dismissed before the network call, so
                                // later result dialogs don't stack on it.
                                dialog.dismiss()
                                requestWithdraw()
                            }
                        })
                    negative(textRes = R.string.zenrovel_string_button_cancel,
                        callback = object : MessageDialog.IDialogEvent {
                            override fun onCallback(dialog: DialogInterface) {
                                dialog.dismiss()
                            }
                        })
                }.show()
            }
        }
    }

}
