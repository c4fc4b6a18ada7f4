/*
 * Exposes the cash button SDK's settings and actions as a static facade for Kotlin and Java
 * callers. Most properties have no state of their own: reads come from CashButtonSetting and
 * writes go through its update methods. appData and userData also keep a backing field. Actions
 * such as showing, hiding, snoozing and notification control go to the CashButtonBehavior groups.
 * start reads the button and channeling callbacks at call time, so those must be set beforehand.
 * The SDK initialization checks do nothing when CashButtonSetting has no app context.
 */
package com.zenrovel.sdk.cashbutton

import android.app.Activity
import android.content.Context
import android.view.View
import com.zenrovel.sdk.cashbutton.core.entity.base.PointThemeType
import com.zenrovel.sdk.cashbutton.core.entity.base.SDKType
import com.zenrovel.sdk.cashbutton.core.entity.cashmore.ZenrovelAppData
import com.zenrovel.sdk.cashbutton.core.entity.cashmore.ZenrovelUserData
import com.zenrovel.sdk.cashbutton.support.PlatformExtension
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.channeltalk.ChannelTalkWebViewActivity
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig

object CashButtonConfig {
    /**
     * Prefix for the log line written by hide when no floating button is found.
     */
    const val TAG = "CashButtonConfig#Config"

    /**
     * A null assignment is ignored, so the previous value stays and CashButtonSetting is not
     * updated. The getter returns this backing field, not a value read from CashButtonSetting.
     */
    var appData: ZenrovelAppData? = null
        set(value) {
            value ?: return
            field = value
            CashButtonSetting.updateExternalAppData(value)
        }

    /**
     * 캐시버튼의 활성화 여부 반환
     * @return cash button 활성화 여부
     */
    @JvmStatic
    val cashButtonState: Boolean
        get() = CashButtonSetting.cashButtonStatus

    /**
     * This and the other callback and comment properties below keep no local copy; each read
     * returns what CashButtonSetting currently holds, so a later update made there is seen here
     * too.
     */
    var cashButtonReleaseCallback: ICashButtonReleaseCallback?
        get() = CashButtonSetting.cashButtonReleaseCallback
        set(value) {
            CashButtonSetting.updateCashButtonReleaseCallback(value)
        }

    var cashButtonLandingCallback: ICashButtonLandingCallback?
        get() = CashButtonSetting.cashButtonLandingCallback
        set(value) {
            CashButtonSetting.updateLandingCallback(value)
        }

    var cashButtonStoreLandingComment: String?
        get() = CashButtonSetting.cashButtonStoreLandingComment
        set(value) {
            CashButtonSetting.updateStoreLandingComment(value)
        }

    var cashButtonCallback: ICashButtonCallback?
        get() = CashButtonSetting.cashButtonCallback
        set(value) {
            CashButtonSetting.updateCashButtonCallback(value)
        }

    var cashButtonChannelingCallback: ICashButtonChannelingCallback?
        get() = CashButtonSetting.cashButtonChannelingCallback
        set(value) {
            CashButtonSetting.updateCashButtonChannelingCallback(value)
        }

    @JvmStatic
    val cashButtonUserID: String?
        get() = CashButtonSetting.cashButtonUserID

    /**
     * Write-only here; no matching getter is exposed through this object.
     */
    @JvmStatic
    fun setAllowCashButtonChannelingCloseButton(value: Boolean) {
        CashButtonSetting.updateUseCashButtonChannelingCloseButton(value)
    }

    var appBarIconResID: Int
        get() = CashButtonSetting.appBarIconResID
        set(value) {
            CashButtonSetting.updateAppbarIconResId(value)
        }

    /**
     * The getter ignores the backing field and returns CashButtonSetting.channelingUserProfile, so
     * what is read back is whatever CashButtonSetting stored from the setter.
     */
    var userData: ZenrovelUserData? = null
        get() = CashButtonSetting.channelingUserProfile
        set(value) {
            field = value
            CashButtonSetting.updateChannelingProfile(value)
        }

    /**
     * True only when userData is non-null and isNotEmpty returns true; any exception thrown by
     * isNotEmpty is swallowed and yields false.
     */
    private val verifiedUserData: Boolean
        get() {
            if (userData != null) {
                try {
                    return userData!!.isNotEmpty()
                } catch (_: Exception) {
                }
            }
            return false
        }

    @JvmStatic
    fun setNotificationBarResourceIcon(
        appIconResourceID: Int = R.drawable.avtcb_vd_notify_app_name,
        appGrayScaleIconResourceID: Int = R.drawable.cash_button_notify_small_icon,
    ) {
        CashButtonSetting.updateNotificationBarResourceIcon(appIconResourceID, appGrayScaleIconResourceID)
    }

    var onSocialLoginClickListener: View.OnClickListener?
        get() = CashButtonSetting.socialLoginClickListener
        set(value) {
            CashButtonSetting.updateSocialLoginClickListener(value)
        }

    /**
     * Nullable; both initialization checks below skip SDK setup when it is null.
     */
    val appContext: Context?
        get() = CashButtonSetting.appContext

