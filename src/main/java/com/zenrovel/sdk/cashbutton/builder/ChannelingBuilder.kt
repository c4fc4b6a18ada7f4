/*
 * Wires a channeling user into the cash-button SDK and offers four ways to open it: a full-screen
 * activity, a floating button, an in-layout button, or a host-supplied custom view. Construction
 * pushes the builder's profile and close-button choice into the shared CashButtonSetting, so a
 * Builder must finish build before this class is created. Every launch path first passes the same
 * consent gate. When the app requires user-info consent and the local preference is not yet set,
 * the server is asked. Agreement is cached in PrefRepository, and refusal is handled with a
 * consent dialog or a dummy button. The floating, button and custom-view listeners are stored in
 * fields, so the asynchronous SDK callbacks report to whichever listener the most recent launch
 * call stored.
 */
package com.zenrovel.sdk.cashbutton.builder

import android.app.Activity
import android.content.Context
import android.view.View
import com.zenrovel.sdk.cashbutton.CashButtonBehavior
import com.zenrovel.sdk.cashbutton.CashButtonConfig
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.IButtonCallback
import com.zenrovel.sdk.cashbutton.ICashButtonCallback
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.zenvitec.BenefitBehavior
import com.zenrovel.sdk.cashbutton.core.entity.base.UserProviderType
import com.zenrovel.sdk.cashbutton.core.entity.cashmore.ZenrovelUserData
import com.zenrovel.sdk.cashbutton.core.entity.network.response.account.ResGetUserConsentTerms
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAccount
import com.zenrovel.sdk.cashbutton.core.widget.FloatingButtonLayout
import com.zenrovel.sdk.cashbutton.core.widget.InnerToastView
import com.zenrovel.sdk.cashbutton.core.widget.dialog.DialogUserInfoProvideConsent
import com.zenrovel.sdk.cashbutton.core.widget.dummy.DummyCashButtonContainer
import com.zenrovel.sdk.cashbutton.launcher.entity.ButtonOption
import com.zenrovel.sdk.cashbutton.launcher.entity.ZenvitecUser
import com.zenrovel.sdk.cashbutton.launcher.listener.ILaunchButtonListener
import com.zenrovel.sdk.cashbutton.launcher.listener.ILaunchCustomViewListener
import com.zenrovel.sdk.cashbutton.launcher.listener.ILaunchFloatingListener
import com.zenrovel.sdk.cashbutton.launcher.listener.ILaunchViewListener
import com.zenrovel.sdk.cashbutton.support.PlatformExtension
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.CashButtonLayout
import com.zenrovel.sdk.cashbutton.ui.cashmore.CashMoreMainActivity
import com.zenrovel.sdk.cashbutton.ui.common.inspection.InspectionActivity

