/*
 * Drives the "more" tab of the dashboard: the guest or member account header, the notification,
 * cash pop and screen toggles, links to other screens, and restoring hidden offer-wall items.
 * onCompleteViewBinding wires labels and click routing, then viewBaseProfileBind shows the account
 * views and picks one of two toggle layouts depending on CashButtonSetting.isHaruWeatherApp. Each
 * toggle listener checks permissions through NotifyHelper, stores the outcome in PrefRepository
 * preferences (Account, NotificationBar, CashScreen), starts or stops the matching service, and
 * turns switches back off on refusal. onResume reconciles switches with permissions that may have
 * changed while the screen was away, and broadcast actions refresh the balance or re-run the
 * account binding. The parent activity is reached through weak references, so most handlers simply
 * return once it is gone.
 */
package com.zenrovel.sdk.cashbutton.ui.common.more

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.CompoundButton
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.zenvitec.BenefitBehavior
import com.zenrovel.sdk.cashbutton.core.common.AgeVerifyHelper
import com.zenrovel.sdk.cashbutton.core.common.AttendanceMissionHelper
import com.zenrovel.sdk.cashbutton.core.common.MessageDialogHelper
import com.zenrovel.sdk.cashbutton.core.common.NotifyHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.UserProviderType
import com.zenrovel.sdk.cashbutton.core.entity.base.WindowStyleType
import com.zenrovel.sdk.cashbutton.core.entity.parcel.WindowStyleParcel
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.extension.partnerAppName
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.extension.showSnackBar
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.core.flow.FlowerBroadcast
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository.Account
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository.CashScreen
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository.NotificationBar
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository.OfferWall
import com.zenrovel.sdk.cashbutton.core.service.CashNotifyService
import com.zenrovel.sdk.cashbutton.core.widget.dialog.ChannelTalkAllowDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyMainMoreFragmentBinding
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.account.register.AccountRegisterActivity
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootActivity
import com.zenrovel.sdk.cashbutton.ui.common.channeltalk.ChannelTalkWebViewActivity
import com.zenrovel.sdk.cashbutton.ui.common.contact.ContactListActivity
import com.zenrovel.sdk.cashbutton.ui.common.faq.FaqActivity
import com.zenrovel.sdk.cashbutton.ui.common.license.LicenseActivity
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity
import com.zenrovel.sdk.cashbutton.ui.common.main.MainBaseFragment
import com.zenrovel.sdk.cashbutton.ui.common.notice.NoticeListActivity
import com.zenrovel.sdk.cashbutton.ui.common.permission.AvtNotifyPermissionActivity
import com.zenrovel.sdk.cashbutton.ui.common.profile.ProfileActivity
import com.zenrovel.sdk.cashbutton.ui.common.terms.TermsListActivity

/**
 * 부모 액티비티 : AvtDashBoardMainActivity
 */
internal class MoreMainFragment : MainBaseFragment<AvtcbLyMainMoreFragmentBinding>(), View.OnClickListener {

    /**
     * createInstance passes no arguments; everything the screen shows is read from preferences and
     * settings at binding time.
     */
    companion object {
        const val NAME = "MoreMainFragment"
        internal const val CODE = "00000"
        fun createInstance(): MoreMainFragment {
            return MoreMainFragment()
        }
    }

    /**
     * In-memory copy of OfferWall.hiddenItems. onResume reloads it and the restore button empties
     * it; whether it is empty picks the restore button's background and which snack bar message is
     * shown.
     */
    private var hiddenItems: Array<String> = arrayOf()

    /**
     * Requests the overlay permission the cash pop needs and applies the answer. The callback may
     * run after the user returns from system settings, so it reads the weak parent reference again
     * instead of reusing the one taken here. Assigning isChecked on a switch fires its
     * OnCheckedChangeListener whenever the value actually changes, so these assignments can
     * re-enter the switch handlers below.
     */
    fun checkOverLayPermissionForPop() {
        val parentActivity: AvtDashBoardMainActivity = weakParentActivity?.get() ?: return
        BenefitBehavior.requestCashPopOverlayPermission(parentActivity) { isGranted: Boolean, isFromSetting: Boolean ->
            LogTracer.i { "checkOverLayPermissionForPop -> isGranted: $isGranted, isFromSetting: $isFromSetting" }
            // The activity may have been destroyed while the permission flow was open; in that
            // case the result is dropped.
            val _parentActivity = weakParentActivity?.get() ?: return@requestCashPopOverlayPermission
            if (CashButtonSetting.isHaruWeatherApp && isGranted) {
                binding?.avtCpMmfSwitchHaruNotifyService?.isChecked = true
            }
            // When the answer came from the settings screen, nothing is started here; the flag
            // makes onResume re-read the overlay permission and set the cash pop switch from it.
            _parentActivity.isLandingCheckPermission = isFromSetting
            binding?.avtCpMmfSwitchCashpopService?.isChecked = isGranted
            if (!isFromSetting) {
                if (isGranted) {
                    if (CashButtonSetting.isHaruWeatherApp) {
                        BenefitBehavior.startCashPopService(_parentActivity)
                        return@requestCashPopOverlayPermission
                    }
                    // Outside Haru mode a granted overlay starts the service only while the
                    // notification bar consent is on; with that consent off the switch still shows
                    // on but no service is started.
                    if (Account.allowNotificationBar) {
                        BenefitBehavior.startCashPopService(_parentActivity)
                    }
                } else {
                    BenefitBehavior.stopCashPopService(_parentActivity)
                }
            }
        }
    }