    // ----------------------- cash button behavior

    @JvmStatic
    val allowNotificationBar: Boolean
        get() = CashButtonSetting.allowNotificationBar

    @JvmStatic
    val sdkType: SDKType?
        get() = CashButtonSetting.sdkLinkType

    var isHaruWeatherApp: Boolean
        get() = CashButtonSetting.isHaruWeatherApp
        set(value) {
            CashButtonSetting.updateHaruWeatherApp(value)
        }

    /**
     * show may also set this to true on its own.
     */
    @JvmStatic
    var useCustomCashButton: Boolean
        get() = CashButtonSetting.useCustomCashButton
        set(value) {
            CashButtonSetting.updateUseCustomCashButton(value)
        }

    /**
     * Every overload funnels into the three-argument version, with -999f filled in for each start
     * coordinate not given; for example, setCashButtonOption(false) becomes (false, -999f, -999f).
     */
    @JvmStatic
    fun setCashButtonOption() {
        setCashButtonOption(true, -999f, -999f)
    }

    @JvmStatic
    fun setCashButtonOption(useOverlayButton: Boolean) {
        setCashButtonOption(useOverlayButton, -999f, -999f)
    }

    @JvmStatic
    fun setCashButtonOption(
        useOverlayButton: Boolean,
        startPositionX: Float,
    ) {
        setCashButtonOption(useOverlayButton, startPositionX, -999f)
    }

    @JvmStatic
    fun setCashButtonOption(
        useOverlayButton: Boolean,
        startPositionX: Float,
        startPositionY: Float,
    ) {
        CashButtonBehavior.Options.setCashButtonOptions(useOverlayButton, startPositionX, startPositionY)
    }

    /**
     * Updates the icons first and then the importance. The log reads the importance back from
     * CashButtonSetting, so it shows the value as stored there.
     */
    @JvmStatic
    fun setNotificationSetting(
        appIconResourceID: Int = R.drawable.avtcb_vd_notify_app_name,
        appGrayScaleIconResourceID: Int = R.drawable.cash_button_notify_small_icon,
        importance: Int = 3,
    ) {
        CashButtonSetting.updateNotificationBarResourceIcon(appIconResourceID, appGrayScaleIconResourceID)
        CashButtonSetting.updateNotificationImportance(importance)
        LogTracer.i { "CashButtonConfig -> ZenrovelSDK.notificationImportance -> ${CashButtonSetting.notificationImportance}" }
    }

    @JvmStatic
    fun setDebugMode(value: Boolean) {
        CashButtonSetting.updateAllowDebug(value)
    }

    /**
     * Needs an Activity, unlike the read-only allowNotificationBar property above.
     */
    @JvmStatic
    fun setAllowNotificationBar(
        activity: Activity,
        value: Boolean,
    ) {
        CashButtonBehavior.Notification.setAllowNotificationBar(activity, value)
    }

    @JvmStatic
    fun setCashButtonSnoozeOff() {
        CashButtonBehavior.Snooze.setCashButtonSnoozeOff()
    }

    @JvmStatic
    fun setCashButtonSnoozeOn(period: Int) {
        CashButtonBehavior.Snooze.setCashButtonSnoozeOn(period)
    }

    @JvmStatic
    fun showSnoozePopup(
        activity: Activity,
        forceShow: Boolean = false,
        callback: ICashButtonSnoozeCallback,
    ) {
        CashButtonBehavior.Snooze.showSnoozePopup(activity, forceShow, callback)
    }

    /**
     * When CashButtonSetting.isCashButton is set, useCustomCashButton is forced to true before
     * launching, and that flag stays true for later calls.
     */
    @JvmStatic
    fun show(
        activity: Activity,
        callback: IButtonCallback,
    ) {
        CashButtonSetting.run {
            if (this.isCashButton) {
                this.updateUseCustomCashButton(true)
            }
        }
        CashButtonBehavior.Launcher.show(activity, callback)
    }

    /**
     * Passes the callbacks as they stand at call time; either is null if never set, and a callback
     * set after start is not passed in by this call.
     */
    @JvmStatic
    fun start(activity: Activity) {
        CashButtonBehavior.Launcher.start(
            activity = activity,
            buttonCallback = cashButtonCallback,
            channelingCallback = cashButtonChannelingCallback,
        )
    }

    /**
     * When the activity has no floating button view, only a log line is written and the callback
     * is not invoked.
     */
    @JvmStatic
    fun hide(
        activity: Activity,
        callback: () -> Unit = {},
    ) {
        CashButtonBehavior.hasFloatingButtonView(activity)?.let {
            it.hide(true, callback)
        } ?: LogTracer.i { "$TAG -> hide 'floating button not found'" }
    }

    /**
     * Same as show, including the useCustomCashButton update.
     */
    @JvmStatic
    fun showCashButton(
        activity: Activity,
        callback: IButtonCallback,
    ) {
        show(activity, callback)
    }

