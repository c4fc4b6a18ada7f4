/*
 * Holds the SDK's process-wide configuration in one singleton: app keys, partner info, login and
 * verification state, notification icons, feature flags, host callbacks and the cash screen
 * behavior. onCreate must run first. It sets up CashButtonStartUp and PrefRepository once, records
 * the keys, registers the lifecycle store and, if a screen unit ID was set beforehand, starts the
 * cash screen initialize-then-session-check chain. Several getters (appID, appSecret, sdkLinkType,
 * cashButtonStatus, allowNotificationBar) read PrefRepository on each access rather than caching.
 * The update functions are the public setters; each logs the call, then writes a field or forwards
 * to CashButtonBehavior or PrefRepository.
 */
package com.zenrovel.sdk.cashbutton

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View

import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.CashButtonLifecycleStore
import com.zenrovel.sdk.cashbutton.core.entity.LoginType
import com.zenrovel.sdk.cashbutton.core.entity.PartnerAppInfo
import com.zenrovel.sdk.cashbutton.core.entity.base.AppMarketType
import com.zenrovel.sdk.cashbutton.core.entity.base.PointThemeType
import com.zenrovel.sdk.cashbutton.core.entity.base.SDKType
import com.zenrovel.sdk.cashbutton.core.entity.cashmore.ZenrovelAppData
import com.zenrovel.sdk.cashbutton.core.entity.cashmore.ZenrovelUserData
import com.zenrovel.sdk.cashbutton.core.entity.settings.InspectionSetting
import com.zenrovel.sdk.cashbutton.core.flow.FlowLogin
import com.zenrovel.sdk.cashbutton.core.flow.Flower
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.launcher.entity.ZenvitecUser
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.facebook.ads.AdSettings

object CashButtonSetting {

    const val SDK_NAME = "캐시버튼"
    /**
     * versionCode equals the last part of versionName (229), so change both together.
     */
    const val versionName = "2.1.0.229"
    const val versionCode = 229

    const val SourceName = "CashButtonSetting"

    /**
     * Returns the stored appID when it is non-empty, otherwise the in-memory field. For example,
     * stored "" and field "abc" gives "abc", while a stored "xyz" wins over any field value. The
     * setter is private, so only onCreate writes the field.
     */
    var appID: String = ""
        get() {
            var localAppID = PrefRepository.App.appID
            if (localAppID.isEmpty()) {
                localAppID = field
            }
            return localAppID
        }
        private set

    /**
     * Same precedence as appID: stored secret first, in-memory secret when the stored one is
     * empty.
     */
    var appSecret: String = ""
        get() {
            var localAppSecret = PrefRepository.App.appSecret
            if (localAppSecret.isEmpty()) {
                localAppSecret = field
            }
            return localAppSecret
        }
        private set
    /**
     * Starts as a default PartnerAppInfo. onCreate replaces it with
     * CashButtonBehavior.makePartnerAppInfo(application), and updatePartnerInfo can overwrite it
     * at any later time.
     */
    var partnerAppInfo: PartnerAppInfo = PartnerAppInfo()
        private set

    /**
     * The getter returns NONE whenever sdkLinkType is BUTTON. A value written through
     * externalAppData or updateChannelingProfile is kept in the backing field but only shows for
     * other SDK types.
     */
    var loginType: LoginType = LoginType.NONE // 외부사용자 ID 전송유형
        get() = if (isCashButton) LoginType.NONE else field

    /**
     * Assigning new app data copies its loginType into loginType and resets loginVerified to
     * false, so every new ZenrovelAppData needs verifying again before loginVerified can be true.
     */
    var externalAppData: ZenrovelAppData = ZenrovelAppData() // 외부사용자 ID 저장공간
        private set(value) {
            this.loginType = value.loginType
            loginVerified = false
            field = value
        }
    /**
     * Every write is logged, including one that leaves the value unchanged. Writes come from
     * updateLoginVerified, clear() and the externalAppData setter.
     */
    var loginVerified: Boolean = false
        private set(value) {
            field = value
            LogTracer.i { "$SourceName@loginVerified(${field})" }
        }
    /**
     * Starts as LOGIN and changes only through the internal updateLoginStatus.
     */
    internal var loginStatus: FlowLogin.FlowLoginStatusType = FlowLogin.FlowLoginStatusType.LOGIN
        private set

