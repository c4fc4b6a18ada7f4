/*
 * Public entry point of the SDK, grouped into nested objects by concern. Launcher puts a floating
 * button into the host activity's content view, and a click on it opens the right screen; Access
 * gates both paths with an asynchronous check of SDK type, initialization, enabled status and
 * login. The outcome is kept in CashButtonSetting, so a later call can skip the login. Options,
 * Snooze, Notification, Pop, Theme and DashBoard mostly write values through PrefRepository,
 * AppConstants or AppDataStore, and the snooze and notification calls also start or stop
 * CashNotifyService.
 */
package com.zenrovel.sdk.cashbutton

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.zenvitec.BenefitBehavior
import com.zenrovel.sdk.cashbutton.core.common.ExternalAccountBehavior
import com.zenrovel.sdk.cashbutton.core.common.NotifyHelper
import com.zenrovel.sdk.cashbutton.core.entity.LoginType
import com.zenrovel.sdk.cashbutton.core.entity.PartnerAppInfo
import com.zenrovel.sdk.cashbutton.core.entity.base.AppSettingKey
import com.zenrovel.sdk.cashbutton.core.entity.base.UserProviderType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.app.ResSettings
import com.zenrovel.sdk.cashbutton.core.extension.showSnackBar
import com.zenrovel.sdk.cashbutton.core.flow.Flower
import com.zenrovel.sdk.cashbutton.core.flow.FlowLogin
import com.zenrovel.sdk.cashbutton.core.flow.FlowLogin.FlowLoginStatusType
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiApp
import com.zenrovel.sdk.cashbutton.core.service.CashNotifyService
import com.zenrovel.sdk.cashbutton.core.widget.FloatingButtonLayout
import com.zenrovel.sdk.cashbutton.core.widget.InnerToastView
import com.zenrovel.sdk.cashbutton.core.widget.dialog.SnoozeSettingPopupDialog
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toLongValue
import com.zenrovel.sdk.cashbutton.support.PlatformExtension.partnerAppPackageName
import com.zenrovel.sdk.cashbutton.support.PlatformExtension.partnerAppVersionCode
import com.zenrovel.sdk.cashbutton.support.PlatformExtension.partnerAppVersionName
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.CashButtonLayout
import com.zenrovel.sdk.cashbutton.ui.cashbutton.CashButtonMainActivity
import com.zenrovel.sdk.cashbutton.ui.cashmore.CashMoreMainActivity
import com.zenrovel.sdk.cashbutton.ui.cashmore.account.CashMoreLoginDialog
import com.zenrovel.sdk.cashbutton.ui.common.inspection.InspectionActivity
import org.joda.time.DateTime

object CashButtonBehavior {
    //region [CashButton] Util
    private const val SourceName = "CashButtonBehavior"

    /**
     * [Util] 사용하는 AAR, JAR 있는지 체크
     */
    fun hasClass(className: String): Boolean {
        // Returns false only for ClassNotFoundException. Class.forName also initializes the class,
        // so errors thrown during loading or linking still propagate to the caller.
        return try {
            Class.forName(className)
            true
        } catch (_: ClassNotFoundException) {
            false
        }
    }

    fun hasFloatingButtonView(activity: Activity): FloatingButtonLayout? {
        // Looks only at the first child of the SDK container, so a FloatingButtonLayout at any
        // other index is not found. A missing container or an empty one gives null.
        val wrapper = activity.findViewById<FrameLayout?>(R.id.zenrovel_cashbutton_sdk_container)?.getChildAt(0) ?: return null
        if (wrapper is FloatingButtonLayout) {
            return wrapper
        }
        return null
    }

    /**
     * 현재 실행되고 있는 앱의 기본 정보 반환
     */
    fun makePartnerAppInfo(context: Context): PartnerAppInfo {
        // Fills the app info from the host context's package name, version name and version code.
        return PartnerAppInfo(
            appPackageName = context.partnerAppPackageName(),
            appVersionName = context.partnerAppVersionName(),
            appVersionCode = context.partnerAppVersionCode()
        )
    }

