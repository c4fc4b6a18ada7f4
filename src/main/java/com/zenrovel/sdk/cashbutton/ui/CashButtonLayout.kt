/*
 * Hosts the SDK's cash-button UI inside an Activity. The companion entry point checks the SDK
 * settings, stores appearance options and, once data sync has finished, hands a new layout to the
 * host callback. Construction attaches the layout to a shared container in the content view. It
 * then wires the bottom-sheet dashboard, the overlay button, a landing broadcast receiver, a
 * flow-event listener and the activity lifecycle callbacks, and starts synchronization. Clicks,
 * flow events and landing broadcasts all lead into actionCashButtonTask, synchronization or the
 * bottom-sheet state, which is the single record of whether the dashboard is open. innerOnDestroy,
 * reached through the lifecycle bridge, unregisters the receiver and releases the views.
 */
package com.zenrovel.sdk.cashbutton.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast
import com.zenrovel.sdk.cashbutton.CashButtonExchangeConfig
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.ICashButtonBackPressedListener
import com.zenrovel.sdk.cashbutton.ICashButtonCallback
import com.zenrovel.sdk.cashbutton.ICashButtonExchangeConfig
import com.zenrovel.sdk.cashbutton.ICashButtonViewStateListener
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.CashButtonLifecycleStore
import com.zenrovel.sdk.cashbutton.core.zenvitec.BenefitBehavior
import com.zenrovel.sdk.cashbutton.core.common.AgeVerifyHelper
import com.zenrovel.sdk.cashbutton.core.common.AttendanceMissionHelper
import com.zenrovel.sdk.cashbutton.core.common.LandingHelper
import com.zenrovel.sdk.cashbutton.core.common.MessageDialogHelper
import com.zenrovel.sdk.cashbutton.core.common.NotifyHelper
import com.zenrovel.sdk.cashbutton.core.common.TutorialHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.AppLandingType
import com.zenrovel.sdk.cashbutton.core.entity.base.CashUpBoxType
import com.zenrovel.sdk.cashbutton.core.entity.base.UserProviderType
import com.zenrovel.sdk.cashbutton.core.entity.base.WindowStyleType
import com.zenrovel.sdk.cashbutton.core.entity.parcel.BroadcastDataParcel
import com.zenrovel.sdk.cashbutton.core.entity.parcel.MainParcel
import com.zenrovel.sdk.cashbutton.core.entity.parcel.WindowStyleParcel
import com.zenrovel.sdk.cashbutton.core.extension.extraParcel
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.extension.setFillPointIcon
import com.zenrovel.sdk.cashbutton.core.extension.setStrokePointIcon
import com.zenrovel.sdk.cashbutton.core.extension.showSnackBar
import com.zenrovel.sdk.cashbutton.core.flow.FlowEventDispatcher
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.core.flow.FlowerBroadcast
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventListener
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventObserver
import com.zenrovel.sdk.cashbutton.core.flow.parcel.FlowPostAppPausedParcel
import com.zenrovel.sdk.cashbutton.core.platform.EventLogger
import com.zenrovel.sdk.cashbutton.core.platform.ExceptionTraceHandler
import com.zenrovel.sdk.cashbutton.core.platform.PlatformDeviceManager
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.service.CashNotifyService
import com.zenrovel.sdk.cashbutton.core.widget.CashButtonInspectionBottomView
import com.zenrovel.sdk.cashbutton.core.widget.CashButtonView
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseFrameLayout
import com.zenrovel.sdk.cashbutton.core.widget.dialog.CashBoxGuidePopupDialog
import com.zenrovel.sdk.cashbutton.core.widget.dialog.CashPopPermissionDialog
import com.zenrovel.sdk.cashbutton.core.widget.dialog.NotificationSettingPopupDialog
import com.zenrovel.sdk.cashbutton.core.widget.dialog.PopPopBoxGuidePopupDialog
import com.zenrovel.sdk.cashbutton.core.widget.tooltip.DashBoardBubbleTips
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyCashbuttonRootBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toLocale
import com.zenrovel.sdk.cashbutton.support.ContextExtension.showToast
import com.zenrovel.sdk.cashbutton.support.ViewExtension.compoundDrawablesWithIntrinsicBounds
import com.zenrovel.sdk.cashbutton.support.ViewExtension.setOnClickWithDebounce
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.cashbutton.CashButtonMainActivity
import com.zenrovel.sdk.cashbutton.ui.common.account.register.AccountRegisterActivity
import com.zenrovel.sdk.cashbutton.ui.common.account.verify.VerifyPhoneNumberActivity
import com.zenrovel.sdk.cashbutton.ui.common.history.CashHistoryListActivity
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity
import com.zenrovel.sdk.cashbutton.ui.common.profile.ProfileActivity
import com.zenrovel.sdk.cashbutton.ui.common.roulette.RouletteListActivity
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.joda.time.DateTime
import java.lang.ref.WeakReference

/**
 * A view built only in code and bound to one Activity. withInVisibleStart keeps the overlay button
 * from appearing by itself, so the host must call setCashButtonShow. cashButtonCallback receives
 * dashboard open and close notifications from SheetStateCallback.
 */