    /**
     * Notification 가 적용될 아이콘 ( 앱 메인아이콘 )
     *
     * 0 이하의 값이면 기본 아이콘을 사용합니다.
     */
    var appNotificationIconResID: Int = R.drawable.avtcb_vd_notify_app_name
        set(value) {
            field = if (value <= 0) R.drawable.avtcb_vd_notify_app_name else value
        }

    /**
     * Notification 가 적용될 아이콘 ( 우측 하단 )
     *
     * 0 이하의 값이면 기본 아이콘을 사용합니다.
     */
    var appNotificationGrayScaleIconResID: Int = R.drawable.cash_button_notify_small_icon
        set(value) {
            field = if (value <= 0) R.drawable.cash_button_notify_small_icon else value
        }
    /**
     * Unlike the two notification icon fields, this has a public setter and no fallback, so 0
     * passed to updateAppbarIconResId is stored as is.
     */
    var appBarIconResID: Int = R.drawable.avtcb_vd_cashbutton_logo

    /**
     * Starts at 3. It changes only through updateNotificationImportance, which passes the value
     * through without a range check, and the setter logs each write.
     */
    var notificationImportance = 3
        private set(value) {
            field = value
            LogTracer.i { "$SourceName@notificationImportance($value)" }
        }
    var useCashButtonWaveDrawable: Boolean = false
        private set
    var useCashButtonChannelingCloseButton: Boolean = false
        private set

    var usePublisher: Boolean = false
        private set
    var useBuzzProfile: Boolean = false
        private set
    var useCustomCashButton: Boolean = false
        private set
    var appApiName: String? = null
        private set
    var appMarketType: AppMarketType? = null
        private set
    /**
     * Flower.inspection() is called only when the value actually flips. Writing true twice
     * triggers it once, while the log line runs on every write.
     */
    var inspecting: Boolean = false
        private set(value) {
            if (field != value) {
                field = value
                Flower.inspection()
            }
            LogTracer.i { "$SourceName@inspecting($field)" }
        }
    var inspectionSetting: InspectionSetting? = null
        private set
    var isPermitAccess = false
        private set
    var isHaruWeatherApp = false
    /**
     * Host callbacks are plain nullable references, and passing null to the matching update
     * function clears one. Only cashButtonLandingCallback has a private setter; the others can
     * also be assigned directly.
     */
    var socialLoginClickListener: View.OnClickListener? = null
    var cashButtonCallback: ICashButtonCallback? = null
    var cashButtonReleaseCallback: ICashButtonReleaseCallback? = null
    var cashButtonLandingCallback: ICashButtonLandingCallback? = null
        private set
    var cashButtonChannelingCallback: ICashButtonChannelingCallback? = null

    var cashButtonStoreLandingComment: String? = null

    var allowDeveloper: Boolean = false
        private set
    var allowDebug: Boolean = false
        private set

    /**
     * updateChannelingProfile 에서 전달받은 사용자 정보
     */
    var channelingUserProfile: ZenrovelUserData? = null
        private set
    var buzzUser: ZenvitecUser? = null
        private set
    /**
     * onCreate starts the cash screen only when this is non-null and non-empty, so it has to be
     * set before onCreate.
     */
    var screenUnitId: String? = null
        private set

    /**
     * The default behavior reports screenAvailable as false, so isOn() is false whatever
     * PrefRepository.CashScreen.isOn holds. initialize and checkCashScreenSession log and invoke
     * the callback at once, and the other methods only log. Hosts swap in a real implementation
     * with updateCashScreenBehavior.
     */
    var cashScreenBehavior: CashScreenBehaviorBase = object : CashScreenBehaviorBase() {
        override val screenUnitId: String = ""

        override var screenAvailable: Boolean = false
            private set

        override fun isOn(): Boolean {
            return screenAvailable && PrefRepository.CashScreen.isOn
        }

        // Still writes the preference even though this default's isOn() stays false.
        override fun setOn(value: Boolean) {
            PrefRepository.CashScreen.isOn = value
        }

        override fun initialize(application: Application, unitID: String, callback: () -> Unit) {
            LogTracer.i { "CashButtonSetting@initialize" }
            callback()
        }

        override fun checkCashScreenSession(context: Context, callback: () -> Unit) {
            LogTracer.i { "CashButtonSetting@checkCashScreenSession" }
            callback()
        }

        override fun launch(activity: Activity) {
            LogTracer.i { "CashButtonSetting@launch" }
        }

        override fun logoutCashScreen(context: Context) {
            LogTracer.i { "CashButtonSetting@logoutCashScreen" }
        }

        override fun startCashScreenService(context: Context) {
            LogTracer.i { "CashButtonSetting@startCashScreenService" }
        }

        override fun stopCashScreenService(context: Context) {
            LogTracer.i { "CashButtonSetting@stopCashScreenService" }
        }
    }
        private set