    /**
     * 앱 키 저장
     */
    fun saveAppKey(appId: String, appSecret: String) {
        // Keys go straight to local preferences, and no server check is made here.
        PrefRepository.App.updateAppData(appId, appSecret)
    }
    //endregion

    //region [CashButton] 서비스 시작
    object Launcher {
        /**
         * Uptime in milliseconds of the last accepted start() call. It starts at 0, so a first
         * call passes whenever the uptime clock reads at least 500 ms.
         */
        private var startLastExecutionTime = 0L
        private const val startLastExecutionDebounceTime = 500L

        /**
         * [Launcher] 플로팅 버튼 표시 - 캐시버튼이 숨기기 되어있어도 무조건 오픈 됨
         */
        fun show(activity: Activity, callback: IButtonCallback? = null) {
            // An existing button is reused instead of stacking a second one. A hidden one is shown
            // again, and the callback is not invoked on that path.
            val floatingButtonView: FloatingButtonLayout? = hasFloatingButtonView(activity)
            if (floatingButtonView != null) {
                LogTracer.i {
                    """
                    ${SourceName} -> show:hasFloatingButtonView {
                    |   isCloseCashButton: ${floatingButtonView.isCloseCashButton}, 
                    |   message: 'FloatingButtonView has already initialized' 
                    }
                    """.trimIndent()
                }
                // An existing button that is already visible is left untouched.
                if (floatingButtonView.isCloseCashButton) {
                    floatingButtonView.show(onEvent = true)
                }
                return
            }
            // The access check completes asynchronously, so the button is built only after login
            // and settings are resolved.
            Access.requestPermitAccess(activity = activity) { isPermit ->
                if (isPermit) {
                    // A click calls start() without callbacks, so the channeling and custom-button
                    // results of a click are not reported anywhere.
                    val button = FloatingButtonLayout(context = activity).apply {
                        setOnClickListener {
                            start(activity)
                        }
                    }
                    // The standard content view must exist; activities without one make this call
                    // throw rather than add the button.
                    val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: throw Exception("not support ui")
                    // A leftover container is cleared and reused, so an activity never holds two
                    // containers with the same id.
                    content.findViewById<FrameLayout?>(R.id.zenrovel_cashbutton_sdk_container)?.run {
                        removeAllViews()
                        addView(button)
                    } ?: run {
                        // The new wrapper fills the content view so that the floating button can
                        // be positioned anywhere over the host UI.
                        val wrapper = FrameLayout(activity).apply {
                            id = R.id.zenrovel_cashbutton_sdk_container
                            layoutParams = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            addView(button)
                        }
                        content.addView(wrapper)
                    }
                    // The caller receives the created button only after it has been attached to
                    // the view tree.
                    callback?.onSuccess(button = button)
                } else {
                    // A denied access is reported as success with a null button, not through a
                    // separate failure call.
                    callback?.onSuccess(button = null)
                }
            }
        }