    /**
     * activity 옵션 체크하고 그 값에 따라 snooze
     */
    @JvmStatic
    fun showCashButtonSnoozePopup(
        activity: Activity,
        callback: ICashButtonSnoozeCallback,
    ) {
        CashButtonBehavior.Snooze.showCashButtonSnoozePopup(activity, callback)
    }

    @JvmStatic
    fun actionSuggestion(activity: Activity) {
        ChannelTalkWebViewActivity.start(activity)
    }

    /**
     * 버즈빌 SDK 가 초기화 되지 않았다면 초기화한 뒤 callback 을 호출한다.
     *
     * @param callback : callback 함수
     */
    @JvmStatic
    fun checkZenvitecInitialize(callback: () -> Unit = {}) {
        // Without an app context Zenvitec initialization is skipped, yet the callback still runs,
        // so callers cannot assume the SDK is initialized.
        CashButtonSetting.appContext?.run {
            PlatformExtension {
                // The isInitialized guard keeps repeated calls from running init again; init gets
                // a config built with the default Builder.
                if (BuzzAdBenefit.isInitialized().not()) {
                    BuzzAdBenefit.init(this, BuzzAdBenefitConfig.Builder(this).build())
                }
            }
        }
        callback()
    }

    /**
     * Same as checkZenvitecInitialize but takes an IUnitCallback interface instead of a Kotlin
     * lambda; onCallback is invoked even when the app context is null and no initialization was
     * attempted.
     */
    @JvmStatic
    fun checkBenefitInitialize(callback: IUnitCallback) {
        CashButtonSetting.appContext?.run {
            PlatformExtension {
                if (BuzzAdBenefit.isInitialized().not()) {
                    BuzzAdBenefit.init(this, BuzzAdBenefitConfig.Builder(this).build())
                }
            }
        }
        callback.onCallback()
    }

    // ----------------------- cash button theme

    @JvmStatic
    fun setPointTheme(type: PointThemeType) {
        CashButtonSetting.updatePointTheme(type)
    }

    @JvmStatic
    fun setCustomPointTheme(
        strokeIconResId: Int,
        fillIconResId: Int,
        markIconResId: Int,
        name: String,
    ) {
        CashButtonSetting.updatePointThemeCustom(strokeIconResId, fillIconResId, markIconResId, name)
    }

    /**
     * 팝업 아이콘의 아이템을 설정합니다.
     *
     * @param iconResId 보상형 컨텐츠 아이콘 이미지
     * @param rewardReadyIconResId 보상 준비 상태 아이콘 이미지
     */
    @JvmStatic
    fun setPopIconResource(
        iconResId: Int,
        rewardReadyIconResId: Int,
    ) {
        CashButtonSetting.updatePopIconResource(iconResId, rewardReadyIconResId)
    }

    /**
     * 포인트 아이콘을 사용자가 원하는 이미지로 변경할 수 있도록 하기 위한 함수
     * 커스텀 포인트 아이콘으로 변경하고 포인트 단위를 변경 할 수 있다.
     * @param markIconResId 사용자 정의 핀 아이콘 이미지
     * @param name 사용자 정의 포인트 마크
     */
    @JvmStatic
    fun setPointMark(
        markIconResId: Int,
        name: String,
    ) {
        // Uses the built-in coin stroke and fill drawables, so only the mark icon and the unit
        // name are replaced.
        CashButtonSetting.updatePointThemeCustom(
            R.drawable.avtcb_coin_stroke_unit,
            R.drawable.avtcb_coin_fill_unit,
            markIconResId,
            name,
        )
    }

    /**
     * 대시보드 상단 안내메시지를 설정하는 함수
     * @param guideMessage 대시보드 상단에 보여질 메시지
     * @param backgroundColor 대시보드 상단 안내메시지 백그라운드 컬러
     * @param textColor 대시보드 상단 안내메시지 텍스트 컬러
     */
    @JvmStatic
    fun setGuideMessage(
        guideMessage: String,
        backgroundColor: String = "#ffffff",
        textColor: String = "#000000",
    ) {
        // The colors are passed on as strings without being parsed here; the defaults are white
        // background and black text.
        CashButtonSetting.updateDashBoardGuideMessage(guideMessage, backgroundColor, textColor)
    }

    // ----------------------- callExchange

    /**
     * 환전 결과를 CashButtonExchangeConfig 에 전달한다.
     */
    @JvmStatic
    fun callExchangeEvent(
        isSuccess: Boolean,
        customErrorMessage: String = "",
    ) {
        // The result goes to CashButtonExchangeConfig.onCompleted; an empty message is the default
        // when no custom error text is given.
        CashButtonExchangeConfig.onCompleted(isSuccess, customErrorMessage)
    }

    /**
     * 초대코드 등록에 사용할 메시지 설정함수
     *
     * @param inviteMessage : 초대 메시지
     */
    @JvmStatic
    fun initInviteInfo(inviteMessage: String) {
        // Only stores the message in CashButtonSetting; nothing else happens in this call.
        CashButtonSetting.updateInviteMessage(inviteMessage)
    }
}