    /**
     * Both read CashButtonStartUp on every access, so they reflect its state only after onCreate
     * has called CashButtonStartUp.init.
     */
    val appContext: Context?
        get() {
            return CashButtonStartUp.applicationContext
        }

    val isInitialized: Boolean
        get() {
            return CashButtonStartUp.isInitialized()
        }

    fun onCreate(application: Application, cashButtonAppId: String, cashButtonAppSecret: String) {

        // The guard makes startup and PrefRepository creation happen only on the first call. A
        // repeated onCreate still overwrites the keys and partner info and registers another
        // CashButtonLifecycleStore.
        if (!CashButtonSetting.isInitialized) {
            CashButtonStartUp.init(application)
            PrefRepository.makeInstance(application)
        }
        CashButtonSetting.appID = cashButtonAppId
        CashButtonSetting.appSecret = cashButtonAppSecret
        // The in-memory keys are set before saveAppKey so appID/appSecret have a value to
        // fall back on even before the stored copy exists.
        CashButtonSetting.partnerAppInfo = CashButtonBehavior.makePartnerAppInfo(application)
        CashButtonBehavior.saveAppKey(appId = cashButtonAppId, appSecret = cashButtonAppSecret)

        /* cash button lifecycle */
        application.registerActivityLifecycleCallbacks(CashButtonLifecycleStore())

        /* cash screen initialize */
        if (screenUnitId.orEmpty().isNotEmpty()) {
            // initialize runs first, and only its callback starts checkCashScreenSession, so the
            // session check never precedes initialization. The inner call reads cashScreenBehavior
            // again instead of behavior, so a behavior replaced in between receives the check.
            cashScreenBehavior.let { behavior ->
                behavior.initialize(application, screenUnitId!!) {
                    cashScreenBehavior.checkCashScreenSession(application) {
                        LogTracer.i { "CashButtonSetting@onCreate::CashScreenBehavior.checkCashScreenSession 'finished'" }
                    }
                }
            }
        }
        // Registers two fixed IDs as test devices with AdSettings on every onCreate call.
        AdSettings.addTestDevice("105f8148-b1ed-43cf-8325-fe469e11e1e2")
        AdSettings.addTestDevice("e08338ed-f416-44d0-86a3-5dfd6a6945be")
    }


    /**
     * The only caller is updateChannelingProfile when the partner user changes. It resets
     * verification and access, then clears stored accounts through PrefRepository.getInstance(),
     * the instance onCreate creates with makeInstance.
     */
    private fun clear() {
        LogTracer.i { "$SourceName@clear" }
        // 외부사용자 ID 인증여부 초기화
        CashButtonSetting.updateLoginVerified(isVerify = false)
        CashButtonSetting.updateIsPermitAccess(isPermit = false)
        PrefRepository.getInstance().clearAccounts()
    }

    val isCashButton: Boolean
        get() {
            return sdkLinkType == SDKType.BUTTON
        }

    val cashButtonUserID: String get() = AppConstants.Account.userID

    fun updatePartnerInfo(partner: PartnerAppInfo) {
        LogTracer.i { "$SourceName@updatePartnerInfo { PartnerAppInfo: $partner }" }
        partnerAppInfo = partner
    }

    val sdkLinkType: SDKType
        get() {
            // The SDK type comes from preferences on every call, so isCashButton follows the stored
            // value rather than a cached one.
            return SDKType.from(PrefRepository.AppInfo.sdkType)
        }

    /**
     * True only when startup is initialized and the stored snooze expiry is exactly 0L. Any
     * nonzero expiry, past or future, gives false. isInfinityMode is logged but not used in the
     * result.
     */
    val cashButtonStatus: Boolean
        get() {
            LogTracer.i {
                """
                    CashButtonSetting@cashButtonStatus {
                        isInitialized: ${isInitialized},
                        snoozeExpire: ${PrefRepository.Snooze.snoozeExpireDate},
                        PrefRepository.Snooze.isInfinityMode: ${PrefRepository.Snooze.isInfinityMode}
                    }   
                    """.trimIndent()
            }
            return (isInitialized && PrefRepository.Snooze.snoozeExpireDate == 0L)
        }