        /**
         * [Launcher] 캐시 버튼 시작
         */
        internal fun start(
            activity: Activity,
            buttonCallback: ICashButtonCallback? = null,
            channelingCallback: ICashButtonChannelingCallback? = null
        ) {
            // Calls within 500 ms of the last accepted one are dropped. For example, a call at
            // uptime 10,000 ms is accepted, one at 10,300 ms is ignored (difference 300), and one
            // at 10,600 ms is accepted.
            if (SystemClock.elapsedRealtime() - startLastExecutionTime < startLastExecutionDebounceTime) {
                return
            }
            // The time is recorded before the asynchronous access check, so taps that arrive while
            // that check is still running are also debounced.
            startLastExecutionTime = SystemClock.elapsedRealtime()
            // The screen branches below run only when access is permitted; a denial is reported
            // to the channeling callback as a failure.
            Access.requestPermitAccess(activity = activity) { isPermit ->
                if (!isPermit) {
                    channelingCallback?.onFailure()
                    return@requestPermitAccess
                }
                when {
                    // Branch order matters: an inspection state overrides both the cash-button
                    // mode and the channeling mode.
                    CashButtonSetting.inspecting -> {
                        InspectionActivity.start(activity = activity)
                    }

                    CashButtonSetting.isCashButton -> {
                        // With a custom cash button the SDK opens its own activity. Otherwise a
                        // CashButtonLayout is built and handed to buttonCallback, so nothing is
                        // shown when that callback is null.
                        if (CashButtonSetting.useCustomCashButton) {
                            CashButtonMainActivity.start(activity = activity)
                        } else {
                            buttonCallback?.onSuccess(button = CashButtonLayout(activity = activity, withInVisibleStart = false, cashButtonCallback = buttonCallback))
                        }
                    }

                    else -> {
                        // Channeling mode opens its screen only for non-guest accounts, and guests
                        // get onFailure.
                        if (PrefRepository.Account.providerType != UserProviderType.GUEST) {
                            CashMoreMainActivity.start(activity = activity)
                            channelingCallback?.onSuccess()
                        } else {
                            channelingCallback?.onFailure()
                        }
                    }
                }
            }
        }
    }
    //endregion

    object Access {
        /**
         * Steps run in a fixed order: SDK type check, initialization, fast path for an already
         * verified login, enabled status, and then the login flow. The callback receives false at
         * the first failed step.
         */
        fun requestPermitAccess(
            activity: Activity,
            callback: (isPermitAccess: Boolean) -> Unit = {},
        ) {
            LogTracer.i { "${SourceName} -> Access:requestPermitAccess" }
            // All checks wait for checkSDKType, so the callback never runs before that call
            // reports back.
            AppDataStore.checkSDKType(callback = fun() {
                LogTracer.i {
                    """
                    ${SourceName} -> Access:requestPermitAccess {
                    |   isInitialized: ${CashButtonSetting.isInitialized}
                    |   sdk-link-type: ${CashButtonSetting.sdkLinkType}
                    |   isLoginVerified: ${CashButtonSetting.loginVerified},
                    |   isPermitAccess: ${CashButtonSetting.isPermitAccess},
                    """.trimIndent()
                }
                // check initialize of sdk
                if (!CashButtonSetting.isInitialized) {
                    Log.e(
                        "CASHBUTTON-SDK-ANDROID",
                        "******************************************************************************************************\n**  'CASHBUTTON-SDK-ANDROID' is not initialized !                                                   **\n**  reference to 'https://sdk-docs.example/docs/cashbutton-android-start'                           **\n******************************************************************************************************"
                    )
                    // Without initialization no login is tried and no state is changed.
                    callback(false)
                    return
                }

                // [ ] login verified
                if (CashButtonSetting.isPermitAccess && CashButtonSetting.loginVerified) {
                    // Fast path: both flags were set by an earlier successful login, so this
                    // passes true without a network round trip.
                    callback(CashButtonSetting.loginVerified)
                    return
                }

                // check enabled status of sdk
                if (!CashButtonSetting.cashButtonStatus) {
                    LogTracer.i {
                        """
                        ${SourceName} -> Access:requestPermitAccess {
                        |   isInitialized: ${CashButtonSetting.isInitialized}, 
                        |   cashButtonStatus:${CashButtonSetting.cashButtonStatus} 
                        }
                        """.trimIndent()
                    }
                    // A disabled SDK stops here before login, and stored login flags stay as they
                    // were.
                    callback(false)
                    return
                }
                // [ ] login
                requestLogin(activity = activity) { flowStatusType ->
                    CashButtonSetting.updateLoginStatus(status = flowStatusType)
                    // Permission and verification are both true only for a LOGIN status. Any other
                    // status, including ERROR from a missing external account, clears both flags.
                    CashButtonSetting.updateIsPermitAccess(isPermit = (flowStatusType == FlowLoginStatusType.LOGIN))
                    CashButtonSetting.updateLoginVerified(isVerify = (flowStatusType == FlowLoginStatusType.LOGIN))
                    // After a successful login, popups are synchronized first and benefits are
                    // initialized after that. The caller is notified only when both have
                    // completed.
                    if (CashButtonSetting.loginVerified) {
                        AppDataStore.AppPopups.synchronization(callback = fun() {
                            BenefitBehavior.initialize(context = activity.applicationContext, callback = fun(_: Boolean) {
                                callback(CashButtonSetting.loginVerified)
                            })
                        })
                    } else {
                        // Benefits are initialized even when login failed. The result of that
                        // initialization is ignored, and the caller still receives false.
                        BenefitBehavior.initialize(context = activity.applicationContext, callback = fun(_: Boolean) {
                            callback(CashButtonSetting.loginVerified)
                        })
                    }
                }
            })
        }