abstract class ChannelingBuilder<T>(
    private val context: Context,
    internal val builder: Builder
) {
    /**
     * Read once from the builder at construction and pushed into CashButtonSetting by init.
     */
    private val channelingProfile: ZenrovelUserData = builder.channelingUser

    /**
     * The listener fields are assigned by the public launch methods before any asynchronous work
     * starts. The request methods and their callbacks read these fields rather than taking a
     * listener parameter, so the request methods only notify someone after a matching launch call
     * has set the field.
     */
    private var callbackFloating: ILaunchFloatingListener? = null
    internal var callbackButton: ILaunchButtonListener? = null
    internal var callbackCustomView: ILaunchCustomViewListener? = null

    /**
     * Holds the CashButtonLayout created for the custom view. While it is non-null,
     * requestLaunchCustomView returns at once, so the layout is initialised at most once per
     * ChannelingBuilder instance after the first success.
     */
    private var customCashButtonLayout: CashButtonLayout? = null

    /**
     * Asks the server whether the channeling user has agreed to the consent terms and reduces the
     * answer to two flags. A network failure gives (false, false), so callers must check
     * requestSuccess before trusting agreementState. A success gives (true, agreement).
     */
    private fun requestConsentState(callback: (requestSuccess: Boolean, agreementState: Boolean) -> Unit) {
        LogTracer.i(SourceName) { "requestConsentState" }
        ApiAccount.getUserConsentTerms(
            builder.channelingUser.userID,
            object : IEnvelopeCallback<ResGetUserConsentTerms> {
                override fun onFailure(failure: EnvelopeFailure) {
                    LogTracer.i(SourceName) { "requestConsentState::onFailure # $failure #" }
                    callback(false, false)
                }

                override fun onSuccess(success: ResGetUserConsentTerms) {
                    LogTracer.i(SourceName) { "requestConsentState::success # ${success.rawValue} #" }
                    // On agreement the user is told when the consent was applied. The server's
                    // applyDateTime is formatted with the fixed pattern and inserted into the
                    // localized message before the callback runs.
                    if (success.agreement) {
                        InnerToastView.show(
                            context,
                            message = String.format(
                                context.getString(R.string.zenrovel_user_info_provide_consent_agreement_success_message),
                                success.applyDateTime.toString("yy년 M월 d일 H시 m분")
                            ),
                            isShowLong = true
                        )
                    }
                    callback(true, success.agreement)
                }
            }
        )
    }

    /**
     * Runs once per instance and writes global SDK state. A null allowCloseButton leaves the
     * existing close-button setting untouched, so only an explicit setUseMainCloseButton call
     * changes it.
     */
    init {
        LogTracer.i(SourceName) { "ChannelingBuilder Created" }
        CashButtonSetting.updateChannelingProfile(channelingProfile)
        builder.allowCloseButton?.let {
            CashButtonSetting.updateUseCashButtonChannelingCloseButton(it)
        }
    }

    // region [launchActivity]
    fun launchView(
        ownerActivity: Activity,
        launchCallback: ILaunchViewListener
    ) {
        // check useUserConsent and consent state
        if (AppConstants.Setting.AppInfo.useUserConsent &&
            !PrefRepository.Account.allowUserInfoConsent
        ) {
            // The server is only asked when the local flag is false. Once any path stores
            // allowUserInfoConsent = true, later launches skip this request entirely.
            requestConsentState { isSuccess, isConsent ->
                when {
                    isSuccess -> {
                        when {
                            isConsent -> {
                                // The agreement is cached before launching, so the next call takes
                                // the fast else branch at the bottom of this method.
                                PrefRepository.Account.allowUserInfoConsent = true
                                requestLaunchView(ownerActivity, launchCallback)
                            }
                            else -> {
                                // The server says the user has not agreed, so the choice is given
                                // to the user. Confirming records consent locally and continues
                                // the launch. Denying ends with onFailure and nothing is launched.
                                DialogUserInfoProvideConsent.create(
                                    ownerActivity, builder.channelingUser.userID,
                                    object : DialogUserInfoProvideConsent.IDialogAction {
                                        override fun onConfirm() {
                                            PrefRepository.Account.allowUserInfoConsent = true
                                            requestLaunchView(ownerActivity, launchCallback)
                                        }

                                        override fun onDeny() {
                                            launchCallback.onFailure()
                                        }
                                    }
                                ).show()
                            }
                        }
                    }
                    else -> {
                        // A failed consent request is treated like a refusal, and nothing is
                        // opened.
                        launchCallback.onFailure()
                    }
                }
            }
        } else {
            requestLaunchView(ownerActivity, launchCallback)
        }
    }

    /**
     * Opens the SDK's main screen once access is permitted. The result depends on state checked in
     * a fixed order. A refused permission fails first. An active inspection opens
     * InspectionActivity and still reports failure, because the main screen was not shown. A
     * non-guest provider type opens CashMoreMainActivity and reports success. A guest user reports
     * failure.
     */
    internal fun requestLaunchView(activity: Activity, callback: ILaunchViewListener) {
        LogTracer.i(SourceName) { "requestLaunchActivity" }
        CashButtonBehavior.Access.requestPermitAccess(activity) { isPermit ->
            if (!isPermit) {
                callback.onFailure()
                return@requestPermitAccess
            }
            when {
                // Inspection is tested before the provider type, so even a signed-in user sees the
                // inspection screen while it is active.
                CashButtonSetting.inspecting -> {
                    InspectionActivity.start(activity)
                    callback.onFailure()
                }
                PrefRepository.Account.providerType != UserProviderType.GUEST -> {
                    LogTracer.i(SourceName) {
                        """
                        requestLaunchActivity -> CashMoreMainActivity.start {
                        |   SDK-Type: ${CashButtonSetting.sdkLinkType.name},
                        |   isCashButton: ${CashButtonSetting.isCashButton}
                        }
                        """.trimIndent()
                    }
                    CashMoreMainActivity.start(activity)
                    callback.onSuccess()
                }
                else -> {
                    LogTracer.i(SourceName) {
                        "requestLaunchActivity::onFailure { providerType: ${PrefRepository.Account.providerType.name} }"
                    }
                    callback.onFailure()
                }
            }
        }
    }
    // endregion

    // region [launchFloating]
    fun launchFloating(
        ownerActivity: Activity,
        launchCallback: ILaunchFloatingListener
    ) {
        // Uses a default ButtonOption, so the overlay flag and start position come from that
        // class's defaults.
        launchFloating(ownerActivity, ButtonOption(), launchCallback)
    }

    fun launchFloating(
        ownerActivity: Activity,
        option: ButtonOption,
        launchCallback: ILaunchFloatingListener
    ) {
        // Stored before the consent check because every later outcome, including the server
        // callback and the final show result, reports through this field.
        callbackFloating = launchCallback
        // check useUserConsent and consent state
        val useUserConsent = AppConstants.Setting.AppInfo.useUserConsent
        val hasUserInfoConsent = PrefRepository.Account.allowUserInfoConsent
        LogTracer.i(SourceName) { "launchFloater { useUserConsent: $useUserConsent, allowUserInfoConsent: $hasUserInfoConsent }" }
        if (useUserConsent && !hasUserInfoConsent) {
            LogTracer.i(SourceName) { "need check state from server" }
            requestConsentState { isSuccess, isConsent ->
                when {
                    isSuccess -> {
                        when (isConsent) {
                            true -> {
                                PrefRepository.Account.allowUserInfoConsent = true
                                requestLaunchFloating(ownerActivity, option)
                            }
                            else -> {
                                // The server-side agreement is missing, so a placeholder button is
                                // shown instead of the real floater. Consent is asked only when
                                // the user taps it, and the real floater then replaces it at the
                                // same spot.
                                requestLaunchDummyButton(
                                    ownerActivity, LaunchButtonType.FLOATER, option
                                )
                            }
                        }
                    }
                    else -> {
                        // A failed consent request reports the common error string through the
                        // stored floating listener.
                        callbackFloating?.also {
                            it.onFailure(ownerActivity.getString(R.string.zenrovel_string_message_error_common))
                        }
                    }
                }
            }
        } else {
            LogTracer.i(SourceName) { "pass check state from server" }
            requestLaunchFloating(ownerActivity, option)
        }
    }

    /**
     * Copies the option into the global FloatingButton settings before CashButtonConfig.show is
     * called, so the button is created with these values. The same settings stay in effect for any
     * later floating launch until they are overwritten.
     */
    internal fun requestLaunchFloating(
        ownerActivity: Activity,
        option: ButtonOption
    ) {
        LogTracer.i(SourceName) { "requestLaunchFloater" }
        AppConstants.Setting.FloatingButton.also {
            it.useOverlayButton = option.useOverlay
            it.startPositionX = option.startPositionX
            it.startPositionY = option.startPositionY
        }
        CashButtonConfig.show(ownerActivity,
            object : IButtonCallback {
                override fun onSuccess(view: FloatingButtonLayout?) {
                    LogTracer.i(SourceName) {
                        """
                        requestLaunchFloater -> CashButtonConfig.show::onSuccess {
                        |   sdkLinkType: ${CashButtonSetting.sdkLinkType.name},
                        |   isCashButton: ${CashButtonSetting.isCashButton}
                        }
                        """.trimIndent()
                    }
                    when {
                        // A null view from show counts as failure even though onSuccess was
                        // called, so the listener only gets onSuccess with a real
                        // FloatingButtonLayout.
                        view != null -> {
                            PlatformExtension.also {
                                callbackFloating?.onSuccess(view)
                            }
                        }
                        else -> {
                            callbackFloating?.also {
                                it.onFailure(ownerActivity.getString(R.string.zenrovel_string_message_error_common))
                            }
                        }
                    }
                }
            }
        )
    }
    //endregion

    // region [launchButton]
    fun launchButton(
        ownerActivity: Activity,
        launchCallback: ILaunchButtonListener
    ) {
        // Same consent handling as the floating launch, but the result is an in-layout
        // CashButtonLayout reported through callbackButton.
        launchButton(
            ownerActivity,
            ButtonOption(),
            launchCallback
        )
    }

    fun launchButton(
        ownerActivity: Activity,
        option: ButtonOption,
        launchCallback: ILaunchButtonListener,
    ) {
        // Must be set before requestLaunchButton runs, because its CashButtonLayout callbacks
        // forward only to this field.
        callbackButton = launchCallback
        // check useUserConsent and consent state
        val useUserConsent = AppConstants.Setting.AppInfo.useUserConsent
        val hasUserInfoConsent = PrefRepository.Account.allowUserInfoConsent
        LogTracer.i(SourceName) { "launchButton { useUserConsent: $useUserConsent, allowUserInfoConsent: $hasUserInfoConsent }" }
        if (useUserConsent && !hasUserInfoConsent) {
            LogTracer.i(SourceName) { "need check state from server" }
            requestConsentState { isSuccess, isConsent ->
                when {
                    isSuccess -> {
                        when {
                            isConsent -> {
                                PrefRepository.Account.allowUserInfoConsent = true
                                requestLaunchButton(ownerActivity, option)
                            }
                            else -> {
                                // Reuses the dummy-button path with type BUTTON, so a later
                                // confirmation rebuilds a regular button rather than a floater.
                                requestLaunchDummyButton(
                                    ownerActivity, LaunchButtonType.BUTTON, option
                                )
                            }
                        }
                    }
                    else -> {
                        callbackButton?.also {
                            it.onFailure(ownerActivity.getString(R.string.zenrovel_string_message_error_common))
                        }
                    }
                }
            }
        } else {
            LogTracer.i(SourceName) { "pass check state from server" }
            requestLaunchButton(
                ownerActivity,
                option
            )
        }
    }

    /**
     * Unlike requestLaunchFloating, the option is passed straight into CashButtonLayout.init and
     * no global settings are changed. Both the creation result and later dashboard state changes
     * are forwarded to callbackButton.
     */
    internal fun requestLaunchButton(
        ownerActivity: Activity,
        option: ButtonOption
    ) {
        LogTracer.i(SourceName) { "requestLaunchButton" }
        CashButtonLayout.init(
            ownerActivity,
            object : ICashButtonCallback {
                override fun onSuccess(view: CashButtonLayout?) {
                    LogTracer.i(SourceName) {
                        """
                        requestLaunchButton -> CashButtonLayout::onSuccess {
                        |   SDK-Type: ${CashButtonSetting.sdkLinkType.name},
                        |   isCashButton: ${CashButtonSetting.isCashButton}
                        }
                        """.trimIndent()
                    }
                    callbackButton?.onSuccess(view)
                }

                override fun onDashBoardStateChange(state: CashButtonLayout.State) {
                    LogTracer.i(SourceName) { "CashButtonLayout::onDashBoardStateChange { state: ${state.name} }" }
                    // Dashboard open and close events keep arriving here for the layout's
                    // lifetime, so replacing callbackButton redirects them to the new listener.
                    callbackButton?.onDashBoardStateChange(state)
                }
            },
            useOverlayButton = option.useOverlay,
            startPositionX = option.startPositionX,
            startPositionY = option.startPositionY
        )
    }
    // endregion

    // region [launchCustomView]
    fun launchCustomView(
        ownerActivity: Activity,
        customView: View?,
        launchCallback: ILaunchCustomViewListener
    ) {
        // The SDK is switched to custom-button mode before the consent check. This happens even
        // when the launch later fails or is denied.
        CashButtonSetting.updateUseCustomCashButton(true)
        this.callbackCustomView = launchCallback

        // check useUserConsent and consent state
        val useUserConsent = AppConstants.Setting.AppInfo.useUserConsent
        val hasUserInfoConsent = PrefRepository.Account.allowUserInfoConsent
        LogTracer.i(SourceName) { "launchCustomView { useUserConsent: $useUserConsent, allowUserInfoConsent: $hasUserInfoConsent }" }
        when {
            useUserConsent && !hasUserInfoConsent -> {
                LogTracer.i(SourceName) { "need check state from server" }
                requestConsentState { isSuccess, isConsent ->
                    when {
                        isSuccess -> {
                            when (isConsent) {
                                true -> {
                                    PrefRepository.Account.allowUserInfoConsent = true
                                    requestLaunchCustomView(ownerActivity, customView)
                                }
                                else -> {
                                    // When agreement is missing, no layout is created yet. The
                                    // host view instead gets a click handler that asks for
                                    // consent. A null customView leaves nothing to click, so this
                                    // path then does nothing further.
                                    customView?.setOnClickListener {
                                        DialogUserInfoProvideConsent.create(
                                            ownerActivity,
                                            builder.channelingUser.userID,
                                            object :
                                                DialogUserInfoProvideConsent.IDialogAction {
                                                override fun onConfirm() {
                                                    PrefRepository.Account.allowUserInfoConsent = true
                                                    // execute = true opens the dashboard right after the
                                                    // layout is ready, so the tap that led to consent
                                                    // does not have to be repeated.
                                                    requestLaunchCustomView(
                                                        ownerActivity,
                                                        customView,
                                                        true
                                                    )
                                                }

                                                override fun onDeny() {
                                                    this@ChannelingBuilder.callbackCustomView?.also {
                                                        // The denial message is fixed here, while a failed
                                                        // server request uses the localized common error
                                                        // string.
                                                        it.onFailure("약관 동의가 필요합니다.")
                                                    }
                                                }
                                            }
                                        ).show()
                                    }
                                }
                            }
                        }
                        else -> {
                            // The consent request itself failed, so the stored custom-view
                            // listener gets the common error string.
                            callbackCustomView?.also {
                                it.onFailure(ownerActivity.getString(R.string.zenrovel_string_message_error_common))
                            }
                        }
                    }
                }
            }
            else -> {
                LogTracer.i(SourceName) { "pass check state from server" }
                requestLaunchCustomView(ownerActivity, customView)
            }
        }
    }

    /**
     * Builds a CashButtonLayout that drives the host's own view. The layout reports coin updates
     * to callbackCustomView through onCoinUpdate. The host view's click handler is replaced so
     * that a tap opens the dashboard.
     */
    internal fun requestLaunchCustomView(
        ownerActivity: Activity,
        customView: View?,
        execute: Boolean = false
    ) {
        LogTracer.i(SourceName) { "requestLaunchCustomView" }
        // Only the first successful init is kept. Repeated launches on the same instance do
        // nothing, including those with a different customView.
        if (customCashButtonLayout != null) return
        CashButtonLayout.init(
            ownerActivity,
            object : ICashButtonCallback {
                // Dashboard state changes are only logged here and are not forwarded to
                // callbackCustomView.
                override fun onDashBoardStateChange(state: CashButtonLayout.State) {
                    LogTracer.i(SourceName) { "CashButtonLayout::onDashBoardStateChange { state: ${state.name} }" }
                }

                override fun onSuccess(view: CashButtonLayout?) {
                    LogTracer.i(SourceName) {
                        """
                        requestLaunchCustomView -> CashButtonLayout::onSuccess {
                        |   SDK-Type: ${CashButtonSetting.sdkLinkType.name},
                        |   isCashButton: ${CashButtonSetting.isCashButton}
                        }
                        """.trimIndent()
                    }
                    // Stored before the view is wired up, so a later requestLaunchCustomView call
                    // sees a non-null layout and returns early.
                    this@ChannelingBuilder.customCashButtonLayout = view
                    customCashButtonLayout?.also { cashButtonLayout ->
                        cashButtonLayout.setCustomCashButton(customView) { coin ->
                            callbackCustomView?.onCoinUpdate(coin)
                        }.also {
                            callbackCustomView?.onSuccess(cashButtonLayout)
                        }
                        // Overrides the consent-dialog click handler set in launchCustomView. Once
                        // the layout exists, a tap goes straight to the dashboard.
                        customView?.setOnClickListener {
                            cashButtonLayout.showDashBoard()
                        }
                        if (execute) {
                            cashButtonLayout.showDashBoard()
                        }
                    }
                }
            }
        )
    }
    //endregion

    //region [Consent]
    // region [showNegativeConsent]
    private fun requestLaunchDummyButton(
        ownerActivity: Activity,
        launchButtonType: LaunchButtonType,
        option: ButtonOption,
    ) {
        LogTracer.i(SourceName) { "requestLaunchDummyButton -> option: $option" }
        CashButtonBehavior.Options.setCashButtonOptions(
            useOverlay = option.useOverlay,
            startPositionX = option.startPositionX,
            startPositionY = option.startPositionY
        )
        DummyCashButtonContainer.create(ownerActivity,
            object : DummyCashButtonContainer.IDummyCashButtonAction {
                override fun onClicked(dummyContainer: DummyCashButtonContainer) {
                    LogTracer.i(SourceName) { "DummyCashButtonContainer::onClicked" }
                    DialogUserInfoProvideConsent.create(
                        ownerActivity, builder.channelingUser.userID,
                        object : DialogUserInfoProvideConsent.IDialogAction {
                            override fun onConfirm() {
                                LogTracer.i(SourceName) { "DialogUserInfoProvideConsent::onConfirm" }
                                // release hands back where the dummy currently sits. Consent is
                                // cached and the real button is built at that position with the
                                // original overlay flag. For example, if the dummy was moved to
                                // x=40, y=300, the new ButtonOption carries startPositionX=40 and
                                // startPositionY=300 instead of the option's original start
                                // values.
                                dummyContainer.release { position ->
                                    LogTracer.i(SourceName) { "DummyCashButtonContainer::release" }
                                    PrefRepository.Account.allowUserInfoConsent = true
                                    when (launchButtonType) {
                                        LaunchButtonType.BUTTON -> requestLaunchButton(
                                            ownerActivity,
                                            ButtonOption(
                                                useOverlay = option.useOverlay,
                                                startPositionX = position.x,
                                                startPositionY = position.y
                                            )
                                        )
                                        LaunchButtonType.FLOATER -> requestLaunchFloating(
                                            ownerActivity,
                                            ButtonOption(
                                                useOverlay = option.useOverlay,
                                                startPositionX = position.x,
                                                startPositionY = position.y
                                            )
                                        )
                                    }
                                }
                            }

                            // On denial the dummy is shown again so the user can retry later, and
                            // callbackButton, if set, is told that consent is required.
                            override fun onDeny() {
                                LogTracer.i(SourceName) { "DialogUserInfoProvideConsent::onDeny" }
                                dummyContainer.show()
                                this@ChannelingBuilder.callbackButton?.also {
                                    it.onFailure("약관 동의가 필요합니다.")
                                }
                            }
                        }
                    ).show()
                }
            }
        )
    }
    // endregion
    //endregion

    interface IBuilderCallback {
        fun onBuildCompleted(builder: Builder)
        fun onBuildFailed(reason: String)
    }

    /**
     * Collects the channeling user and optional settings before the SDK is used. Only build
     * decides whether the configuration is usable.
     */
    class Builder(
        private val context: Context,
        val channelingUser: ZenrovelUserData
    ) {
        /**
         * Null means the close-button setting was never chosen, and ChannelingBuilder's init then
         * leaves the global setting as it is.
         */
        var allowCloseButton: Boolean? = null
            private set

        fun setUseMainCloseButton(allow: Boolean): Builder {
            this.allowCloseButton = allow
            return this
        }

        /**
         * Writes the user into CashButtonSetting immediately rather than at build time, so the
         * value is global and is read by build through CashButtonSetting.buzzUser.
         */
        fun setBuzzUser(zenvitecUser: ZenvitecUser): Builder {
            CashButtonSetting.updateZenvitecUser(zenvitecUser)
            return this
        }

        /**
         * Completion always waits for the app-settings synchronization callback. After that, a
         * benefit profile is required only when profile use is enabled or a user was set. In that
         * case, build fails unless makeBenefitProfile returns a non-null profile whose isAvailable
         * is true.
         */
        fun build(builderCallback: IBuilderCallback) {
            LogTracer.i(SourceName) { "build" }
            AppDataStore.AppSettings.synchronization {
                LogTracer.i(SourceName) { "AppSettings.synchronization" }
                if (CashButtonSetting.useBuzzProfile || CashButtonSetting.buzzUser != null) {
                    val profile = BenefitBehavior.makeBenefitProfile(
                        context, CashButtonSetting.buzzUser
                    )
                    when {
                        (null != profile && profile.isAvailable) -> {
                            LogTracer.i(SourceName) { "BenefitProfile # $profile #" }
                            builderCallback.onBuildCompleted(this)
                        }
                        else -> {
                            LogTracer.print {
                                "CASH-BUTTON: Warn\n#############################################################################################\n# BuzzAdBenefit profile information is not set yet                                          #\n#############################################################################################"
                            }
                            builderCallback.onBuildFailed(reason = "BuzzAdBenefit profile information is not set yet")
                        }
                    }
                } else {
                    // Neither profile use nor a user is configured, so no benefit profile is
                    // checked and the build completes directly.
                    builderCallback.onBuildCompleted(this)
                }
            }
        }
    }

    companion object {
        /**
         * Tag passed to every LogTracer call in this class and its nested Builder.
         */
        private const val SourceName = "ChannelingBuilder"
    }
}