    val allowNotificationBar: Boolean
        get() {
            return PrefRepository.Account.allowNotificationBar
        }

    /**
     * True when either debug or developer mode was enabled through its update function.
     */
    val allowLogging: Boolean get() = allowDebug || allowDeveloper

    /**
     * True until updateChannelingProfile stores a non-null profile; calling it with null makes
     * this true again.
     */
    val useModifyProfile: Boolean get() = channelingUserProfile == null
    /**
     * The source of the flag depends on SDK type: BUTTON reads AppConstants.Setting.AppInfo, and
     * any other type reads AppDataStore.CashMore.
     */
    val allowCashUse: Boolean
        get() {
            return when (isCashButton) {
                true -> AppConstants.Setting.AppInfo.useCashButtonCashUse
                false -> AppDataStore.CashMore.useCashUse
            }
        }

    /**
     * 외부 Public 함수 Start!!!
     */

    fun updateNotificationBarResourceIcon(
        appIconResourceID: Int = R.drawable.avtcb_vd_notify_app_name,
        appGrayScaleIconResourceID: Int = R.drawable.cash_button_notify_small_icon
    ) {
        // Both values go through the property setters, so 0 or below for either one falls back to
        // its default drawable. Calling with no arguments restores both defaults.
        LogTracer.i { "$SourceName@updateNotificationBarResourceIcon" }
        appNotificationIconResID = appIconResourceID
        appNotificationGrayScaleIconResID = appGrayScaleIconResourceID
    }

    fun updateAppbarIconResId(resId: Int) {
        LogTracer.i { "$SourceName@updateAppbarIconResId" }
        // No fallback here: the value goes straight into the field, including 0 or negative IDs.
        appBarIconResID = resId
    }

    internal fun updateLoginStatus(status: FlowLogin.FlowLoginStatusType) {
        LogTracer.i { "$SourceName@updateLoginStatus { FlowLoginStatusType: ${status.name}" }
        loginStatus = status
    }

    fun updateUseCashButtonWaveDrawable(use: Boolean) {
        LogTracer.i { "$SourceName@updateUseCashButtonWaveDrawable { use: $use }" }
        useCashButtonWaveDrawable = use
    }

    fun updateUseCashButtonChannelingCloseButton(use: Boolean) {
        LogTracer.i { "$SourceName@updateUseCashButtonChannelingCloseButton { use: $use }" }
        useCashButtonChannelingCloseButton = use
    }

    fun updateUsePublisher(use: Boolean) {
        LogTracer.i { "$SourceName@updateUsePublisher { use: $use }" }
        usePublisher = use
    }

    fun updateUseBuzzProfile(use: Boolean) {
        LogTracer.i { "$SourceName@updateUseBuzzProfile { use: $use }" }
        useBuzzProfile = use
    }

    fun updateUseCustomCashButton(use: Boolean) {
        LogTracer.i { "$SourceName@updateUseCustomCashButton { use: $use }" }
        useCustomCashButton = use
    }

    fun updateApiEnvironment(apiName: String? = null) {
        LogTracer.i { "$SourceName@updateApiEnvironment { apiName: $apiName }" }
        // The default argument is null, so calling with no argument clears any API name set
        // earlier.
        appApiName = apiName
    }

    fun updateAppMarketType(marketType: AppMarketType) {
        LogTracer.i { "$SourceName@updateAppMarketType { marketType: $marketType }" }
        appMarketType = marketType
    }

    fun updateInspectingStatus(inspecting: Boolean, inspectionSetting: InspectionSetting?) {
        LogTracer.i { "$SourceName@updateInspectingStatus { inspecting: $inspecting, inspectionSetting: $inspectionSetting }" }
        // Goes through the inspecting setter so listeners are notified only on a change; the setting
        // object is replaced every time, even with null.
        CashButtonSetting.inspecting = inspecting
        // inspectionSetting is replaced even when inspecting did not change, so a null argument
        // drops an earlier setting.
        CashButtonSetting.inspectionSetting = inspectionSetting
    }