        /**
         * [Access] 유저 관리 - 외부 계정 확인 후 SDK 로그인 처리
         */
        private fun requestLogin(activity: Activity, callback: (FlowLoginStatusType) -> Unit) {
            LogTracer.i { "${SourceName} -> requestPermit::start " }
            // The SDK login runs only when an external host account exists; otherwise the status
            // ERROR is reported without contacting the login flow.
            ExternalAccountBehavior.checkExternalAccount(activity = activity, callback = fun(isAccount: Boolean) {
                if (!isAccount) {
                    callback(FlowLoginStatusType.ERROR)
                    return
                }
                FlowLogin(object : FlowLogin.IFlowCallback {
                    override fun onSuccess() {
                        LogTracer.i { "${SourceName} -> requestPermit:FlowLogin::onSuccess" }
                        callback(FlowLoginStatusType.LOGIN)
                    }

                    override fun onFailure(failureType: FlowLoginStatusType) {
                        LogTracer.e {
                            """
                            ${SourceName} -> requestPermit:FlowLogin::onFailure {
                            |   FlowLoginStatusType: $failureType, 
                            |   LoginType: ${CashButtonSetting.loginType.name} 
                            }
                            """.trimIndent()
                        }
                        // For an unauthenticated user with LOGIN_TYPE1, a login dialog is shown
                        // and the status callback is not called on this path.
                        if (failureType == FlowLoginStatusType.UNAUTHENTICATED) {
                            if (CashButtonSetting.loginType == LoginType.LOGIN_TYPE1) {
                                CashMoreLoginDialog.create(activity = activity).show()
                                return
                            }
                        }
                        // Every other failure status is passed on unchanged, so
                        // requestPermitAccess stores it and denies access.
                        callback(failureType)
                    }
                }).requestFlow(context = activity)
            })
        }
    }

    object Options {
        //region [CashButton] 기타 설정
        /**
         * [CashButton] 설정 정보 수정
         * - useOverlay : 플로팅 버튼 사용 설정 여부
         * - startPositionX : 플로팅 버튼 위치 (X좌표)
         * - startPositionY : 플로팅 버튼 위치 (Y좌표)
         */
        fun setCashButtonOptions(
            useOverlay: Boolean? = null,
            startPositionX: Float? = null,
            startPositionY: Float? = null
        ) {
            // A null argument leaves the current setting unchanged, so callers can update one
            // value at a time.
            useOverlay?.run { AppConstants.Setting.FloatingButton.useOverlayButton = this }
            startPositionX?.run { AppConstants.Setting.FloatingButton.startPositionX = this }
            startPositionY?.run { AppConstants.Setting.FloatingButton.startPositionY = this }
        }
        //endregion
    }