@SuppressLint("ViewConstructor")
class CashButtonLayout(
    internal val activity: Activity,
    private val withInVisibleStart: Boolean = false,
    private var cashButtonCallback: ICashButtonCallback? = null
) : BaseFrameLayout<AvtcbLyCashbuttonRootBinding>(activity, null) {

    companion object {
        private const val SourceName = "CashButtonLayout"

        /**
         * Entry point for host apps. The start positions are stored exactly as passed, including
         * the -999f defaults. When cashButtonStatus is false the callback receives null and no
         * sync runs. Otherwise the layout is built only inside the appStartSynchronization
         * callback, so its init block runs against store data that has already been synced.
         */
        @JvmStatic
        @JvmOverloads
        fun init(
            activity: Activity,
            callback: ICashButtonCallback,
            useOverlayButton: Boolean = true,
            withInVisibleStart: Boolean = false,
            startPositionX: Float = -999f,
            startPositionY: Float = -999f,
        ) {
            LogTracer.i {
                "CashButtonLayout@init { useOverlayButton: $useOverlayButton, startPositionX: $startPositionX, startPositionY: $startPositionY }"
            }

            // [[ initialize check ]]
            if (CashButtonSetting.isInitialized.not()) {
                Log.e(
                    "CashButtonSetting", """
            ******************************************************************************************************
            **  'CASHBUTTON-SDK-ANDROID' is not initialized !                                                   **
            **  reference to 'https://sdk-docs.example/docs/start'                                              **
            ******************************************************************************************************
            """.trimIndent()
                )
                callback.onSuccess(null)
            }

            // [[ cash-button appearance ]
            AppConstants.Setting.CashButton.apply {
                // These are written to shared settings before any layout is constructed below.
                this.startPositionX = startPositionX
                this.startPositionY = startPositionY
                this.useOverlayButton = useOverlayButton
            }

            // cashButtonStatus decides between building a layout and reporting null.
            if (CashButtonSetting.cashButtonStatus) {
                AppDataStore.appStartSynchronization {
                    callback.onSuccess(CashButtonLayout(activity, withInVisibleStart, callback))
                }
            } else {
                LogTracer.i {
                    "CashButtonLayout@init { cashButtonStatus: false }"
                }
                callback.onSuccess(null)
            }
        }
    }

    /**
     * A main-looper handler that ignores messages. It is used only to post runnables to the UI
     * thread, from setCashUpButton and from the hidden-sheet branch of SheetStateCallback.
     */
    private val leakHandler = MainThreadHandler()
    /**
     * Callbacks that can outlive the Activity read it through this weak reference and check
     * isAlive before touching views. The activity constructor property still holds a strong
     * reference.
     */
    private val weakActivity = WeakReference(activity)
    private var customCashButtonView: View? = null
    /**
     * Set only by setCustomCashButton in custom mode. It receives the label built by
     * sendCustomButtonEvent and is cleared in innerOnDestroy.
     */
    private var coinBalanceListener: ((String) -> Unit)? = null
    /**
     * Created in init only when both fly-coin views exist. When it is null, actionCashAcquire
     * reads intervalIsOver as not true and skips acquisition.
     */
    internal var coinFlyAnimator: CoinFlyAnimator? = null
    /**
     * Written by POST_APP_PAUSED flow events. innerOnResume consumes it once to recheck
     * notification permission after a pause, then resets it.
     */
    private var isAppPause: Boolean = false
    private var cashBoxGuidePopupDialog: CashBoxGuidePopupDialog? = null
    private var cashPopPermissionDialog: CashPopPermissionDialog? = null
    private var popPopBoxGuidePopupDialog: PopPopBoxGuidePopupDialog? = null
    internal var notificationSettingPopupDialog: NotificationSettingPopupDialog? = null
    internal var bottomSheetBehavior: BottomSheetBehavior<RelativeLayout>? = null
    /**
     * Records which sheet state the last cash-button press found; actionCashButtonTask writes it.
     */
    internal var clickState = State.HIDDEN
    private var overlayButton: OverlayCashButtonLayout? = null
    /**
     * Guards against overlapping show or hide requests in withInVisibleStart mode. It is set
     * before the overlay starts changing and cleared only in postCashButtonViewState.
     */
    private var isCashButtonViewStateChanging = false
    /**
     * Keeps eventReceiver from being registered twice. It also lets unregisterLandingReceiver skip
     * the unregisterReceiver call when nothing is registered, since the platform throws for a
     * receiver that is not registered.
     */
    private var isRegisteredLandingReceiver = false

    /**
     * Forwards the landing type and detail from the broadcast parcel to landing(). The intent is
     * dropped if the Activity is gone or not alive, if the action differs, or if no parcel is
     * stored under the 'parcel:broadcast' key.
     */
    private val eventReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            this@CashButtonLayout.weakActivity.get()?.let {
                if (it.isAlive().not()) return
                intent?.let {
                    if (it.action == FlowerBroadcast.ACTION_NAME_LANDING) {
                        val broadcastDataParcel: BroadcastDataParcel? =
                            it.extras?.getParcelable("parcel:broadcast")
                        broadcastDataParcel?.let {
                            this@CashButtonLayout.landing(it.landingType, it.landingDetail)
                        }
                    }
                }
            }
        }
    }

    /**
     * Routes each flow action from FlowerEventObserver to the matching handler on this layout. Any
     * action not listed falls through to an empty branch.
     */
    private val eventListener = object : FlowerEventListener {
        override fun onAction(action: FlowerAction, extras: Bundle) {
            LogTracer.i { "CashButtonLayout@onAction { action: $action }" }
            this.run {
                when (action) {
                    FlowerAction.ACTION_NAME_CASH_UPDATE -> this@CashButtonLayout.updateBalance(AppDataStore.Cash.balance)
                    FlowerAction.ACTION_NAME_PROFILE_UPDATE -> this@CashButtonLayout.updateProfile()
                    FlowerAction.ACTION_NAME_MENU_ON_MARK -> this@CashButtonLayout.updateMenuOnNewMark()
                    FlowerAction.ACTION_NAME_SIGN_UP -> this@CashButtonLayout.onSignUp()
                    FlowerAction.ACTION_NAME_WITHDRAW -> this@CashButtonLayout.onUserWithdraw()
                    FlowerAction.ACTION_NAME_CASH_BUTTON_DISMISS -> this@CashButtonLayout.updateCashButtonDismiss()
                    FlowerAction.ACTION_NAME_CONFIG_UPDATE -> this@CashButtonLayout.updateConfig()
                    FlowerAction.ACTION_NAME_NEED_PHONE_VERIFICATION -> this@CashButtonLayout.needPhoneVerification()
                    FlowerAction.ACTION_NAME_FORBIDDEN -> this@CashButtonLayout.forbidden()
                    FlowerAction.ACTION_NAME_UNAUTHORIZED -> this@CashButtonLayout.unAuthenticated()
                    FlowerAction.ACTION_NAME_INSPECTION -> this@CashButtonLayout.inspection()
                    FlowerAction.ACTION_NAME_NOTIFY_TIPS -> this@CashButtonLayout.notifyTips()

                    // [tips]
                    FlowerAction.ACTION_NAME_CASH_BOX_SHOW_TIPS -> this@CashButtonLayout.showCashBoxTips()
                    FlowerAction.ACTION_NAME_POP_POP_BOX_SHOW_TIPS -> this@CashButtonLayout.showPopPopBoxTips()
                    FlowerAction.ACTION_NAME_ATTENDANCE_BOX_SHOW_TIPS -> this@CashButtonLayout.showAttendanceBoxTips()

                    // [availability]
                    FlowerAction.ACTION_NAME_CASH_BOX_AVAILABLE -> this@CashButtonLayout.onCashBoxUpdate()
                    FlowerAction.ACTION_NAME_POP_POP_BOX_AVAILABLE -> this@CashButtonLayout.onPopPopBoxUpdate()
                    FlowerAction.ACTION_NAME_ATTENDANCE_BOX_AVAILABLE -> this@CashButtonLayout.onAttendanceBoxUpdate()
                    // Stores the paused flag from the event parcel; a missing parcel counts as not
                    // paused.
                    FlowerAction.ACTION_NAME_POST_APP_PAUSED ->
                        this@CashButtonLayout.isAppPause =
                            extras.extraParcel<FlowPostAppPausedParcel>("parcel:flow-post-app-paused-parcel")?.isAppPaused ?: false
                    // A coin change refreshes the embedded and overlay buttons and the attendance
                    // availability. It also shows dashboard tips, which only takes effect while
                    // the dashboard is expanded, and pushes a new label to any custom button.
                    FlowerAction.ACTION_NAME_COIN_UPDATE -> {
                        // Cashbutton 업데이트
                        binding?.avtCpBaseCashButtonView?.requestRefresh()
                        overlayButton?.refresh()
                        binding?.avtCpBaseAttendanceBoxButton?.updateAttendanceBoxAvailable()
                        this@CashButtonLayout.showDashBoardBubbleTips()
                        this@CashButtonLayout.sendCustomButtonEvent()
                    }
                    // All three ticket-related actions share one refresh of the ticket button.
                    FlowerAction.ACTION_NAME_TICKET_QUANTITY,
                    FlowerAction.ACTION_NAME_TICKET_CONDITION,
                    FlowerAction.ACTION_NAME_RV_TICKET_CONDITION -> this@CashButtonLayout.onTicketUpdate()
                    else -> {}
                }
            }
        }
    }

    /**
     * Runs all wiring once, in order. synchronization() is called only after the bottom-sheet
     * behavior and the overlay button exist, because its Cash callback can reach
     * initializeCashButton and actionCashButtonTask, which use both.
     */
    init {
        // Replaces the process-wide default uncaught-exception handler for every thread, not only
        // this Activity's threads.
        Thread.setDefaultUncaughtExceptionHandler(ExceptionTraceHandler())
        ExceptionTraceHandler.requestExceptionTrace()
        FlowEventDispatcher.allowDispatcher()
        // The layout needs the Activity's content view; an Activity without one makes construction
        // throw.
        val container = activity.findViewById<ViewGroup>(android.R.id.content)
            ?: throw Exception("not support ui")

        // Keeps one SDK container per content view. It is created on first use; later it is
        // emptied so that an earlier CashButtonLayout is removed and only this one stays attached.
        val sdkContainer = container.findViewById<FrameLayout>(R.id.zenrovel_cashbutton_sdk_container)
        if (sdkContainer == null) {
            container.addView(FrameLayout(activity).apply {
                id = R.id.zenrovel_cashbutton_sdk_container
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                addView(this@CashButtonLayout)
            })
        } else {
            sdkContainer.removeAllViews()
            sdkContainer.addView(this)
        }

        binding?.avtCpBaseTvFlyCoin?.text =
            context.getString(R.string.zenrovel_string_plus_1_cash).inAppPointName
        binding?.avtCpBaseIvFlyCoin?.setFillPointIcon(
            R.color.avt_theme_F8F8F8,
            R.color.avt_theme_0091EA,
            1.2f
        )

        // The animator needs both fly-coin views; if either is missing, coinFlyAnimator stays null
        // and cash acquisition is skipped.
        val coinTextView = binding?.avtCpBaseTvFlyCoin
        val coinImageView = binding?.avtCpBaseIvFlyCoin
        if (coinTextView != null && coinImageView != null) {
            context.getString(R.string.zenrovel_string_plus_1_cash).let {
                coinTextView.text = it.inAppPointName
            }
            coinImageView.setFillPointIcon(
                R.color.avt_theme_F8F8F8,
                R.color.avt_theme_0091EA,
                1.2f
            )

            coinFlyAnimator = CoinFlyAnimator(
                activity = activity,
                coinText = coinTextView,
                flyCoinView = coinImageView,
                baseCoinView = binding?.avtCpBaseCashButtonView?.cashButtonCoin
            )
        }

        // Guarded by isRegisteredLandingReceiver, so the receiver is registered at most once per
        // layout.
        registerLandingReceiver()

        LogTracer.i { "CashButtonLayout@FlowerEventObserver create name : ${activity.javaClass.name}" }

        // [[ bottomSheetBehavior ]]
        binding?.avtCpBaseLyBaseContainer?.let {
            // The dashboard container becomes the bottom sheet and starts hidden, and
            // SheetStateCallback reacts to every later change. The state, dockState and
            // isDashBoardShow accessors all read this behavior, so they report hidden when the
            // container is missing.
            bottomSheetBehavior = BottomSheetBehavior.from(it)
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            bottomSheetBehavior?.addBottomSheetCallback(
                SheetStateCallback()
            )
        }
        // Tapping the balance opens the cash history only while the Activity is alive.
        binding?.avtCpBaseLyBalance?.setOnClickListener {
            if (this.activity.isAlive()) {
                CashHistoryListActivity.start(this.activity)
            }
        }
        // [[ dash-board ]]
        binding?.avtCpBaseAcsIvDockDownArrow?.setOnClickListener {
            this.state = State.HIDDEN
        }

        // The embedded button and the overlay button both lead to actionCashButton.
        binding?.avtCpBaseCashButtonView?.setOnClickListener {
            this.actionCashButton()
        }

        binding?.avtCpBaseIvCoinUnit?.setStrokePointIcon(
            R.color.avt_theme_212121,
            R.color.avt_theme_00000000
        )

        binding?.avtCpBaseDashboardContentsView?.init(activity)
        // Dismissing the inspection view shows the overlay again. A sync request from it reruns
        // synchronization with its flag, so a button press that was pending can still finish.
        binding?.avtCpBaseInspectionView?.setEventCallback(object :
            CashButtonInspectionBottomView.CashButtonInspectionViewCallback {
            override fun onDismiss() {
                super.onDismiss()
                overlayButton?.show()
            }

            override fun onSynchronization(needButtonAction: Boolean) {
                super.onSynchronization(needButtonAction)
                LogTracer.i {
                    "CashButtonLayout@onSynchronization { needButtonAction: $needButtonAction }"
                }
                synchronization(needButtonAction = needButtonAction)
            }
        })

        // The overlay exists only in non-custom mode. In custom mode overlayButton stays null, and
        // every overlay call in this class is skipped through the safe call.
        if (CashButtonSetting.useCustomCashButton.not()) {
            if (overlayButton == null) {
                overlayButton = OverlayCashButtonLayout(activity)
                binding?.avtLyFloatingButton?.addView(overlayButton)
            }
            overlayButton?.setOnClickListener {
                this.actionCashButton()
            }
        }

        // Starts the data sync. Its Cash callback decides whether and how the button gets
        // initialized.
        this.synchronization()
        bindViewClickEvent()
        initializeNotificationBar()
        registerActivityEventCallbacks()
        // Asks the service for pending landing flags; innerOnResume repeats this request on every
        // resume.
        FlowerBroadcast.requestServiceCheckLandingFlags()
        FlowerEventObserver.addForeverObserver(activity, eventListener)

        // The completion result is ignored; the toast appears only when developer mode is allowed.
        BenefitBehavior.initialize(activity.application) { result ->
            if (CashButtonSetting.allowDeveloper) {
                activity.showToast(
                    message = "'CashButtonSDK' initialize completed.",
                    length = Toast.LENGTH_LONG
                )
            }
        }
    }

    /**
     * Shuts the UI down after a forbidden response. It hides the popup ad, the tips and the
     * dashboard, then stops flow dispatch and the notification service. Unlike unAuthenticated, it
     * keeps the stored account, the overlay button and the layout itself.
     */
    private fun forbidden() {
        LogTracer.e { "CashButtonLayout@forbidden" }
        binding?.avtCpBasePopupAdsView?.hide()
        this.closeBubbleTips()
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        FlowEventDispatcher.stop()
        this.activity.stopService(Intent(this.activity, CashNotifyService::class.java))
    }

    /**
     * Two-valued view of the bottom sheet. Any sheet state other than EXPANDED, such as dragging,
     * settling or collapsed, reads as HIDDEN. Setting it only drives the behavior and does nothing
     * when bottomSheetBehavior is null.
     */
    private var state: State
        set(value) {
            when (value) {
                State.HIDDEN -> bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                State.EXPANDED -> bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        get() {
            return if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                State.EXPANDED
            } else {
                State.HIDDEN
            }
        }

    /**
     * Decides how the button appears after a sync, and is skipped entirely in withInVisibleStart
     * mode, where setCashButtonShow takes over. A pending attendance guide popup goes first, and
     * this method is re-entered with the popup's result as needButtonAction. In custom mode the
     * only possible effect is a press, and only when a custom view is registered and an action was
     * requested.
     */
    private fun initializeCashButton(needButtonAction: Boolean = false) {
        if (this.withInVisibleStart) return
        if (AttendanceMissionHelper.hasGuidePopup) {
            AttendanceMissionHelper.showGuidePopup(
                parentView = this,
                activity = this.activity,
                customCashButtonView = this.customCashButtonView
            ) { showOverlayButton ->
                this.initializeCashButton(showOverlayButton)
            }
            return
        }

        // custom이면 overlay 버튼 추가 안시킨다.
        if (CashButtonSetting.useCustomCashButton) {
            if (this.customCashButtonView != null && needButtonAction) {
                this.actionCashButton()
            }
            return
        }

        // Overlay init callback. Nothing happens if the dashboard is already open. Otherwise
        // needButtonAction true opens the dashboard at once, and false shows the button with its
        // bubble tip.
        overlayButton?.initialize(isInitSynchronizationComplete = needButtonAction) {
            if (this.state == State.HIDDEN) {
                if (needButtonAction) {
                    this.actionCashButton()
                } else {
                    overlayButton?.showWithBubbleTips()
                }
            }
        }
    }

    /**
     * Wires the dashboard tiles. Each tile dismisses its own bubble tip before acting, except the
     * pop box when it shows the permission dialog instead.
     */
    private fun bindViewClickEvent() {
        binding?.avtCpBaseTvNickname?.setOnClickWithDebounce {
            this.actionNickname()
        }

        binding?.avtCpBaseViewBackgroundActionLayer?.setOnClickWithDebounce {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }

        binding?.avtCpBaseTicketButton?.action {
            this@CashButtonLayout.startRouletteListActivity()
        }

        // With post-notification permission, the notify service is restarted if the user allowed
        // the bar. Without permission, the guide dialog is told to show its notification hint. The
        // dialog's action also calls registerCashNotifyService, which still returns early unless
        // the bar is allowed.
        binding?.avtCpBaseCashBoxButton?.action {
            binding?.avtCpBaseDashboardBubbletips?.dismiss(DashBoardBubbleTips.TipStatus.CASH_BOX)
            var suggestAllowNoti = false
            if (NotifyHelper.checkAllowPostNotifyPermission(this.activity)) {
                if (PrefRepository.Account.allowNotificationBar) {
                    this.registerCashNotifyService()
                }
            } else {
                suggestAllowNoti = true
            }

            this@CashButtonLayout.cashBoxGuidePopupDialog =
                CashBoxGuidePopupDialog.create(this@CashButtonLayout.activity, object : CashBoxGuidePopupDialog.IPopupAction {
                    override fun onAction(actionType: CashBoxGuidePopupDialog.PopupActionType) {
                        this@CashButtonLayout.registerCashNotifyService()
                    }
                })
            this@CashButtonLayout.cashBoxGuidePopupDialog?.showNotiMessage = suggestAllowNoti
            this@CashButtonLayout.cashBoxGuidePopupDialog?.show()
        }

        // When cash-pop notifications are enabled but overlay permission is missing, the
        // permission dialog replaces the guide and the pop-box tip stays open.
        binding?.avtCpBasePoppopBoxButton?.action {
            val activity = this@CashButtonLayout.weakActivity.get() ?: return@action
            if (!activity.isAlive()) return@action
            if (PrefRepository.Account.allowCashPopNotificationBar && !BenefitBehavior.hasCashPopOverlayPermission(this@CashButtonLayout.activity)) {
                this@CashButtonLayout.cashPopPermissionDialog =
                    CashPopPermissionDialog.create(this@CashButtonLayout.activity)
                this@CashButtonLayout.cashPopPermissionDialog?.show()
            } else {
                binding?.avtCpBaseDashboardBubbletips?.dismiss(DashBoardBubbleTips.TipStatus.POP_BOX)
                this@CashButtonLayout.popPopBoxGuidePopupDialog =
                    PopPopBoxGuidePopupDialog.create(this@CashButtonLayout.activity)
                this@CashButtonLayout.popPopBoxGuidePopupDialog?.show()
            }
        }

        binding?.avtCpBaseAttendanceBoxButton?.action {
            val activity = this@CashButtonLayout.weakActivity.get() ?: return@action
            if (!activity.isAlive()) return@action
            binding?.avtCpBaseDashboardBubbletips?.dismiss(DashBoardBubbleTips.TipStatus.ATTENDANCE)
            AvtDashBoardMainActivity.start(
                activity = this@CashButtonLayout.activity,
                parcel = MainParcel.createWithOfferwall("", true)
            )
        }
    }

    /**
     * Closes both tip layers, the dashboard overlay tips and the tips inside the contents view.
     */
    private fun closeBubbleTips() {
        binding?.avtCpBaseDashboardBubbletips?.dismiss()
        binding?.avtCpBaseDashboardContentsView?.closeTips()
    }

    /**
     * String-keyed hook for hosts. Only "actionCashButton" triggers anything; every other name is
     * ignored.
     */
    fun proxyEvent(eventName: String) {
        when (eventName) {
            "actionCashButton" -> {
                this.actionCashButton()
            }
            else -> {
                /* no-code */
            }
        }
    }

    /**
     * Builds the custom-button label. Inspection text comes first, then a dash while login is
     * unverified, and otherwise the coin balance formatted by toLocale. It is called on coin
     * updates, on resume and on registration, and does nothing until a listener is set.
     */
    internal fun sendCustomButtonEvent() {
        val text = when {
            CashButtonSetting.inspecting -> {
                "점검중"
            }
            CashButtonSetting.loginVerified.not() -> {
                "-"
            }
            else -> {
                AppDataStore.Coin.balance.toLocale
            }
        }
        this@CashButtonLayout.coinBalanceListener?.invoke(text)
    }

    /**
     * Guest accounts go to registration and the three linked provider types open the profile
     * popup; any other provider type does nothing.
     */
    private fun actionNickname() {
        when (PrefRepository.Account.providerType) {
            UserProviderType.GUEST -> {
                AccountRegisterActivity.start(this.activity, false)
            }
            UserProviderType.KAKAO, UserProviderType.DIRECT, UserProviderType.RECOVERY -> {
                ProfileActivity.start(
                    activity = this.activity,
                    parcel = WindowStyleParcel(windowStyle = WindowStyleType.POPUP)
                )
            }
            else -> {
                // no-code
            }
        }
    }

    /**
     * Fills the nickname row from the stored provider type. For linked accounts it returns early
     * when nicknames are hidden, which also skips the developer suffix. Guests always get the
     * right arrow; linked accounts get it only when profile edits are allowed, and -1 is passed
     * otherwise. Any error is logged instead of thrown.
     */
    private fun bindNickname() {
        val activity = weakActivity.get() ?: return
        if (activity.isAlive().not()) return
        try {
            when (PrefRepository.Account.providerType) {
                UserProviderType.GUEST -> {
                    binding?.avtCpBaseTvNickname?.text = context.getString(R.string.zenrovel_string_account_start)
                    binding?.avtCpBaseTvNickname?.compoundDrawablesWithIntrinsicBounds(
                        rightDrawable = R.drawable.avtcb_vd_arrow_right_empress_3x6
                    )
                }
                UserProviderType.KAKAO, UserProviderType.DIRECT, UserProviderType.RECOVERY -> {
                    if (AppConstants.Setting.AppInfo.isShowNickName.not()) return
                    binding?.avtCpBaseTvNickname?.text = PrefRepository.Account.nickname
                    binding?.avtCpBaseTvNickname?.compoundDrawablesWithIntrinsicBounds(
                        rightDrawable = if (CashButtonSetting.useModifyProfile) R.drawable.avtcb_vd_arrow_right_empress_3x6 else -1
                    )
                }
                else -> {
                    /* no-code */
                }
            }
            // In developer mode the user group name is appended after a colon; otherwise the
            // appended text is empty.
            val appName = when {
                CashButtonSetting.allowDeveloper -> ":${PrefRepository.Account.userGroupName}"
                else -> ""
            }
            binding?.avtCpBaseTvNickname?.append(appName)
        } catch (e: Throwable) {
            LogTracer.e { "CashButtonLayout@bindNickname { ${e.message} }" }
        }
    }

    /**
     * Fetches the advertising ID, then calls the callback only if the Activity is still alive. The
     * callback does not receive the ID.
     */
    internal fun deviceInfoAgreementToast(callback: () -> Unit) {
        LogTracer.i { "CashButtonLayout@deviceInfoAgreementToast" }
        // one day in milliseconds
        val expiredSync = 86400000
        PlatformDeviceManager.retrieveDeviceADID(this.activity) {
            if (this.activity.isAlive()) {
                LogTracer.i { "CashButtonLayout@deviceInfoAgreementToast { expired: $expiredSync }" }
                callback()
            }
        }
    }

    /**
     * The three tip handlers share one path. They act only while the Activity is alive, and
     * showDashBoardBubbleTips then shows tips only if the dashboard is expanded.
     */
    private fun showAttendanceBoxTips() {
        LogTracer.e { "CashButtonLayout@showAttendanceBoxTips" }
        this.weakActivity.get()?.let {
            if (it.isAlive().not()) return
            this.showDashBoardBubbleTips()
        }
    }

    private fun showCashBoxTips() {
        LogTracer.e { "CashButtonLayout@showCashBoxTips" }
        this.weakActivity.get()?.let {
            if (it.isAlive().not()) return
            this.showDashBoardBubbleTips()
        }
    }

    private fun showPopPopBoxTips() {
        LogTracer.e { "CashButtonLayout@showPopPopBoxTips" }
        this.weakActivity.get()?.let {
            if (it.isAlive().not()) return
            this.showDashBoardBubbleTips()
        }
    }

    /**
     * Tips are shown only on a fully expanded dashboard; any other sheet state returns with no
     * change.
     */
    internal fun showDashBoardBubbleTips() {
        if (bottomSheetBehavior?.state != BottomSheetBehavior.STATE_EXPANDED) return
        binding?.avtCpBaseDashboardBubbletips?.show()
        binding?.avtCpBaseDashboardContentsView?.showTips()
    }

    /**
     * Server-driven tips appear on the overlay button, so in custom mode this has no visible
     * effect.
     */
    private fun notifyTips() {
        LogTracer.e { "CashButtonLayout@notifyTips" }
        overlayButton?.showServerBubbleTips()
    }

    /**
     * Resyncs only when inspection is not in progress; during inspection nothing is refreshed
     * here.
     */
    private fun inspection() {
        LogTracer.e { "CashButtonLayout@inspection" }
        if (CashButtonSetting.inspecting.not()) {
            this.synchronization(false)
        }
    }

    /**
     * Posts to the main looper, so the dialog is built on the UI thread whichever thread delivered
     * the event.
     */
    private fun needPhoneVerification() {
        LogTracer.e { "CashButtonLayout@needPhoneVerification" }
        Handler(Looper.getMainLooper()).post {
            MessageDialogHelper.determine(
                this.activity,
                R.string.zenrovel_string_message_need_phone_verification,
                onPositive = {
                    VerifyPhoneNumberActivity.start(this.activity)
                }
            ).show()
        }
    }

    /**
     * Each availability handler refreshes its own tile, then shows tips if the dashboard is open;
     * a dead Activity skips both steps.
     */
    private fun onCashBoxUpdate() {
        LogTracer.e { "CashButtonLayout@onCashBoxUpdate" }
        this.weakActivity.get()?.let {
            if (it.isAlive().not()) return@let
            binding?.avtCpBaseCashBoxButton?.updateCashBoxAvailable()
            this.showDashBoardBubbleTips()
        }
    }

    private fun onPopPopBoxUpdate() {
        LogTracer.e { "CashButtonLayout@onPopPopBoxUpdate" }
        this.weakActivity.get()?.let {
            if (it.isAlive().not()) return@let
            binding?.avtCpBasePoppopBoxButton?.updatePopPopBoxAvailable()
            this.showDashBoardBubbleTips()
        }
    }

    private fun onAttendanceBoxUpdate() {
        LogTracer.e { "CashButtonLayout@onAttendanceBoxUpdate" }
        this.weakActivity.get()?.let {
            if (it.isAlive().not()) return@let
            binding?.avtCpBaseAttendanceBoxButton?.updateAttendanceBoxAvailable()
            this.showDashBoardBubbleTips()
        }
    }

    /**
     * Errors while marking tabs are swallowed without logging.
     */
    private fun updateMenuOnNewMark() {
        LogTracer.e { "CashButtonLayout@updateMenuOnNewMark" }
        try {
            binding?.avtCpBaseDashboardContentsView?.bindTabOnMark()
        } catch (e: Throwable) {
            // no-code
        }
    }

    /**
     * A profile change refreshes the nickname row and reloads the dashboard's linear view.
     */
    private fun updateProfile() {
        LogTracer.e { "CashButtonLayout@updateProfile" }
        this.bindNickname()
        binding?.avtCpBaseDashboardContentsView?.loadLinearView()
    }

    /**
     * Sign-up and withdrawal both rerun synchronization without a button press, so the stores and
     * the nickname follow the new account.
     */
    private fun onSignUp() {
        LogTracer.e { "CashButtonLayout@onSignUp" }
        this.synchronization(needButtonAction = false)
    }

    private fun onTicketUpdate() {
        binding?.avtCpBaseTicketButton?.update()
    }

    private fun onUserWithdraw() {
        LogTracer.e { "CashButtonLayout@onUserWithdraw" }
        this.synchronization(needButtonAction = false)
    }

    /**
     * Hides the button, the tips and the dashboard, but leaves the services and event dispatch
     * running.
     */
    private fun updateCashButtonDismiss() {
        LogTracer.e { "CashButtonLayout@updateCashButtonDismiss" }
        try {
            // close cashButton
            this.overlayButton?.hide()

            // close bubble tips
            this.closeBubbleTips()

            // close dashboard
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        } catch (e: Throwable) {
            // no-code
        }
    }

    /**
     * Same shutdown as forbidden(), except that it hides the overlay button and leaves bubble tips
     * alone; event dispatch and the notify service both stop.
     */
    private fun updateConfig() {
        binding?.avtCpBasePopupAdsView?.hide()
        this.overlayButton?.hide()
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        FlowEventDispatcher.stop()
        this.activity.stopService(Intent(this.activity, CashNotifyService::class.java))
    }

    /**
     * Full logout path. Events stop first so no further actions arrive, then the stored accounts
     * are cleared and the service stops. After that every UI layer is hidden, and finally the
     * layout itself is set to GONE. No method in this class sets its visibility back to visible.
     */
    private fun unAuthenticated() {
        LogTracer.e { "CashButtonLayout@unAuthenticated" }

        // Event Stop
        FlowEventDispatcher.stop()

        //Account Logout
        PrefRepository.getInstance().clearAccounts()

        this.activity.stopService(Intent(this.activity, CashNotifyService::class.java))

        // hide dock
        LogTracer.e { "CashButtonLayout@unAuthenticated { hide dock }" }
        this.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN

        // hide button
        LogTracer.e { "CashButtonLayout@unAuthenticated { hide button }" }
        this.overlayButton?.hide()

        // hide popup
        LogTracer.e { "CashButtonLayout@unAuthenticated { hide popup }" }
        binding?.avtCpBasePopupAdsView?.hide()

        //  hide bubble tip
        LogTracer.e { "CashButtonLayout@unAuthenticated { hide bubble tip }" }
        this.closeBubbleTips()

        // hide layout
        LogTracer.e { "CashButtonLayout@unAuthenticated { hide layout }" }
        this.visibility = View.GONE
    }

    /**
     * Registers on the view's context with RECEIVER_NOT_EXPORTED, so only broadcasts from this app
     * reach landing(). A dead Activity or an earlier registration skips it. A failure is logged
     * and leaves the flag false.
     */
    private fun registerLandingReceiver() {
        val activity = this.weakActivity.get() ?: return
        if (activity.isAlive().not()) return
        try {
            if (this.isRegisteredLandingReceiver) {
                // 이미 등록되었으므로 return
                return
            }
            ContextCompat.registerReceiver(
                this.context,
                eventReceiver,
                IntentFilter(FlowerBroadcast.ACTION_NAME_LANDING),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
            this.isRegisteredLandingReceiver = true
        } catch (e: Throwable) {
            LogTracer.e(e = e) { "CashButtonLayout@registerLandingReceiver { ${e.message} }" }
        }
    }

    /**
     * Mirror of the registration; the flag is reset only when unregistering succeeds.
     */
    private fun unregisterLandingReceiver() {
        if (this.isRegisteredLandingReceiver) {
            try {
                this.context.unregisterReceiver(this.eventReceiver)
                this.isRegisteredLandingReceiver = false
            } catch (e: Throwable) {
                LogTracer.e(e = e) { "CashButtonLayout@unregisterLandingReceiver { ${e.message} }" }
            }
        }
    }

    /**
     * Builds the lifecycle bridge for this Activity and stores it in CashButtonLifecycleStore;
     * innerOnDestroy later stores null there. Resume and pause are forwarded only while the
     * Activity is alive, and destroy is forwarded unconditionally.
     */
    private fun registerActivityEventCallbacks() {
        ActivityEventCallbacks(
            ownerActivity = this.activity,
            popupAdsView = binding?.avtCpBasePopupAdsView,
            mediationBannerView = binding?.avtCpBaseMediationBanner,
            onResumed = {
                this.weakActivity.get()?.let {
                    if (it.isAlive()) this.innerOnResume()
                }
            },
            onPaused = {
                this.weakActivity.get()?.let {
                    if (it.isAlive()) this.innerOnPause()
                }
            },
            onDestroyed = {
                this@CashButtonLayout.innerOnDestroy()
            },
        ).also {
            CashButtonLifecycleStore.updateActivityEventCallbacks(it)
        }
    }

    /**
     * Creates the notification channel on API 26 and later, where posting needs one. If setup
     * already ran, it only re-registers the service. On a first run with the bar feature on,
     * permission decides whether the bar is enabled, and only the granted case marks setup done,
     * so a denial is retried on the next construction. With the feature off, the bar is disabled
     * and setup is marked done.
     */
    private fun initializeNotificationBar() {
        LogTracer.i { "CashButtonLayout@initializeNotificationBar" }
        val activity = this.weakActivity.get() ?: return
        if (activity.isAlive().not()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (this.activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(NotifyHelper.makeNotificationChannel(this.activity))
        }
        if (PrefRepository.NotificationBar.initialize) {
            this.registerCashNotifyService()
        } else {
            when {
                AppConstants.Setting.NotificationBar.use -> {
                    if (NotifyHelper.checkAllowPostNotifyPermission(this.activity)) {
                        PrefRepository.Account.allowNotificationBar = true
                        CashNotifyService.start(context = this.activity)
                        PrefRepository.NotificationBar.initialize = true
                    } else {
                        // no-permission
                        PrefRepository.Account.allowNotificationBar = false
                        CashNotifyService.stop(context = this.activity)
                    }
                }
                else -> {
                    // service stop !!
                    PrefRepository.Account.allowNotificationBar = false
                    CashNotifyService.stop(context = this.activity)
                    PrefRepository.NotificationBar.initialize = true
                }
            }

            // send event
            if (PrefRepository.Account.allowNotificationBar) {
                // The event is logged only if the first-run branch ended with the bar enabled.
                EventLogger.sendEvent(NotifyHelper::class.java)
            }
        }
    }

    /**
     * Proceeds only if the Activity is alive, the SDK is on and the user allowed the bar. If
     * permission was revoked since then, the preference is turned off and the service stops. The
     * event is sent whenever these checks pass, whichever branch ran.
     */
    private fun registerCashNotifyService() {
        LogTracer.i { "CashButtonLayout@registerCashNotifyService" }
        val activity = this.weakActivity.get() ?: return
        if (activity.isAlive().not()) return
        if (CashButtonSetting.cashButtonStatus.not()) return
        if (!PrefRepository.Account.allowNotificationBar) return
        if (NotifyHelper.checkAllowPostNotifyPermission(context)) {
            LogTracer.i { "CashButtonLayout@registerCashNotifyService { allowed }" }
            PrefRepository.Account.allowNotificationBar = true
            CashNotifyService.start(context)
        } else {
            LogTracer.i { "CashButtonLayout@registerCashNotifyService { not allowed }" }
            PrefRepository.Account.allowNotificationBar = false
            CashNotifyService.stop(context = this.activity)
        }
        // send event
        EventLogger.sendEvent(NotifyHelper::class.java)
    }

    private fun revisionBalance() {
        this.post {
        }
    }

    /**
     * Shared by the ticket tile and the ticket notification landing; it dismisses the ticket tip
     * first.
     */
    private fun startRouletteListActivity() {
        if (this.activity.isAlive().not()) return
        binding?.avtCpBaseDashboardBubbletips?.dismiss(DashBoardBubbleTips.TipStatus.TICKET)
        RouletteListActivity.start(activity = this.activity)
    }

    /**
     * Notification landings are matched on their detail strings. Each known one opens the
     * dashboard if it is hidden, plus a per-case extra: the roulette list, a snackbar when no cash
     * box is available, or the cash-pop permission dialog. Unknown details do nothing. Every other
     * landing type is passed to LandingHelper.
     */
    private fun landing(
        landingType: AppLandingType,
        landingDetail: String
    ) {
        LogTracer.e { "CashButtonLayout@landing" }
        if (landingType == AppLandingType.FROM_NOTIFICATION) {
            when (landingDetail) {
                "Zenrovel.Notify.Action.Ticket" -> {
                    this.startRouletteListActivity()
                    val bottomSheetDismiss =
                        bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN
                    if (bottomSheetDismiss) {
                        this.actionCashButton()
                    }
                }
                "Zenrovel.Notify.Action.Button.Aquire" -> {
                    val bottomSheetDismiss =
                        bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN
                    if (bottomSheetDismiss) {
                        this.actionCashButton()
                    }
                }
                "Zenrovel.Notify.Action.CashBox.Not_Available" -> {
                    val bottomSheetDismiss =
                        bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN
                    if (bottomSheetDismiss) {
                        this.actionCashButton()
                    }
                    if (AppDataStore.CashBox.isAvailable.not()) {
                        this.activity.showSnackBar(
                            R.string.zenrovel_string_cash_box_toast_is_not_available_info_message
                        )
                    }
                }
                "Zenrovel.Notify.Action.CashPop.Permission" -> {
                    val bottomSheetDismiss =
                        bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN
                    if (bottomSheetDismiss) {
                        this.actionCashButton()
                    }
                    this.cashPopPermissionDialog = CashPopPermissionDialog.create(this.activity)
                    this.cashPopPermissionDialog?.show()
                }
            }
        } else {
            LandingHelper.executeLanding(this.activity, landingType, landingDetail)
        }
    }

    /**
     * Pushes the cash total to the dashboard and to the balance label, formatted with toLocale;
     * skipped when the Activity is gone.
     */
    internal fun updateBalance(
        cash: Int,
    ) {
        this@CashButtonLayout.weakActivity.get()?.let {
            if (it.isAlive().not()) return@let
            binding?.avtCpBaseDashboardContentsView?.updateBalance(cash)
            binding?.avtCpBaseTvBalance?.text = cash.toLocale
        }
    }

    /**
     * Starts refreshes of every store. The ticket and coin refreshes have no callbacks, and the
     * three box refreshes update their tiles when they return. Only the Cash callback can
     * initialize the button, and it never does so inside CashButtonMainActivity or while
     * cashButtonStatus is false. bindNickname runs immediately, using whatever account data is
     * already stored.
     */
    private fun synchronization(needButtonAction: Boolean = false) {
        AppDataStore.TicketCondition.synchronization()
        AppDataStore.RvTicketCondition.synchronization()
        AppDataStore.Ticket.synchronization()
        AppDataStore.CashBox.synchronization {
            this@CashButtonLayout.weakActivity.get()?.let {
                if (it.isAlive().not()) return@let
                binding?.avtCpBaseCashBoxButton?.updateCashBoxAvailable()
            }
        }
        AppDataStore.PopPopBox.synchronization {
            this@CashButtonLayout.weakActivity.get()?.let {
                if (it.isAlive().not()) return@let
                binding?.avtCpBasePoppopBoxButton?.updatePopPopBoxAvailable()
            }
        }
        AppDataStore.AttendanceBox.synchronization {
            this@CashButtonLayout.weakActivity.get()?.let {
                if (it.isAlive().not()) return@let
                binding?.avtCpBaseAttendanceBoxButton?.updateAttendanceBoxAvailable()
            }
        }
        AppDataStore.Coin.synchronization()
        AppDataStore.Cash.synchronization { _, _ ->
            this@CashButtonLayout.weakActivity.get()?.let {
                if (it.isAlive().not()) return@let
                if (this@CashButtonLayout.isCashButtonMainActivity) return@let
                if (CashButtonSetting.cashButtonStatus) {
                    this@CashButtonLayout.initializeCashButton(needButtonAction = needButtonAction)
                }
            }
        }
        this.bindNickname()
    }

    /**
     * In withInVisibleStart mode the overlay is initialized first and the press runs from its init
     * callback; otherwise the press runs at once.
     */
    internal fun actionCashButton() {
        LogTracer.i {
            """
            CashButtonLayout@actionCashButton { 
            |   useCustomCashButton: ${CashButtonSetting.useCustomCashButton}, 
            |   withInVisibleStart: ${this.withInVisibleStart} 
            }   
            """.trimIndent()
        }
        if (this.withInVisibleStart) {
            this.overlayButton?.initialize(
                isInitSynchronizationComplete = false,
                initAction = {
                    this.actionCashButtonTask()
                }
            )
        } else {
            this.actionCashButtonTask()
        }
    }

    /**
     * Toggle logic behind every press. The inspection view first checks for error cases, and both
     * button views refresh their state either way. Without errors, guests and phone-verified users
     * toggle the sheet. Hidden opens it, hides the overlay and records the first show day once.
     * Expanded attempts a cash acquisition and shows the popup ad in its callback. Sheets in
     * motion are ignored. Unverified members go to phone verification and get the overlay back.
     */
    internal fun actionCashButtonTask() {
        AttendanceMissionHelper.dismissGuidePopup(viewGroup = this)
        binding?.avtCpBaseDashboardBubbletips?.dismiss(DashBoardBubbleTips.TipStatus.CASH)
        binding?.avtCpBaseInspectionView?.hasErrorCaseCheck { hasErrorCase ->
            LogTracer.i { "CashButtonLayout@actionCashButtonTask { hasErrorCase: $hasErrorCase, state: ${this@CashButtonLayout.state} }" }
            binding?.avtCpBaseCashButtonView?.updateButtonState()
            this.overlayButton?.findViewById<CashButtonView>(R.id.avt_cp_base_overlay_cashButtonView)?.updateButtonState()

            if (hasErrorCase.not()) {
                // check number authentication
                if (
                    PrefRepository.Account.providerType == UserProviderType.GUEST ||
                    PrefRepository.Account.phoneNumberVerified
                ) {
                    // situation good
                    when (bottomSheetBehavior?.state) {
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            this.setCashUpButton()
                            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                            this.overlayButton?.hide()
                            if (PrefRepository.DashBoard.firstShowDay.isEmpty()) {
                                PrefRepository.DashBoard.firstShowDay = DateTime().toString()
                            }
                            this.clickState = State.HIDDEN
                        }
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            this.clickState = State.EXPANDED
                            this.actionCashAcquire(callback = {
                                binding?.avtCpBasePopupAdsView?.show()
                            })
                        }
                        else -> {
                            // no-code
                        }
                    }
                } else {
                    // [[ need auth phone number ]]
                    VerifyPhoneNumberActivity.start(activity = this.activity)
                    overlayButton?.show()
                }
            }
        }
    }

    /**
     * Reads the next box type from the store and shows exactly one of the cash-box or pop-box
     * tiles for it; any other type hides both. The visibility change is posted to the main looper,
     * so it is applied on a later pass than the read.
     */
    private fun setCashUpButton() {
        val currentCashUpButtonType = AppDataStore.CashUpButton.getNextType()
        leakHandler.post {
            binding?.avtCpBaseCashBoxButton?.visibility =
                if (currentCashUpButtonType == CashUpBoxType.CASH_BOX) View.VISIBLE else View.GONE
            binding?.avtCpBasePoppopBoxButton?.visibility =
                if (currentCashUpButtonType == CashUpBoxType.POPPOP_BOX) View.VISIBLE else View.GONE
        }
        LogTracer.i { "CashButtonLayout@setCashUpButton { type: $currentCashUpButtonType }" }
    }

    /**
     * In private-DNS mode the popup ad and the linear view are shown, no acquisition happens and
     * the callback is not called. Otherwise acquisition needs allowAction on the cash button and
     * an elapsed fly-animator interval, then passes age verification before cashAction. The
     * callback receives cashAction's duration. Any failed check returns silently.
     */
    internal fun actionCashAcquire(callback: (duration: Int) -> Unit) {
        LogTracer.i { "CashButtonLayout@actionCashAcquire" }
        // [[ private dns process ]]
        if (AppConstants.Setting.Advertise.usePrivateDns) {
            binding?.avtCpBasePopupAdsView?.show()
            binding?.avtCpBaseDashboardContentsView?.loadLinearView()
        } else {
            // check cash allow
            binding?.avtCpBaseCashButtonView?.let {
                if (it.allowAction) {

                    if (coinFlyAnimator?.intervalIsOver == true) {
                        AgeVerifyHelper.ageVerify(
                            this.activity,
                            AgeVerifyHelper.Position.CASH_BUTTON
                        ) {
                            binding?.avtCpBaseCashButtonView?.cashAction(
                                activity = this.activity,
                                callback = { duration -> callback(duration) }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Chains popups: the notify guide first, then the attendance mission action once the guide
     * finishes, and the callback only after that. If the Activity dies in between, the callback is
     * never called.
     */
    internal fun showPriorityPopups(callback: () -> Unit) {
        NotifyHelper.showGuidePopup(this.activity) {
            if (this@CashButtonLayout.activity.isAlive()) {
                AttendanceMissionHelper.action(
                    rootActivity = this@CashButtonLayout.activity,
                    callback = { callback() }
                )
            }
        }
    }

    /**
     * Re-requests landing flags and resumes the ad, banner, overlay, dialog and contents views. A
     * popup ad that is still visible is hidden after 500 ms. The banner requests an ad only while
     * the dashboard is open. The cash-pop dialog reference is dropped once its onResume callback
     * runs.
     */
    internal fun innerOnResume() {
        try {
            FlowerBroadcast.requestServiceCheckLandingFlags()
            binding?.avtCpBasePopupAdsView?.onResume()
            if (binding?.avtCpBasePopupAdsView?.visibility == View.VISIBLE) {
                binding?.avtCpBasePopupAdsView?.postDelayed({
                    binding?.avtCpBasePopupAdsView?.hide()
                }, 500L)
            }
            // [[ mediation banner ]]
            binding?.avtCpBaseMediationBanner?.onResume()
            if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                binding?.avtCpBaseMediationBanner?.requestAD()
            }
            this.overlayButton?.onResume()
            this.cashPopPermissionDialog?.onResume {
                this.cashPopPermissionDialog = null
            }
            this.cashBoxGuidePopupDialog?.onResume()
            this.popPopBoxGuidePopupDialog?.onResume()
            binding?.avtCpBaseBottomSheetPopup?.onResume()
            this.binding?.avtCpBaseDashboardContentsView?.onResume()

            // [[ isNotificationAllowed ]]
            if (CashButtonSetting.isHaruWeatherApp.not() && this.isAppPause && activity.isFinishing.not()) {
                if (PrefRepository.Account.allowNotificationBar.not()) {
                    if (NotifyHelper.checkAllowPostNotifyPermission(this.activity)) {
                        PrefRepository.Account.allowNotificationBar = true
                        CashNotifyService.start(context = this.activity)
                    } else {
                        // no-permission
                        PrefRepository.Account.allowNotificationBar = false
                        CashNotifyService.stop(context = this.activity)
                    }
                }
                this.isAppPause = false
            }
            this.sendCustomButtonEvent()
        } catch (e: Throwable) {
            LogTracer.e { "CashButtonLayout@innerOnResume { ${e.message} }" }
        }
    }

    /**
     * Pause counterpart for the ad, banner, overlay and contents views; errors are logged and not
     * rethrown.
     */
    internal fun innerOnPause() {
        try {
            binding?.avtCpBasePopupAdsView?.onPause()
            binding?.avtCpBaseMediationBanner?.onPause()
            this.overlayButton?.onPause()

            // [[ contents-view ]]
            this.binding?.avtCpBaseDashboardContentsView?.onPause()
        } catch (e: Throwable) {
            LogTracer.e { "CashButtonLayout@innerOnPause { ${e.message} }" }
        }
    }

    /**
     * Host entry that works only in custom-button mode. The press is posted so it runs after the
     * current work. It behaves like any other press, so calling it while the dashboard is open
     * attempts a cash acquisition.
     */
    fun showDashBoard() {
        LogTracer.i { "CashButtonLayout@showDashBoard" }
        val activity = weakActivity.get() ?: return
        if (activity.isAlive().not()) return
        if (CashButtonSetting.useCustomCashButton.not()) return
        this.post {
            this@CashButtonLayout.actionCashButton()
        }
    }

    /**
     * True only for EXPANDED; a settling or dragging sheet counts as not shown.
     */
    val isDashBoardShow: Boolean
        get() {
            return bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED
        }

    /**
     * The setter is ignored when the Activity is gone; the getter gives the same answer as
     * isDashBoardShow.
     */
    var dockState: Boolean
        set(value) {
            val activity = this.weakActivity.get() ?: return
            if (!activity.isAlive()) return
            if (value) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
        get() {
            val dockState = bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED
            return dockState
        }

    fun dismissDashBoard() {
        this@CashButtonLayout.weakActivity.get()?.let {
            if (it.isAlive()) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }

    /**
     * Returns true if the sheet is already hidden. Otherwise it starts hiding the sheet and
     * returns false, so a host back handler can consume the press that closes it.
     */
    fun dismissed(): Boolean {
        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN) {
            return true
        }
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        return false
    }

    /**
     * Closes only the topmost layer per back press, in this order: dashboard tips, attendance
     * guide, popup ad, open dashboard. The callback gets false when something was closed and true
     * when nothing was. Closing the dashboard tips invokes no callback at all.
     */
    fun onBackPressed(callback: ICashButtonBackPressedListener) {
        when {
            binding?.avtCpBaseDashboardBubbletips?.visibility == View.VISIBLE -> {
                binding?.avtCpBaseDashboardBubbletips?.dismiss()
            }
            AttendanceMissionHelper.dismissGuidePopup(this) -> {
                callback.onBackPressed(false)
            }
            binding?.avtCpBasePopupAdsView?.visibility == View.VISIBLE -> {
                binding?.avtCpBasePopupAdsView?.hide()
                callback.onBackPressed(false)
            }
            this.state == State.EXPANDED -> {
                this.state = State.HIDDEN
                callback.onBackPressed(false)
            }
            else -> {
                callback.onBackPressed(true)
            }
        }
    }

    /**
     * Shows the overlay and reports the result through postCashButtonViewState. A dead Activity
     * ends with no callback, because that method rechecks liveness. A missing overlay, as in
     * custom mode, or a closed button reports at once. In withInVisibleStart mode a request during
     * another change is dropped with no callback. Otherwise the overlay is shown if already
     * initialized, or first initialized, after any pending attendance guide.
     */
    fun setCashButtonShow(callback: ICashButtonViewStateListener) {
        LogTracer.i {
            """
            CashButtonLayout@setCashButtonShow {
            |   withInVisibleStart: $withInVisibleStart,
            |   isCashButtonViewStateChanging: $isCashButtonViewStateChanging,
            |   overlayButton.isInitialized: ${this.overlayButton?.isInitialized}
            }
            """.trimIndent()
        }
        val activity = this.weakActivity.get()
        if (activity == null || !activity.isAlive()) {
            LogTracer.i("setCashButtonShow") { "activity is not alive" }
            this.postCashButtonViewState(callback = callback)
            return
        }
        this.overlayButton?.let {
            if (this.withInVisibleStart) {
                // close cash-button ignore!!
                if (it.isCloseCashButton) {
                    LogTracer.i("setCashButtonShow") { "ignore: cash-button closed" }
                    this.postCashButtonViewState(callback = callback)
                    return@let
                }

                // 뷰상태 변경 중에는 요청을 무시해야한다.
                if (isCashButtonViewStateChanging) {
                    LogTracer.i("setCashButtonShow") { "ignore: view state changing" }
                    return@let
                }
                isCashButtonViewStateChanging = true

                LogTracer.i("setCashButtonShow") { "withInVisibleStart: true" }
                if (it.isInitialized) {
                    // 이미 초기화 완료 상태이므로 즉시 반영해야한다.
                    LogTracer.i("setCashButtonShow") { "overlay initialized -> show" }
                    it.show(animation = false) {
                        LogTracer.i("setCashButtonShow") { "overlay shown" }
                        this.postCashButtonViewState(callback = callback)
                    }
                } else {
                    // 버튼 init 진행
                    LogTracer.i("setCashButtonShow") { "overlay not initialized" }
                    if (AttendanceMissionHelper.hasGuidePopup) {
                        LogTracer.i("setCashButtonShow") { "show guide popup" }
                        AttendanceMissionHelper.showGuidePopup(
                            parentView = this,
                            activity = this.activity,
                            customCashButtonView = this.customCashButtonView
                        ) { _ ->
                            it.initialize(isInitSynchronizationComplete = false) {
                                this.postCashButtonViewState(callback = callback)
                            }
                        }
                    } else {
                        LogTracer.i("setCashButtonShow") { "initialize overlay" }
                        it.initialize(
                            isInitSynchronizationComplete = false,
                            initAction = {
                                this.postCashButtonViewState(callback = callback)
                            }
                        )
                    }
                }
            } else {
                LogTracer.i("setCashButtonShow") { "withInVisibleStart: false" }
                it.show(animation = false) {
                    LogTracer.i("setCashButtonShow") { "button shown" }
                    this.postCashButtonViewState(callback = callback)
                }
            }
        } ?: run {
            LogTracer.i("setCashButtonShow") { "overlayButton is null" }
            this.postCashButtonViewState(callback = callback)
        }
    }

    /**
     * Hides the overlay and everything tied to it; a dead Activity returns with no callback. In
     * withInVisibleStart mode, requests made during another change are dropped. When the overlay
     * is showing, tips, popup ad and dashboard close before the overlay hides, and the state is
     * reported after the hide completes. The run fallback reports at once if hide yields null. An
     * overlay that is not showing just reports.
     */
    fun setCashButtonHide(callback: ICashButtonViewStateListener) {
        val activity = this.weakActivity.get() ?: return
        if (!activity.isAlive()) return
        LogTracer.i { "CashButtonLayout@setCashButtonHide" }
        if (this.withInVisibleStart) {
            // 뷰상태 변경 중에는 요청을 무시해야한다.
            if (isCashButtonViewStateChanging) {
                return
            }
            isCashButtonViewStateChanging = true
        }
        // [[ remove bubble tip, poppop-box, dock ]]
        if (this.overlayButton?.isShow == true) {
            // close ad, bubbleTip
            this.closeBubbleTips()
            binding?.avtCpBasePopupAdsView?.hide()

            // hide dash-board
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN

            // hide floating button
            overlayButton?.hide {
                this.postCashButtonViewState(callback = callback)
            } ?: run {
                this.postCashButtonViewState(callback = callback)
            }
        } else {
            this.postCashButtonViewState(callback = callback)
        }
    }

    /**
     * Single exit for show and hide requests. It clears the in-progress guard and passes on
     * whether the overlay is showing. When the Activity is gone it returns before clearing the
     * guard.
     */
    internal fun postCashButtonViewState(callback: ICashButtonViewStateListener) {
        val activity = this.weakActivity.get() ?: return
        if (activity.isAlive().not()) return
        this.isCashButtonViewStateChanging = false
        callback.onViewStateChanged(this.isShowOverlayButton)
    }

    /**
     * Reports the overlay's visibility; false in custom mode, where no overlay exists.
     */
    val cashButtonVisibility: Boolean
        get() {
            val visibility = overlayButton?.isShow ?: false
            LogTracer.i {
                """
                CashButtonLayout@getCashButtonVisibility {
                |   withInVisibleStart: ${this.withInVisibleStart},
                |   visibility: $visibility 
                }   
                """.trimIndent()
            }
            return visibility
        }

    private val isShowOverlayButton: Boolean
        get() = if (this.overlayButton?.isShow == true) true else false

    /**
     * Compares simple class names only, so a same-named Activity class in any package also
     * matches.
     */
    private val isCashButtonMainActivity: Boolean
        get() {
            return this.activity.javaClass.simpleName == CashButtonMainActivity::class.java.simpleName
        }

    /**
     * Applies a floor of 0.4 and no upper bound: 0.1 becomes 0.4, while 0.7 stays 0.7. The clamped
     * value is also stored in shared settings, not just applied to the current overlay.
     */
    fun setButtonAlpha(buttonAlpha: Float) {
        val activity = this.weakActivity.get() ?: return
        if (!activity.isAlive()) return
        val alphaValue = if (buttonAlpha < 0.4f) {
            0.4f
        } else {
            buttonAlpha
        }
        AppConstants.Setting.CashButton.alpha = alphaValue
        this.overlayButton?.setButtonAlpha(buttonAlpha = alphaValue)
    }

    /**
     * Wraps the lambda as the SDK-wide exchange config. Nothing here ties it to this layout's
     * Activity; the exchange passes in whichever Activity it is given.
     */
    fun setExchangeListener(listener: (Activity) -> Unit) {
        CashButtonExchangeConfig.init(
            object :
                ICashButtonExchangeConfig<Activity> {
                override fun exchange(activity: Activity) {
                    listener(activity)
                }

            }
        )
    }

    /**
     * Ignored unless custom mode is on. On registration the label is pushed once right away. The
     * view is kept until destroy, and initializeCashButton requires it before pressing the button.
     */
    fun setCustomCashButton(
        targetView: View?,
        listener: (text: String) -> Unit
    ) {
        if (CashButtonSetting.useCustomCashButton) {
            this.customCashButtonView = targetView
            this.coinBalanceListener = listener
            this.sendCustomButtonEvent()
        }
    }

    /**
     * Every state change or slide closes the tips first. Expanding loads dashboard content, runs
     * the tutorial check and notifies the host. Hiding clears the background action layer,
     * releases the banner, hides the contents and notifies the host; for users whose login is
     * unverified, it also posts an overlay hide.
     */
    private inner class SheetStateCallback : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            LogTracer.i { "CashButtonLayout@onStateChanged { newState: $newState }" }
            this@CashButtonLayout.closeBubbleTips()
            this@CashButtonLayout.overlayButton?.onStateChanged(newState)
            this@CashButtonLayout.binding?.avtCpBaseBottomSheetPopup?.onStateChanged(newState)
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    this@CashButtonLayout.binding?.avtCpBaseDashboardContentsView?.loadItems()
                    this@CashButtonLayout.binding?.avtCpBaseDashboardContentsView?.opened()
                    this@CashButtonLayout.binding?.avtCpBaseDashboardContentsView?.loadLinearView()
                    TutorialHelper.check(this@CashButtonLayout.activity, BottomSheetStateCallback(this@CashButtonLayout))
                    this@CashButtonLayout.cashButtonCallback?.onDashBoardStateChange(State.EXPANDED)
                }
                BottomSheetBehavior.STATE_HIDDEN -> {
                    this@CashButtonLayout.binding?.avtCpBaseViewBackgroundActionLayer?.visibility = View.GONE
                    this@CashButtonLayout.binding?.avtCpBaseMediationBanner?.release()
                    this@CashButtonLayout.binding?.avtCpBaseDashboardContentsView?.hide()
                    this@CashButtonLayout.cashButtonCallback?.onDashBoardStateChange(State.HIDDEN)
                    if (CashButtonSetting.loginVerified.not()) {
                        leakHandler.post {
                            try {
                                this@CashButtonLayout.overlayButton?.hide()
                            } catch (e: Throwable) {
                                // no-code
                            }
                        }
                    }
                }
                else -> {
                    // no-code
                }
            }
        }

        /**
         * BottomSheetBehavior reports negative offsets between hidden and collapsed, reaching -1
         * at hidden, so alpha 1 + offset fades the background in; for example -0.25 gives 0.75. A
         * NaN offset is treated as fully shown, and only that branch also resets the bottom-sheet
         * popup offset.
         */
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            this@CashButtonLayout.closeBubbleTips()
            if (slideOffset.isNaN()) {
                this@CashButtonLayout.binding?.avtCpBaseViewBackgroundLayer?.alpha = 1.0f
                this@CashButtonLayout.binding?.avtCpBaseMediationBanner?.updateOffset(0f)
                this@CashButtonLayout.binding?.avtCpBaseBottomSheetPopup?.updateOffset(0f)
            } else {
                this@CashButtonLayout.binding?.avtCpBaseViewBackgroundLayer?.alpha = 1 + slideOffset
                this@CashButtonLayout.binding?.avtCpBaseMediationBanner?.updateOffset(slideOffset)
            }
        }
    }

    /**
     * Tears down in a single try block: dialogs, ad views, contents, receiver, lifecycle store
     * entry, overlay, host references, shared dialogs, and finally the bound views are recycled.
     * An exception skips every later step and is only logged.
     */
    internal fun innerOnDestroy() {
        try {
            this.cashBoxGuidePopupDialog?.dismiss()
            this.popPopBoxGuidePopupDialog?.dismiss()
            this.notificationSettingPopupDialog?.dismiss()
            binding?.avtCpBasePopupAdsView?.release()
            binding?.avtCpBaseMediationBanner?.release()
            binding?.avtCpBaseDashboardContentsView?.onDestroy()
            this.unregisterLandingReceiver()
            CashButtonLifecycleStore.updateActivityEventCallbacks(null)
            overlayButton?.onDestroy()
            coinBalanceListener = null
            customCashButtonView = null
            AppConstants.DialogSet.clearAll()
            AppConstants.Recycle.recursiveRecycle(binding?.root)
        } catch (e: Throwable) {
            LogTracer.e { "CashButtonLayout@innerOnDestroy { ${e.message} }" }
        }
    }

    private class MainThreadHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // no-code
        }
    }

    /**
     * Dashboard visibility as passed to the host through onDashBoardStateChange and stored in
     * clickState.
     */
    enum class State {
        EXPANDED, HIDDEN
    }
}