    fun updateIsPermitAccess(isPermit: Boolean) {
        LogTracer.i { "$SourceName@updateIsPermitAccess { isPermit: $isPermit }" }
        // Also reset to false by clear() when the channeling user changes.
        this.isPermitAccess = isPermit
    }

    fun updateLoginVerified(isVerify: Boolean) {
        LogTracer.i { "$SourceName@updateIsLoginVerified { isVerify: $isVerify }" }
        loginVerified = isVerify
    }

    fun updateHaruWeatherApp(isHaruWeatherApp: Boolean) {
        LogTracer.i { "$SourceName@updateHaruWeatherApp { isHaruWeatherApp: $isHaruWeatherApp }" }
        this.isHaruWeatherApp = isHaruWeatherApp
    }

    fun updateSocialLoginClickListener(callback: View.OnClickListener? = null) {
        LogTracer.i { "$SourceName@updateSocialLoginClickListener" }
        socialLoginClickListener = callback
    }

    fun updateCashButtonCallback(callback: ICashButtonCallback? = null) {
        LogTracer.i { "$SourceName@updateCashButtonCallback" }
        cashButtonCallback = callback
    }

    fun updateCashButtonReleaseCallback(callback: ICashButtonReleaseCallback? = null) {
        LogTracer.i { "$SourceName@updateCashButtonReleaseCallback" }
        cashButtonReleaseCallback = callback
    }

    fun updateCashButtonChannelingCallback(callback: ICashButtonChannelingCallback? = null) {
        LogTracer.i { "$SourceName@updateCashButtonChannelingCallback" }
        cashButtonChannelingCallback = callback
    }

    fun updateLandingCallback(callback: ICashButtonLandingCallback?) {
        LogTracer.i { "$SourceName@updateLandingCallback" }
        cashButtonLandingCallback = callback
    }

    fun updateStoreLandingComment(comment: String?) {
        LogTracer.i { "$SourceName@updateStoreLandingComment { comment: $comment }" }
        cashButtonStoreLandingComment = comment
    }

    fun updateChannelingProfile(profile: ZenrovelUserData?) {
        LogTracer.i { "$SourceName@updateChannelingProfile { profile: $profile }" }
        // A null profile, or one with no loginType, gives LOGIN_TYPE3 and an empty userID. The
        // loginType is stored before any clear(), and clear() does not touch it.
        val loginType: LoginType = profile?.loginType ?: LoginType.LOGIN_TYPE3
        CashButtonSetting.loginType = loginType
        val userID: String = profile?.userID ?: ""
        val userPref = PrefRepository.Account
        val prefUserID = userPref.partnerUserID
        // 사용자가 변경되었을때 clear 처리
        if (userID.isNotEmpty() && prefUserID.isNotEmpty() && (userID != prefUserID)) {
            clear()
            LogTracer.e { "$SourceName@updateChannelingProfile 'profile cleared(userId != partnerId)" }
        }
        // Worked cases: stored "u1" and new "u2" calls clear() and then stores "u2". If either ID
        // is empty, no clear happens and the new ID overwrites the stored one, so a null profile
        // erases the stored partner ID.
        userPref.partnerUserID = userID
        this.channelingUserProfile = profile
    }

    fun updateZenvitecUser(zenvitecUser: ZenvitecUser) {
        LogTracer.i { "$SourceName@updateZenvitecUser { zenvitecUser: $zenvitecUser }" }
        buzzUser = zenvitecUser
    }

    fun updateCashScreenBehavior(behavior: CashScreenBehaviorBase) {
        LogTracer.i { "$SourceName@updateCashScreenBehavior" }
        cashScreenBehavior = behavior
    }

    fun updateCashScreenUnitId(unitId: String) {
        LogTracer.i { "$SourceName@updateCashScreenUnitId { unitId: $unitId }" }
        // onCreate reads screenUnitId only during its own run, so a unit ID set after onCreate
        // does not start the cash screen here.
        this.screenUnitId = unitId
    }

    fun updateAllowDebug(isDebug: Boolean) {
        LogTracer.i { "$SourceName@updateAllowDebug { isDebug: $isDebug }" }
        this.allowDebug = isDebug
    }

    fun updateAllowDeveloper(isDeveloper: Boolean) {
        LogTracer.i { "$SourceName@updateAllowDeveloper { isDebug: $isDeveloper }" }
        this.allowDeveloper = isDeveloper
    }