    object Snooze {
        //region [CashButton] 스누즈 설정
        /**
         * [CashButton] 스누즈 사용 해제
         */
        fun setCashButtonSnoozeOff() {
            // Without an application context nothing happens, including clearing the snooze.
            val context = CashButtonSetting.appContext ?: return
            LogTracer.i { "${SourceName} -> setCashButtonSnoozeOff { use: ${AppConstants.Setting.NotificationBar.use} }" }
            // The notification bar is turned back on only when it is enabled in settings and the
            // notification permission is granted. Otherwise the preference is set to false.
            if (AppConstants.Setting.NotificationBar.use) {
                if (NotifyHelper.checkAllowPostNotifyPermission(context)) {
                    LogTracer.i { "${SourceName} -> setCashButtonSnoozeOff { checkAllowPostNotifyPermission: true }" }
                    PrefRepository.Account.allowNotificationBar = true
                    CashNotifyService.start(context = CashButtonSetting.appContext)
                } else {
                    LogTracer.i { "${SourceName} -> setCashButtonSnoozeOff { checkAllowPostNotifyPermission: false }" }
                    PrefRepository.Account.allowNotificationBar = false
                }
            }
            // A value of 0 clears the stored expiry. The toast reflects that the change becomes
            // visible after the app is restarted.
            PrefRepository.Snooze.snoozeExpireDate = 0L
            InnerToastView.show(CashButtonSetting.appContext, "앱을 재시작 하시면 캐시버튼이 노출됩니다.")
        }

        /**
         * [CashButton] 스누즈 설정
         * - 'period' 주 만큼 숨기기 (개발자 모드에서는 'period' 분)
         */
        fun setCashButtonSnoozeOn(period: Int) {
            // Nothing is stored before SDK initialization, so an early call is a silent no-op.
            if (!CashButtonSetting.isInitialized) return
            LogTracer.i { "${SourceName} -> setCashButtonSnoozeOn { period: $period }" }
            // The unit of period depends on developer mode: minutes there, otherwise weeks. For
            // example, period 2 yields now plus 2 minutes in developer mode and now plus 14 days
            // otherwise.
            val snoozeUntil = if (CashButtonSetting.allowDeveloper) {
                InnerToastView.show(CashButtonSetting.appContext, "캐시버튼이 " + "${period}" + "분간 노출되지 않습니다.")
                DateTime().plusMinutes(period)
            } else {
                DateTime().plusDays(period * 7)
            }
            // Snoozing also stops the pop service and the notification service, and turns off the
            // notification bar preference, so neither keeps running during the hidden period.
            BenefitBehavior.stopCashPopService(context = CashButtonSetting.appContext)
            PrefRepository.Account.allowNotificationBar = false
            CashNotifyService.stop(context = CashButtonSetting.appContext)
            // The expiry is stored as epoch milliseconds from the Joda DateTime.
            // Flower.configActiveUpdate runs only after it is stored.
            PrefRepository.Snooze.snoozeExpireDate = snoozeUntil.millis
            Flower.configActiveUpdate()
        }

        fun showCashButtonSnoozePopup(activity: Activity, callback: ICashButtonSnoozeCallback) {
            // A period of 0 means no snooze setting has been cached yet, so it is first fetched
            // from the server.
            if (PrefRepository.Snooze.period == 0L) {
                ApiApp.getSettings(key = AppSettingKey.SNOOZE, response = object : IEnvelopeCallback<ResSettings> {
                    override fun onFailure(failure: EnvelopeFailure) {
                    }

                    override fun onSuccess(success: ResSettings) {
                        // A missing snooze object or a missing period field stores 0, so the next
                        // call fetches the setting again.
                        PrefRepository.Snooze.period = success.snooze?.toLongValue("period") ?: 0L
                        CashButtonConfig.showSnoozePopup(activity = activity, callback = callback)
                    }
                })
            } else {
                // The cached period is reused, so there is no network call on this path.
                CashButtonConfig.showSnoozePopup(activity = activity, callback = callback)
            }
        }