    /**
     * runCatching discards any failure while changing the background, so a missing view never
     * breaks onResume or the restore click. One drawable is used when hidden items exist and
     * another when the list is empty.
     */
    private fun hiddenOfferWallRestoreButtonConditionCheck() {
        kotlin.runCatching {
            binding?.avtCpMmfBtHideOfferwallRestore?.setBackgroundResource(
                if (hiddenItems.isNotEmpty()) R.drawable.avtcb_shp_rt_0091ea_r4 else R.drawable.avtcb_shp_rt_ced4db_r4
            )
        }
    }

    /**
     * Only one toggle layout is active at a time; each branch also attaches its own set of
     * listeners.
     */
    private fun notificationViewBinding() {
        when (CashButtonSetting.isHaruWeatherApp) {
            true -> viewBindNotificationForHaruWeather()
            false -> viewBindNotification()
        }
    }

    /**
     * Shows guest or member views, the cash pop row, and the toggle layout, then runs a
     * first-launch notification check once. It is called from onCompleteViewBinding and again on
     * sign-up and profile-update broadcasts, so everything here must tolerate repeated calls:
     * listeners are replaced, not added, and the one-time part is guarded by
     * NotificationBar.initialize.
     */
    private fun viewBaseProfileBind() {
        when (Account.providerType) {
            UserProviderType.GUEST -> {
                binding?.avtCpMmfLyAccountGuest?.visibility = View.VISIBLE
                binding?.avtCpMmfCyAccountMember?.visibility = View.GONE
            }

            UserProviderType.KAKAO,
            UserProviderType.DIRECT,
            UserProviderType.RECOVERY -> {
                binding?.avtCpMmfLyAccountGuest?.visibility = View.GONE
                binding?.avtCpMmfCyAccountMember?.visibility = View.VISIBLE
                // The profile image is shown only when nickname display is enabled, matching the
                // nickname text below.
                binding?.avtCpMmfIvAccountMemberProfileImage?.toVisible(AppConstants.Setting.AppInfo.isShowNickName)
                // Text source: the stored nickname when isShowNickName is true; otherwise the
                // configured app name, falling back to the context's partnerAppName when that name
                // is empty. For example, isShowNickName false with an empty configured name shows
                // partnerAppName().
                @Suppress("IfThenToElvis")
                binding?.avtCpMmfTvAccountMemberNickname?.text =
                    if (AppConstants.Setting.AppInfo.isShowNickName) {
                        Account.nickname
                    } else {
                        //앱닉네임설정이 안되었을경우 앱이름으로 설정
                        if (AppConstants.Setting.AppInfo.name.isEmpty()) {
                            context?.partnerAppName()
                        } else {
                            AppConstants.Setting.AppInfo.name
                        }
                    }
            }

            else -> {}
        }
        // The cash pop row appears only when usePopPopBox is true; any other value hides it.
        binding?.avtCpMmfLyCashpopService?.visibility = when (BenefitBehavior.usePopPopBox) {
            true -> View.VISIBLE
            else -> View.GONE
        }

        // The toggles are bound and their listeners attached before the first-launch check below,
        // so the isChecked assignments in that check run the switch handlers.
        this.notificationViewBinding()
        LogTracer.i { "viewBaseProfileBind -> notificationViewBinding" }

        val parentActivity: AvtDashBoardMainActivity = weakParentActivity?.get() ?: return
        // First-launch block outside Haru mode. With the notification bar feature enabled and post
        // permission already granted, the switch and consent are turned on; setting a switch that
        // was off also runs viewBindNotificationSwitchChanged, which starts CashNotifyService.
        if (!NotificationBar.initialize && (CashButtonSetting.isHaruWeatherApp.not())) {
            if (AppConstants.Setting.NotificationBar.use) {
                when (NotifyHelper.checkAllowPostNotifyPermission(parentActivity)) {
                    true -> {
                        binding?.avtCpMmfSwitchNotifyService?.isChecked = true
                        Account.allowNotificationBar = true
                    }

                    else -> {
                        // Only an explicit false from startCheckBuildSdkVersion falls back to the
                        // system notification check; true or null leaves the decision to the
                        // permission activity.
                        if (AvtNotifyPermissionActivity.startCheckBuildSdkVersion(parentActivity) == false) {
                            NotifyHelper.checkAllowSystemNotification(parentActivity) { isGranted: Boolean ->
                                when (isGranted) {
                                    true -> {
                                        Account.allowNotificationBar = true
                                    }

                                    else -> {
                                        binding?.avtCpMmfSwitchNotifyService?.isChecked = false
                                        binding?.avtCpMmfSwitchCashpopService?.isChecked = false
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Set regardless of outcome, including when the feature is disabled or a permission
            // prompt is still open, so the block never runs again.
            NotificationBar.initialize = true
        }
    }

    /**
     * Standard layout: shows the notification row and hides both Haru rows. Each switch gets its
     * stored value before its listener is attached, so the initial assignment does not run a
     * handler.
     */
    private fun viewBindNotification() {
        LogTracer.i { "viewBindNotification" }
        binding?.avtCpMmfLyNotifyService?.toVisible(true)
        binding?.avtCpMmfLyHaruNotifyService?.toVisible(false)
        binding?.avtCpMmfLyHaruFullNotifyService?.toVisible(false)
        binding?.avtCpMmfSwitchNotifyService?.isChecked = Account.allowNotificationBar
        binding?.avtCpMmfSwitchNotifyService?.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean -> viewBindNotificationSwitchChanged(this, isChecked) }

        binding?.avtCpMmfSwitchCashpopService?.isChecked = Account.allowCashPopNotificationBar
        binding?.avtCpMmfSwitchCashpopService?.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean -> viewBindCashPopSwitchChanged(this, isChecked) }

        // The screen row is hidden unless screenAvailable is true.
        binding?.avtCpMmfLyScreenService?.visibility = when (CashButtonSetting.cashScreenBehavior.screenAvailable) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        // When the screen feature is unavailable the screen switch gets no value and no listener.
        if (CashButtonSetting.cashScreenBehavior.screenAvailable) {
            binding?.avtCpMmfSwitchScreenService?.isChecked = CashButtonSetting.cashScreenBehavior.isOn()
            binding?.avtCpMmfSwitchScreenService?.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean -> viewBindScreenSwitchChanged(this, isChecked) }
        }
    }

    /**
     * Handles the standard notification switch. Turning it on with post permission granted stores
     * consent and starts CashNotifyService at once. Otherwise the permission activity is tried; if
     * it was not started, the system notification check runs, and a grant stores consent only
     * (onResume later starts the service), while a refusal turns both the notification and cash
     * pop switches off. Turning it off asks for confirmation first whenever cash pop or screen is
     * on.
     */
    private fun viewBindNotificationSwitchChanged(moreMainFragment: MoreMainFragment, isChecked: Boolean) {
        val parentActivity: AvtDashBoardMainActivity = moreMainFragment.weakParentActivity?.get() ?: return
        when (isChecked) {
            true -> when (NotifyHelper.checkAllowPostNotifyPermission(parentActivity)) {
                true -> {
                    // real apply
                    Account.allowNotificationBar = true
                    CashNotifyService.start(parentActivity)
                }

                else -> {
                    when (AvtNotifyPermissionActivity.startCheckBuildSdkVersion(parentActivity)) {
                        // A true from startCheckBuildSdkVersion, or null, ends here; the
                        // permission activity takes over the flow.
                        false -> NotifyHelper.checkAllowSystemNotification(parentActivity) { isGranted: Boolean ->
                            when (isGranted) {
                                true -> {
                                    // real apply
                                    Account.allowNotificationBar = true
                                }
                                else -> {
                                    moreMainFragment.binding?.avtCpMmfSwitchNotifyService?.isChecked = false
                                    moreMainFragment.binding?.avtCpMmfSwitchCashpopService?.isChecked = false
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }
            false -> {
                // 캐시팝 또는 스크린이 켜져 있으면 확인 창을 띄운다
                when (Account.allowCashPopNotificationBar || CashButtonSetting.cashScreenBehavior.isOn()) {
                    true -> {
                        // The message is formatted with the SDK name before the confirm/cancel
                        // dialog is built.
                        val message: String = moreMainFragment.getString(R.string.zenrovel_string_cashpop_service_trun_off_message, CashButtonSetting.SDK_NAME)
                        MessageDialogHelper.determine(parentActivity, message,
                            R.string.zenrovel_string_button_confirm,
                            R.string.zenrovel_string_button_cancel,
                            {
                                //스크린 푸시, 켬 푸시 상태 OFF
                                CashScreen.isOn = false
                                // Confirming switches the notification bar off together with
                                // everything that depends on it.
                                Account.allowNotificationBar = false
                                CashNotifyService.stop(parentActivity)
                                // Setting these switches to false runs their own off handlers if
                                // they were on, which stop the screen service and the cash pop
                                // service and clear the cash pop consent.
                                moreMainFragment.binding?.avtCpMmfSwitchScreenService?.isChecked = false
                                moreMainFragment.binding?.avtCpMmfSwitchCashpopService?.isChecked = false
                            },
                            { moreMainFragment.binding?.avtCpMmfSwitchNotifyService?.isChecked = true }).show()
                    }

                    else -> {
                        // Nothing depends on the notification bar, so it is turned off without
                        // asking.
                        Account.allowNotificationBar = false
                        CashNotifyService.stop(parentActivity)
                    }
                }
            }
        }
    }

    /**
     * Handles the standard cash pop switch. Turning it on goes through
     * NotifyHelper.checkAllowNotificationToCashPop, whose callback reports post permission and
     * system notification separately; only when both are allowed does the age check run, followed
     * by the overlay request in checkOverLayPermissionForPop. Turning it off clears the cash pop
     * consent and stops the service.
     */
    private fun viewBindCashPopSwitchChanged(moreMainFragment: MoreMainFragment, isChecked: Boolean) {
        val currentActivity: AvtDashBoardMainActivity = moreMainFragment.weakParentActivity?.get() ?: return
        when (isChecked) {
            true -> {
                NotifyHelper.checkAllowNotificationToCashPop(currentActivity) { allowPostNotifyPermission: Boolean, allowSystemNotification: Boolean ->
                    LogTracer.i { "viewBindCashPopSwitchChanged -> allowPostNotifyPermission: $allowPostNotifyPermission, allowSystemNotification: $allowSystemNotification" }
                    // The helper may have changed Account.allowNotificationBar, so the
                    // notification switch is synced to it; assigning only on a difference avoids
                    // running that switch's handler needlessly.
                    if (moreMainFragment.binding?.avtCpMmfSwitchNotifyService?.isChecked != Account.allowNotificationBar) {
                        moreMainFragment.binding?.avtCpMmfSwitchNotifyService?.isChecked = Account.allowNotificationBar
                    }
                    when (allowPostNotifyPermission) {
                        true -> when (allowSystemNotification) {
                            // A failed age verification turns the cash pop switch back off, which
                            // runs this method's off branch.
                            true -> AgeVerifyHelper.ageVerify(currentActivity) { isVerified ->
                                if (isVerified) {
                                    moreMainFragment.checkOverLayPermissionForPop()
                                } else {
                                    moreMainFragment.binding?.avtCpMmfSwitchCashpopService?.isChecked = false
                                }
                            }
                            else -> {
                                // With post permission but system notifications still blocked,
                                // both switches are shown on rather than reset.
                                moreMainFragment.binding?.avtCpMmfSwitchNotifyService?.isChecked = true
                                moreMainFragment.binding?.avtCpMmfSwitchCashpopService?.isChecked = true
                            }
                        }
                        else -> moreMainFragment.binding?.avtCpMmfSwitchCashpopService?.isChecked = false
                    }
                }
            }

            else -> {
                LogTracer.i { "viewBindCashPopSwitchChanged -> off" }
                Account.allowCashPopNotificationBar = false
                BenefitBehavior.stopCashPopService(currentActivity)
            }
        }
    }

    /**
     * Handles the screen switch. On: after NotifyHelper.checkAllowNotificationToScreen, the
     * notification switch is synced, and the screen service is started only if notification
     * consent is on, otherwise stopped. Both branches end by copying cashScreenBehavior.isOn()
     * back to the switch, so it shows the real service state.
     */
    private fun viewBindScreenSwitchChanged(moreMainFragment: MoreMainFragment, isChecked: Boolean) {
        val currentActivity: AvtDashBoardMainActivity = moreMainFragment.weakParentActivity?.get() ?: return
        when (isChecked) {
            true -> {
                NotifyHelper.checkAllowNotificationToScreen(currentActivity) { isGranted: Boolean ->
                    if (moreMainFragment.binding?.avtCpMmfSwitchNotifyService?.isChecked != Account.allowNotificationBar) {
                        moreMainFragment.binding?.avtCpMmfSwitchNotifyService?.isChecked = Account.allowNotificationBar
                    }
                    if (Account.allowNotificationBar) {
                        CashButtonSetting.cashScreenBehavior.startCashScreenService(currentActivity)
                    } else {
                        CashButtonSetting.cashScreenBehavior.stopCashScreenService(currentActivity)
                    }
                    // Example: notification consent off, so the service is stopped, isOn() is
                    // false, and the switch flips back to off, re-entering this method with false
                    // and stopping the service again.
                    moreMainFragment.binding?.avtCpMmfSwitchScreenService?.isChecked = CashButtonSetting.cashScreenBehavior.isOn()
                }
            }

            else -> {
                CashButtonSetting.cashScreenBehavior.stopCashScreenService(currentActivity)
                moreMainFragment.binding?.avtCpMmfSwitchScreenService?.isChecked = CashButtonSetting.cashScreenBehavior.isOn()
            }
        }
    }

    /**
     * Haru layout: hides the standard notification row and shows both Haru rows. When
     * useHaruNotification is disabled in settings, the three Haru-related preferences are forced
     * off before the switches read them, so all three appear off.
     */
    private fun viewBindNotificationForHaruWeather() {
        LogTracer.e { "viewBindNotificationForHaruWeather" }
        binding?.avtCpMmfLyNotifyService?.toVisible(false)
        binding?.avtCpMmfLyHaruNotifyService?.toVisible(true)
        binding?.avtCpMmfLyHaruFullNotifyService?.toVisible(true)

        if (!AppConstants.Setting.NotificationBar.useHaruNotification) {
            NotificationBar.useCash = false
            NotificationBar.useCashNotify = false
            Account.allowCashPopNotificationBar = false

            // Broadcast after the preferences change so observers of the receivable balance redraw
            // with the new flags.
            FlowerBroadcast.updatedReceivableBalance()
        }

        // Values are assigned before listeners, as in viewBindNotification, so binding does not
        // run a handler.
        binding?.avtCpMmfSwitchHaruNotifyService?.isChecked = NotificationBar.useCash
        binding?.avtCpMmfSwitchHaruNotifyService?.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean -> viewBindHaruNotifySwitchChanged(this, isChecked) }

        binding?.avtCpMmfSwitchHaruCashFullNotifyService?.isChecked = NotificationBar.useCashNotify
        binding?.avtCpMmfSwitchHaruCashFullNotifyService?.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean -> viewBindHaruCashFullSwitchChanged(this, isChecked) }

        binding?.avtCpMmfSwitchCashpopService?.isChecked = Account.allowCashPopNotificationBar
        binding?.avtCpMmfSwitchCashpopService?.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean -> viewBindHaruCashPopSwitchChanged(this, isChecked) }
    }

    /**
     * Handles the Haru notify switch, whose preference is NotificationBar.useCash. Turning it on
     * runs a helper first; inside its callback, a disabled useHaruNotification reverts the switch,
     * granted post permission stores useCash and broadcasts, and otherwise the system notification
     * check runs. A NullPointerException while updating the switch is logged and closes the parent
     * activity.
     */
    private fun viewBindHaruNotifySwitchChanged(moreMainFragment: MoreMainFragment, isChecked: Boolean) {
        val parentActivity: AvtDashBoardMainActivity = moreMainFragment.weakParentActivity?.get() ?: return
        when (isChecked) {
            true -> NotifyHelper.checkHaruAllowNotificationToUseCash(parentActivity) {
                if (AppConstants.Setting.NotificationBar.useHaruNotification) {
                    when (NotifyHelper.checkAllowPostNotifyPermission(parentActivity)) {
                        true -> try {
                            // The switch is already on here, so this assignment does not fire the
                            // listener again.
                            moreMainFragment.binding?.avtCpMmfSwitchHaruNotifyService?.isChecked = true
                            NotificationBar.useCash = true
                            FlowerBroadcast.updatedReceivableBalance()
                        } catch (e: NullPointerException) {
                            LogTracer.e { "viewBindHaruNotifySwitchChanged -> useCash NullPointerException" }
                            parentActivity.actionClose()
                        }
                        else -> {
                            // The grant value passed to this callback is not read; the switch is
                            // turned off in every case, so the user has to toggle again after
                            // granting.
                            NotifyHelper.checkAllowSystemNotification(parentActivity) {
                                kotlin.runCatching {
                                    moreMainFragment.binding?.avtCpMmfSwitchHaruNotifyService?.isChecked = false
                                }.onFailure {
                                    LogTracer.e { "viewBindHaruNotifySwitchChanged -> useCash false NullPointerException" }
                                    parentActivity.actionClose()
                                }
                            }
                        }
                    }
                } else {
                    try {
                        moreMainFragment.binding?.avtCpMmfSwitchHaruNotifyService?.isChecked = false
                    } catch (e: NullPointerException) {
                        LogTracer.e { "viewBindHaruNotifySwitchChanged -> useCash false NullPointerException" }
                        parentActivity.actionClose()
                    }
                }
            }

            // 공지형 푸시는 수신동의만 처리
            else -> {
                // Turning it off only clears the consent and broadcasts; no service is stopped.
                NotificationBar.useCash = false
                FlowerBroadcast.updatedReceivableBalance()
            }
        }
    }

    /**
     * Same flow as viewBindHaruNotifySwitchChanged, applied to the full-notify switch and the
     * NotificationBar.useCashNotify preference.
     */
    private fun viewBindHaruCashFullSwitchChanged(moreMainFragment: MoreMainFragment, isChecked: Boolean) {
        val parentActivity: AvtDashBoardMainActivity = moreMainFragment.weakParentActivity?.get() ?: return
        when (isChecked) {
            true -> NotifyHelper.checkHaruAllowNotificationToUseCashNotify(parentActivity) {
                if (AppConstants.Setting.NotificationBar.useHaruNotification) {
                    when (NotifyHelper.checkAllowPostNotifyPermission(parentActivity)) {
                        true -> try {
                            moreMainFragment.binding?.avtCpMmfSwitchHaruCashFullNotifyService?.isChecked = true
                            NotificationBar.useCashNotify = true
                            FlowerBroadcast.updatedReceivableBalance()
                        } catch (e: NullPointerException) {
                            LogTracer.e { "viewBindHaruCashFullSwitchChanged -> useCashNotify NullPointerException" }
                            parentActivity.actionClose()
                        }
                        else -> {
                            NotifyHelper.checkAllowSystemNotification(parentActivity) {
                                kotlin.runCatching {
                                    moreMainFragment.binding?.avtCpMmfSwitchHaruCashFullNotifyService?.isChecked = false
                                }.onFailure {
                                    LogTracer.e { "viewBindHaruCashFullSwitchChanged -> useCashNotify false NullPointerException" }
                                    parentActivity.actionClose()
                                }
                            }
                        }
                    }
                } else {
                    try {
                        moreMainFragment.binding?.avtCpMmfSwitchHaruCashFullNotifyService?.isChecked = false
                    } catch (e: NullPointerException) {
                        LogTracer.e { "viewBindHaruCashFullSwitchChanged -> useCashNotify false NullPointerException" }
                        parentActivity.actionClose()
                    }
                }
            }

            // 공지형 푸시는 수신동의만 처리
            else -> {
                NotificationBar.useCashNotify = false
                FlowerBroadcast.updatedReceivableBalance()
            }
        }
    }

    /**
     * Haru cash pop switch: gated on useHaruNotification and post permission like the other Haru
     * switches, then age verification and the overlay request. In Haru mode the overlay callback
     * starts the cash pop service directly without checking notification bar consent.
     */
    private fun viewBindHaruCashPopSwitchChanged(moreMainFragment: MoreMainFragment, isChecked: Boolean) {
        val parentActivity: AvtDashBoardMainActivity = moreMainFragment.weakParentActivity?.get() ?: return
        when (isChecked) {
            true -> NotifyHelper.checkHaruAllowNotificationToCashPop(parentActivity) {
                if (AppConstants.Setting.NotificationBar.useHaruNotification) {
                    when (NotifyHelper.checkAllowPostNotifyPermission(parentActivity)) {
                        true -> AgeVerifyHelper.ageVerify(parentActivity) { isVerified ->
                            if (isVerified) {
                                moreMainFragment.checkOverLayPermissionForPop()
                            } else {
                                moreMainFragment.binding?.avtCpMmfSwitchCashpopService?.isChecked = false
                            }
                        }
                        else -> {
                            // As in the other Haru handlers, the switch goes off whatever the user
                            // chose in the system notification check.
                            NotifyHelper.checkAllowSystemNotification(parentActivity) {
                                kotlin.runCatching {
                                    moreMainFragment.binding?.avtCpMmfSwitchCashpopService?.isChecked = false
                                }.onFailure {
                                    LogTracer.e { "viewBindHaruCashPopSwitchChanged -> cashPop false NullPointerException" }
                                    parentActivity.actionClose()
                                }
                            }
                        }
                    }
                } else {
                    try {
                        moreMainFragment.binding?.avtCpMmfSwitchCashpopService?.isChecked = false
                    } catch (e: NullPointerException) {
                        LogTracer.e { "viewBindHaruCashPopSwitchChanged -> cashPop false NullPointerException" }
                        parentActivity.actionClose()
                    }
                }
            }

            else -> {
                // Turning it off clears allowCashPopNotificationBar and stops the service, like
                // the non-Haru off path.
                Account.allowCashPopNotificationBar = false
                BenefitBehavior.stopCashPopService(parentActivity)
            }
        }
    }

    //#### Override Function ##################################################################################
    override fun onCompleteViewBinding() {
        // Shows a fixed version label.
        binding?.avtCpMmfTvVersionName?.text = "V2.1.0.229"
        // The start-authentication text is passed through the inAppPointName extension before
        // display.
        binding?.avtCpMmfTvAccountGuestAuthenticate?.text = this.getString(R.string.zenrovel_string_start_account_authenticate).inAppPointName
        // Every clickable view routes to onClick through this fragment; the guest name and the
        // authenticate text share one branch there.
        binding?.avtCpMmfTvAccountGuestName?.setOnClickListener(this)
        binding?.avtCpMmfTvAccountGuestAuthenticate?.setOnClickListener(this)
        binding?.avtCpMmfTvNotice?.setOnClickListener(this)
        binding?.avtCpMmfTvTerms?.setOnClickListener(this)
        binding?.avtCpMmfTvLicense?.setOnClickListener(this)
        binding?.avtCpMmfTvFaq?.setOnClickListener(this)
        binding?.avtCpMmfTvContactReward?.setOnClickListener(this)
        binding?.avtCpMmfLySuggestion?.setOnClickListener(this)
        binding?.avtCpMmfTvLinkedMyProfile?.setOnClickListener(this)
        binding?.avtCpMmfLyAttendanceMission?.setOnClickListener(this)
        binding?.avtCpMmfTvContactCashButton?.setOnClickListener(this)
        binding?.avtCpMmfBtHideOfferwallRestore?.setOnClickListener(this)

        // All three labels are formatted with the same fixed literal as their single argument.
        binding?.avtCpMmfTvScreenService?.text = String.format(this.getString(R.string.zenrovel_string_screen_service), "캐시버튼")
        binding?.avtCpMmfTvCashpopService?.text = String.format(this.getString(R.string.zenrovel_string_cashpop_service), "캐시버튼")
        binding?.avtCpMmfTvContactCashButton?.text = String.format(this.getString(R.string.zenrovel_string_contact_cash_button), "캐시버튼")
        // The header close action is wired only if the parent exists at this moment; the lambda
        // holds that activity directly rather than through the weak reference.
        val parentActivity = this.weakParentActivity?.get()
        if (parentActivity != null) {
            binding?.avtCpMmfHeader?.actionClose { parentActivity.actionClose() }
        }
        // The profile link and the attendance mission row are mutually exclusive: exactly one is
        // visible, chosen by useModifyProfile.
        binding?.avtCpMmfLyLinkedMyProfile?.visibility = when (CashButtonSetting.useModifyProfile) {
            true -> View.VISIBLE
            else -> View.GONE
        }
        binding?.avtCpMmfLyAttendanceMission?.visibility = when (CashButtonSetting.useModifyProfile.not()) {
            true -> View.VISIBLE
            else -> View.GONE
        }
        // 밑줄
        val contactString = this.getString(R.string.zenrovel_string_contact)
        val contactSpannableString = SpannableString(contactString)
        // The underline spans the whole string, from index 0 to its length, with no span flags.
        contactSpannableString.setSpan(UnderlineSpan(), 0, contactString.length, 0)
        binding?.avtCpMmfTvSuggestion?.text = contactSpannableString

        // Runs last so the account and toggle bindings operate on views whose labels and click
        // handlers are already set.
        this.viewBaseProfileBind()
    }

    override fun onResume() {
        super.onResume()
        // Any exception in the checks is logged rather than thrown. Because runCatching is inline,
        // the return below leaves onResume entirely, so the hidden-item refresh is also skipped
        // when the parent is gone.
        kotlin.runCatching {
            val parentActivity: AvtDashBoardMainActivity = this.weakParentActivity?.get() ?: return
            LogTracer.i { "onResume -> isLandingCheckPermission: ${parentActivity.isLandingCheckPermission}" }
            // 최초동의값 설정 > 팝업 체크값
            if (parentActivity.isFinishing.not() && parentActivity.isLandingCheckPermission) {
                // After a trip to overlay settings, the cash pop switch takes the current overlay
                // permission; a change here runs the cash pop handler.
                binding?.avtCpMmfSwitchCashpopService?.isChecked = BenefitBehavior.hasCashPopOverlayPermission(parentActivity)
            }
            if (CashButtonSetting.isHaruWeatherApp) {
                // when flag haru on
                if (AppConstants.Setting.NotificationBar.useHaruNotification) {
                    // Haru mode: when post permission has been revoked outside the app, each of
                    // the three preferences that is still on is turned off along with its switch.
                    val isNotifyAllow = NotifyHelper.checkAllowPostNotifyPermission(parentActivity)
                    if (parentActivity.isFinishing.not() && NotificationBar.useCash && isNotifyAllow.not()) {
                        binding?.avtCpMmfSwitchHaruNotifyService?.isChecked = false
                        NotificationBar.useCash = false
                    }
                    if (parentActivity.isFinishing.not() && NotificationBar.useCashNotify && isNotifyAllow.not()) {
                        binding?.avtCpMmfSwitchHaruCashFullNotifyService?.isChecked = false
                        NotificationBar.useCashNotify = false
                    }
                    if (parentActivity.isFinishing.not() && Account.allowCashPopNotificationBar && isNotifyAllow.not()) {
                        binding?.avtCpMmfSwitchCashpopService?.isChecked = false
                        Account.allowCashPopNotificationBar = false
                    }
                }
            } else {
                // when flag haru off
                // 시스템 푸시 설정값 체크
                if (parentActivity.isFinishing.not() && Account.allowNotificationBar) {
                    // Standard mode: a stored consent is re-checked against the real permission on
                    // every resume.
                    when (NotifyHelper.checkAllowPostNotifyPermission(parentActivity)) {
                        true -> {
                            // 최초동의값 설정 > 푸시 체크값 : 양측 동의 상태 > 서비스 start
                            binding?.avtCpMmfSwitchNotifyService?.isChecked = true
                            // The service is started on each resume while both consent and
                            // permission hold, and the overlay check is repeated if the cash pop
                            // switch is on.
                            CashNotifyService.start(parentActivity)
                            if (binding?.avtCpMmfSwitchCashpopService?.isChecked == true) {
                                this.checkOverLayPermissionForPop()
                            }
                        }

                        // Permission was revoked outside the app, so the switch and the stored
                        // consent are turned off.
                        false -> {
                            // 동의 > 비수락 상태 > 토글버튼 OFF
                            binding?.avtCpMmfSwitchNotifyService?.isChecked = false
                            Account.allowNotificationBar = false
                        }
                    }
                }
                // 푸시 수신 미동의 > 비수락 상태 > 토글버튼 OFF
                if (parentActivity.isFinishing.not() && Account.allowNotificationBar.not()) {
                    // Without notification consent, both the notification and cash pop switches
                    // are forced off, whatever they showed before.
                    binding?.avtCpMmfSwitchNotifyService?.isChecked = false
                    binding?.avtCpMmfSwitchCashpopService?.isChecked = false
                }
            }
            // Reloaded on each resume so the restore button's background matches the stored list.
            hiddenItems = OfferWall.hiddenItems
            this.hiddenOfferWallRestoreButtonConditionCheck()
        }.onFailure { error ->
            LogTracer.e { "onResume -> exception: ${error.message}" }
        }
    }

    /**
     * on click
     */
    override fun onClick(view: View?) {
        // Most branches resolve weakActivity, not weakParentActivity, and open a screen only while
        // isAlive() is true; a cleared reference makes the click do nothing.
        when (view?.id) {
            R.id.avt_cp_mmf_tv_notice -> this.weakActivity?.get()?.run {
                if (this.isAlive()) {
                    NoticeListActivity.start(this)
                }
            }
            R.id.avt_cp_mmf_tv_terms -> this.weakActivity?.get()?.run {
                if (this.isAlive()) {
                    TermsListActivity.start(this)
                }
            }
            R.id.avt_cp_mmf_tv_license -> this.weakActivity?.get()?.run {
                if (this.isAlive()) {
                    LicenseActivity.start(this)
                }
            }
            R.id.avt_cp_mmf_tv_faq -> this.weakActivity?.get()?.run {
                if (this.isAlive()) {
                    FaqActivity.start(this)
                }
            }
            R.id.avt_cp_mmf_tv_contact_reward -> this.weakActivity?.get()?.run {
                if (this.isAlive()) {
                    ContactListActivity.start(this)
                }
            }
            R.id.avt_cp_mmf_tv_linked_my_profile -> this.weakActivity?.get()?.run {
                if (this.isAlive()) {
                    ProfileActivity.start(this, WindowStyleParcel(WindowStyleType.NORMAL))
                }
            }
            // 회원가입 버튼 (회원 계정인증)
            R.id.avt_cp_mmf_tv_account_guest_authenticate, R.id.avt_cp_mmf_tv_account_guest_name -> this.weakActivity?.get()?.run {
                if (this.isAlive()) {
                    AccountRegisterActivity.start(this, false)
                }
            }
            // 1:1 건의하기
            R.id.avt_cp_mmf_ly_suggestion -> {
                // Without local user info consent, the consent dialog is shown only when the
                // fragment is available and the activity is an AppRootActivity; with consent, the
                // chat web view opens directly.
                if (Account.allowLocalUserInfo.not()) {
                    this.weakActivity?.get()?.run {
                        if ((this.isAlive() && this@MoreMainFragment.available) && (this is AppRootActivity)) {
                            ChannelTalkAllowDialog.create(this).show()
                        }
                    }
                } else {
                    this.weakActivity?.get()?.run {
                        if (this.isAlive()) {
                            ChannelTalkWebViewActivity.start(this)
                        }
                    }
                }
            }
            // 캐시버튼 문의하기
            R.id.avt_cp_mmf_tv_contact_cash_button -> {
                // Opens the contact link from a string resource with ACTION_VIEW, using the
                // fragment's own startActivity rather than the weak activity reference.
                startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(getString(R.string.zenrovel_link_cash_button_contact)) })
            }
            // 숨긴 오퍼월 복원
            R.id.avt_cp_mmf_bt_hide_offerwall_restore -> {
                // Restore: clears the in-memory list and the stored one, refreshes the button,
                // sets isRefreshOfferwallList on the parent so it reloads the offer wall, and
                // shows a confirmation. With nothing hidden, only a different snack bar is shown.
                if (this@MoreMainFragment.hiddenItems.isNotEmpty()) {
                    this@MoreMainFragment.weakParentActivity?.get()?.run {
                        this@MoreMainFragment.hiddenItems = arrayOf()
                        PrefRepository.OfferWall.hiddenItems = this@MoreMainFragment.hiddenItems
                        this@MoreMainFragment.hiddenOfferWallRestoreButtonConditionCheck()
                        this.isRefreshOfferwallList = true
                        this.showSnackBar(R.string.zenrovel_string_offerwall_hide_restore_toast)
                    }
                } else {
                    this@MoreMainFragment.weakParentActivity?.get()?.run {
                        this.showSnackBar(R.string.zenrovel_string_offerwall_hide_restore_nothing_toast)
                    }
                }
            }
            // The attendance mission dialog gets the activity from weakActivity without an isAlive
            // check.
            R.id.avt_cp_mmf_ly_attendance_mission -> this.weakActivity?.get()?.let { AttendanceMissionHelper.show(it) }
            else -> {}
        }
    }

    /**
     * Receive Flower Observe
     */
    override fun receiveFlowerObserver(action: FlowerAction, extras: Bundle) {
        // A cash update only refreshes the header balance; sign-up and profile update re-run
        // viewBaseProfileBind, which replaces the toggle listeners and rebinds the account views.
        // Both act only while the fragment is available. Any other action is just logged.
        when (action) {
            // 캐시 업데이트
            FlowerAction.ACTION_NAME_CASH_UPDATE -> if (this.available) {
                LogTracer.i { "receiveFlowerObserver -> ACTION_NAME_CASH_UPDATE" }
                this.binding?.avtCpMmfHeader?.refreshBalance()
            }
            // 사용자 계정 인증 / 회원정보 수정
            FlowerAction.ACTION_NAME_SIGN_UP, FlowerAction.ACTION_NAME_PROFILE_UPDATE -> if (this.available) {
                kotlin.runCatching {
                    LogTracer.i { "receiveFlowerObserver -> ACTION_NAME_SIGN_UP / ACTION_NAME_PROFILE_UPDATE" }
                    this.viewBaseProfileBind()
                }.onFailure { error ->
                    LogTracer.e { "receiveFlowerObserver -> exception: ${error.message}" }
                }
            }
            // 기본 default log
            else -> LogTracer.i { "receiveFlowerObserver -> action: $action" }
        }
    }

    /**
     * Copies the three Haru-related preferences back onto their switches after the base class has
     * handled the event; any switch whose value differs runs its listener.
     */
    override fun receiveHaruNotificationSetting() {
        super.receiveHaruNotificationSetting()
        binding?.avtCpMmfSwitchHaruNotifyService?.isChecked = NotificationBar.useCash
        binding?.avtCpMmfSwitchHaruCashFullNotifyService?.isChecked = NotificationBar.useCashNotify
        binding?.avtCpMmfSwitchCashpopService?.isChecked = Account.allowCashPopNotificationBar
    }
}