    fun updateExternalAppData(appData: ZenrovelAppData) {
        LogTracer.i { "$SourceName@updateExternalAppData { appData: $appData }" }
        // Goes through the externalAppData setter, so this also replaces loginType and resets
        // loginVerified to false.
        externalAppData = appData
    }

    fun updateNotificationImportance(importance: Int) {
        LogTracer.i { "$SourceName@updateNotificationImportance { importance: $importance }" }
        // Stored as given; the private setter logs the new value.
        notificationImportance = importance
    }

    fun updatePointTheme(type: PointThemeType) {
        LogTracer.i { "$SourceName@updatePointTheme { type: $type }" }
        // POINT and MILEAGE differ only in mark drawable, pop icon and display name. Both share
        // the stroke and fill drawables and pass the same drawable as pop icon and reward-ready
        // icon. Any other PointThemeType changes nothing.
        when (type) {
            PointThemeType.POINT -> {
                CashButtonBehavior.Theme.savePointTheme(
                    strokeIconResId = R.drawable.avtcb_coin_stroke_unit,
                    fillIconResId = R.drawable.avtcb_coin_fill_unit,
                    markIconResId = R.drawable.avtcb_coin_mark_p_unit,
                    name = "포인트"
                )
                updatePopIconResource(
                    iconResId = R.drawable.avtcb_pop_bt_icon_p,
                    rewardReadyIconResId = R.drawable.avtcb_pop_bt_icon_p,
                )
            }

            PointThemeType.MILEAGE -> {
                CashButtonBehavior.Theme.savePointTheme(
                    strokeIconResId = R.drawable.avtcb_coin_stroke_unit,
                    fillIconResId = R.drawable.avtcb_coin_fill_unit,
                    markIconResId = R.drawable.avtcb_coin_mark_m_unit,
                    name = "마일리지"
                )
                updatePopIconResource(
                    iconResId = R.drawable.avtcb_pop_bt_icon_m,
                    rewardReadyIconResId = R.drawable.avtcb_pop_bt_icon_m,
                )
            }

            else -> {}
        }
    }

    fun updatePointThemeMark(markIconResId: Int, name: String) {
        LogTracer.i { "$SourceName@updatePointThemeMark { name: $name }" }
        // Keeps the default stroke and fill drawables and customizes only the mark and name.
        // updatePointThemeCustom sets all four.
        CashButtonBehavior.Theme.savePointTheme(
            strokeIconResId = R.drawable.avtcb_coin_stroke_unit,
            fillIconResId = R.drawable.avtcb_coin_fill_unit,
            markIconResId = markIconResId,
            name = name
        )
    }

    fun updatePointThemeCustom(
        strokeIconResId: Int,
        fillIconResId: Int,
        markIconResId: Int,
        name: String
    ) {
        LogTracer.i { "$SourceName@updatePointThemeCustom { name: $name }" }
        CashButtonBehavior.Theme.savePointTheme(
            strokeIconResId = strokeIconResId,
            fillIconResId = fillIconResId,
            markIconResId = markIconResId,
            name = name
        )
    }

    fun updatePopIconResource(iconResId: Int, rewardReadyIconResId: Int) {
        LogTracer.i { "$SourceName@updatePopIconResource" }
        // Forwards both IDs unchecked to CashButtonBehavior.Pop, which updatePointTheme also uses
        // for its pop icons, so a later call replaces those.
        CashButtonBehavior.Pop.savePopIconResource(iconResId, rewardReadyIconResId)
    }

    fun updateDashBoardGuideMessage(
        message: String,
        backgroundColor: String,
        textColor: String
    ) {
        LogTracer.i { "$SourceName@updateDashBoardGuideMessage { message: $message, backgroundColor: $backgroundColor, textColor: $textColor }" }
        // The colors are passed as strings untouched; their format is left to
        // CashButtonBehavior.DashBoard.
        CashButtonBehavior.DashBoard.saveDashBoardGuideMessage(
            message = message,
            backgroundColor = backgroundColor,
            textColor = textColor
        )
    }

    fun updateInviteMessage(message: String) {
        LogTracer.i { "$SourceName@updateInviteMessage { message: $message }" }
        // Written straight to PrefRepository rather than kept in a field of this object.
        PrefRepository.Invite.customMessage = message
    }

    /**
     * 외부 Public 함수 End!!!
     */
}