        fun showSnoozePopup(activity: Activity, forceShow: Boolean = false, callback: ICashButtonSnoozeCallback) {
            // A period of 0 shows a generic error snackbar unless forceShow is set.
            if (PrefRepository.Snooze.period == 0L && forceShow.not()) {
                activity.showSnackBar(R.string.zenrovel_string_message_error_common)
                return
            }
            // The dialog can be dismissed with back or by touching outside, and the callback goes
            // to the dialog for the user's choice.
            val dialog = SnoozeSettingPopupDialog.create(activity = activity, callback = callback).apply { setCancelable(true) }
            dialog.show()
        }
        //endregion
    }

    object Notification {
        //region 알림바 설정
        /**
         * 캐시 알림바 사용 설정 (on / off)
         */
        fun setAllowNotificationBar(activity: Activity, value: Boolean) {
            // Enabling stores true and starts the service only when the notification permission is
            // granted. Without permission the preference is stored as false and the service is not
            // started.
            if (value) {
                if (NotifyHelper.checkAllowPostNotifyPermission(activity)) {
                    PrefRepository.Account.allowNotificationBar = true
                    CashNotifyService.start(context = activity)
                } else {
                    PrefRepository.Account.allowNotificationBar = false
                }
            } else {
                // Disabling always clears the preference and stops the service, whatever the
                // permission state.
                PrefRepository.Account.allowNotificationBar = false
                CashNotifyService.stop(context = activity)
            }
        }
        //endregion
    }

    object Pop {
        //region [CashButton] 리워드 POP 설정
        /**
         * [CashButton] 리워드 팝 아이콘 설정 - (리소스 아이디)
         * - iconResId : pop icon resource id
         * - rewardReadyIconResId : pop icon resource id (reward-ready)
         */
        fun savePopIconResource(iconResId: Int, rewardReadyIconResId: Int) {
            // Both icon ids are stored together, one for the normal pop icon and one for the
            // reward-ready state.
            PrefRepository.PointTheme.apply {
                popIconResId = iconResId
                popRewardReadyIconResId = rewardReadyIconResId
            }
        }
        //endregion
    }

    object Theme {
        //region [CashButton] 테마 설정
        /**
         * [CashButton] 포인트 테마 세팅 - (리소스 아이디)
         * - strokeIconResId : 포인트 돋보기 영역 아이콘 테두리 (이미지)
         * - fillIconResId : 포인트 돋보기 영역 아이콘 안쪽 (이미지)
         * - markIconResId : 포인트 돋보기 영역 아이콘 '+' 표시 (이미지)
         * - name : 포인트 돋보기 테마 이름
         */
        fun savePointTheme(
            strokeIconResId: Int,
            fillIconResId: Int,
            markIconResId: Int,
            name: String,
        ) {
            // The four theme values are written together, so a partial theme is never stored
            // through this call.
            PrefRepository.PointTheme.apply {
                this.strokeIconResId = strokeIconResId
                this.fillIconResId = fillIconResId
                this.markIconResId = markIconResId
                this.name = name
            }
        }
        //endregion
    }

    object DashBoard {
        //region [CashButton] 캐시버튼 대쉬보드
        /**
         * [CashButton] 대시보드 가이드 메시지
         */
        fun saveDashBoardGuideMessage(message: String, backgroundColor: String, textColor: String) {
            LogTracer.i { "${SourceName} -> saveDashBoardGuideMessage { message: $message, backgroundColor: $backgroundColor, textColor: $textColor }" }
            // Message and colors are stored as given, and the color strings are not parsed or
            // validated here.
            AppDataStore.DashBoard.apply {
                guideMessage = message
                guideMessageBgColor = backgroundColor
                guideMessageTextColor = textColor
            }
        }
        //endregion
    }
}
