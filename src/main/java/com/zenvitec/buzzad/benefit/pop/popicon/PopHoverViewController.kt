/*
 * Drives a floating hover icon for one ad unit: it configures the view, rebuilds its content,
 * shows preview messages, routes taps into the feed and reports show, click and drag-close events.
 * showPop is the main path: prepare the view and content, collapse the icon, update reward state,
 * track the show, finish any open content activity, maybe show a preview after fetching the base
 * reward, and maybe open the feed. RxBus events reach the same path: icon-state events always, and
 * show or session events only for a non-in-app pop. init must run before anything that reads the
 * lateinit fields, and release undoes it.
 */
package com.zenvitec.buzzad.benefit.pop.popicon

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.WindowManager
import com.zenvitec.buzzad.benefit.BaseRewardManager
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.anonymous.IsAnonymousUsecase
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature
import com.zenvitec.buzzad.benefit.core.ad.AdConfig
import com.zenvitec.buzzad.benefit.core.extauth.ExtauthProviderConfig
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.pop.BuzzAdPopTheme
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.PopConfig.PopIdleMode
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilderImpl
import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker.EventName
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker.EventType
import com.zenvitec.buzzad.benefit.pop.eventbus.PopContentActivityCloseButton
import com.zenvitec.buzzad.benefit.pop.eventbus.PopContentActivityFinish
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServicePopIconState
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServiceShowPop
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServiceTrackShowPopEvent
import com.zenvitec.buzzad.benefit.pop.eventbus.PopIconState
import com.zenvitec.buzzad.benefit.pop.eventbus.RxBus
import com.zenvitec.buzzad.benefit.pop.message.PopAdMessageView
import com.zenvitec.buzzad.benefit.pop.message.PopArticleMessageView
import com.zenvitec.buzzad.benefit.pop.message.PopCustomMessageView
import com.zenvitec.buzzad.benefit.pop.message.PopMessageView
import com.zenvitec.buzzad.benefit.pop.message.PopMessageViewFactory
import com.zenvitec.buzzad.benefit.pop.navigation.PopActionIntentUseCase
import com.zenvitec.buzzad.benefit.pop.popicon.HoverViewInteractor.PopState
import com.zenvitec.buzzad.benefit.pop.pophovercontent.PopHoverContent
import com.zenvitec.buzzad.benefit.pop.preview.domain.CustomPreviewMessageUseCase
import com.zenvitec.buzzad.benefit.pop.preview.domain.Injection
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.PopParams
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeed
import com.zenvitec.buzzad.benefit.presentation.feed.container.FeedContainerType
import com.zenvitec.buzzad.benefit.presentation.login.CheckLoginActionFactory
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.lib.BuzzLog
import io.eldavik.hover.ExitListener
import io.eldavik.hover.HoverView
import io.eldavik.hover.state.HoverState
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import com.zenvitec.buzzad.benefit.pop.di.Injection as InjectionPop

/**
 * The primary constructor takes every collaborator directly. The secondary constructors build them
 * from global configuration and always pass runInit = true. With runInit false,
 * init(hoverViewBase) has to be called before showPop, release or anything else that touches the
 * lateinit fields; otherwise Kotlin throws UninitializedPropertyAccessException.
 */
@Suppress("TooManyFunctions")
class PopHoverViewController(
    private val context: Context,
    private val popConfig: PopConfig,
    private var popParams: PopParams?,
    private val popTheme: BuzzAdPopTheme,
    private val isInAppPop: Boolean,
    private val hoverViewBase: HoverView,
    private val isAnonymousUsecase: IsAnonymousUsecase,
    private val feedOpenActionFactory: CheckLoginActionFactory,
    private val popEventTracker: PopEventTracker,
    runInit: Boolean
) {
    /**
     * Written only by getBaseRewardAndExecute, with the loaded value or 0 on error or timeout. It
     * is added to landingReward in getReward and decides REWARD_READY versus IDLE in
     * notifyPopStateByReward.
     */
    var baseReward: Int = 0
    /**
     * Set from popParams.getTotalReward() each time prepareHoverView gets past canShowPop.
     */
    var landingReward: Int = 0
    /**
     * These four lateinit fields are assigned only in init(). dataStore must be assigned before
     * customPreviewMessageUseCase is built, because that builder reads it.
     */
    private lateinit var dataStore: DataStore
    private lateinit var popActionIntentUseCase: PopActionIntentUseCase
    private lateinit var customPreviewMessageUseCase: CustomPreviewMessageUseCase
    private lateinit var baseRewardManager: BaseRewardManager

    /**
     * Holds the same instance as hoverViewBase once buildHoverView has configured it. release sets
     * it to null, and after that canShowPop fails because isNotReady sees null.
     */
    private var hoverView: HoverView? = null
    /**
     * The preview message currently placed in the hover content. loadPopHoverContent reads it,
     * open passes its class to the content activity, and both open and release set it back to
     * null.
     */
    private var popMessageView: PopMessageView? = null
    /**
     * Overwritten on every article branch of buildLineItemPreview, possibly with null, and
     * forwarded to popActionIntentUseCase.open.
     */
    private var nativeArticle: NativeArticle? = null

    /**
     * Posted 500 ms after a preview message is built. It is removed before every repost, in
     * release and at the start of every feed open, so at most one stays pending.
     */
    private lateinit var showPreviewRunnable: Runnable

    /**
     * When set, this receives the continuation of open and decides the container type, or drops
     * the open by never calling onContinue.
     */
    private var feedOpenInterceptor: ((onContinue: (FeedContainerType) -> Unit) -> Unit)? = null

    private var popHoverContent: PopHoverContent? = null

    /**
     * Collects the RxBus subscriptions made in registerRxBus so that release can clear them
     * together.
     */
    private val disposables = CompositeDisposable()
    /**
     * This field has no initializer. The init block sets it from the constructor params, and later
     * ShowPop or TrackShowPopEvent bus events replace it. It feeds every tracked event and the
     * content activity launch.
     */
    private var popEventSession: PopEventSession?
    private val unitId = popConfig.unitId

    private val hoverViewInteractor = HoverViewInteractor()

    /**
     * A drag-to-exit is tracked as POP_CLOSE_DRAG only for an in-app pop; for the other pop it is
     * not reported.
     */
    private val onExitListener = object : ExitListener {
        override fun onExit() {
            if (isInAppPop) {
                popEventTracker.trackEvent(
                    EventType.POP_CLOSE_DRAG,
                    EventName.INAPP_POP,
                    popEventTracker.buildSessionAttributeMap(popEventSession)
                )
            }
        }
    }

    /**
     * Bound to the main looper, so showPreviewRunnable always runs on the UI thread, whatever
     * thread posted it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Looks up AdConfig and ExtauthProviderConfig from the BuzzAdBenefitBase singleton. Each
     * lookup throws IllegalStateException when that feature is not configured, so construction
     * fails before any view work starts.
     */
    constructor(
        context: Context,
        popConfig: PopConfig,
        popParams: PopParams?,
        popTheme: BuzzAdPopTheme,
        isInAppPop: Boolean,
        hoverViewBase: HoverView
    ) : this(
        context = context,
        popConfig = popConfig,
        popParams = popParams,
        popTheme = popTheme,
        isInAppPop = isInAppPop,
        hoverViewBase = hoverViewBase,
        adConfig = requireAdConfig(),
        extauthProviderConfig = requireExtauthProviderConfig()
    )

    /**
     * Derives the remaining collaborators from the two configs. The feed-open action is bound to
     * this context and unit id, a new PopEventTracker is created for each controller, and runInit
     * is forced to true.
     */
    private constructor(
        context: Context,
        popConfig: PopConfig,
        popParams: PopParams?,
        popTheme: BuzzAdPopTheme,
        isInAppPop: Boolean,
        hoverViewBase: HoverView,
        adConfig: AdConfig,
        extauthProviderConfig: ExtauthProviderConfig
    ) : this(
        context = context,
        popConfig = popConfig,
        popParams = popParams,
        popTheme = popTheme,
        isInAppPop = isInAppPop,
        hoverViewBase = hoverViewBase,
        isAnonymousUsecase = adConfig.isAnonymousUsecase,
        feedOpenActionFactory = extauthProviderConfig.feedOpenActionFactory.with(context, popConfig.unitId),
        popEventTracker = PopEventTracker(popConfig.unitId, AttributeMapBuilderImpl()),
        runInit = true
    )

    /**
     * This block comes after every property initializer in the class body, so handler,
     * disposables, hoverViewInteractor and onExitListener already exist when init() and
     * registerRxBus use them. Moving it above those declarations would run it while they are still
     * null.
     */
    init {
        BuzzLog.d(TAG, "PopHoverViewController()")
        this.popEventSession = popParams?.popEventSession

        if (runInit) {
            init(hoverViewBase)
        }
        registerRxBus()
    }

    /**
     * Handles icon-state bus events. COLLAPSE rebuilds the content before showing and collapsing
     * the icon so the current message is included. HIDE docks the view, or in the closed state
     * publishes the close-button event. CLOSE hides the view. Any other state is ignored.
     */
    private fun popIconStateChanged(state: PopIconState) {
        when (state) {
            PopIconState.COLLAPSE -> {
                BuzzLog.d(TAG, "popControlServicePopIconState PopIconState.COLLAPSE showPopIcon")
                updatePopHoverContent()
                showPopIcon(hoverView)
                notifyPopState()
            }
            PopIconState.HIDE -> {
                // While the icon is in the closed state, hiding is delegated to the close-button
                // event instead of hiding the view directly.
                if (hoverView?.state is HoverState.ClosedState) {
                    publishCloseButtonEvent()
                } else {
                    hoverView?.dock()
                    BuzzLog.d(TAG, "popControlServicePopIconState PopIconState.HIDE hoverView.hide")
                }
            }
            PopIconState.CLOSE -> {
                hoverView?.hide()
                BuzzLog.d(TAG, "popControlServicePopIconState PopIconState.CLOSE hoverView.close")
            }
            else -> {}
        }
    }

    /**
     * Used for TrackShowPopEvent. It updates the session and prepares the view and content, but
     * unlike showPop it does not collapse the icon, track SHOW or show a preview.
     */
    private fun initPopEventSession(popParams: PopParams) {
        popEventSession = popParams.popEventSession
        prepareHoverView(popParams)
    }

    private fun initPopEventSessionAndShowPop(popParams: PopParams) {
        popEventSession = popParams.popEventSession
        showPop(popParams)
    }

    /**
     * buildMap with putAll lets a later map override earlier keys on a clash, in the order
     * session, purpose screen, icon. The icon map reads popHoverContent, so this should run after
     * prepareHoverView has replaced it.
     */
    private fun trackShowEvent(
        popParams: PopParams,
        popConfig: PopConfig
    ) {
        val attributeMap = buildMap {
            putAll(popEventTracker.buildSessionAttributeMap(popParams.popEventSession))
            putAll(popEventTracker.buildPurposeScreenAttributeMap(popParams))
            putAll(popEventTracker.buildIconAttributeMap(context, popConfig, popHoverContent, popTheme))
        }
        popEventTracker.trackEvent(EventType.SHOW, getEventName(), attributeMap)
    }

    /**
     * Same attribute merge as trackShowEvent. It is called only from inside the login-check
     * callback in registerContentActivityInterface, right before open.
     */
    private fun trackClickEvent(popParams: PopParams, popConfig: PopConfig) {
        val attributeMap = buildMap {
            putAll(popEventTracker.buildSessionAttributeMap(popParams.popEventSession))
            putAll(popEventTracker.buildPurposeScreenAttributeMap(popParams))
            putAll(popEventTracker.buildIconAttributeMap(context, popConfig, popHoverContent, popTheme))
        }
        popEventTracker.trackEvent(EventType.CLICK, getEventName(), attributeMap)
    }

    private fun getEventName(): EventName {
        return if (isInAppPop) EventName.INAPP_POP else EventName.POP
    }

    /**
     * prepareHoverView can return early when canShowPop fails, and the later steps still run.
     * showPopIcon returns quietly only when hoverView is null.
     */
    fun showPop(popParams: PopParams) {
        prepareHoverView(popParams)
        showPopIcon(hoverView)
        notifyPopState()
        trackShowEvent(popParams, popConfig)
        // Publishes PopContentActivityFinish so any content activity that is already open closes
        // while the icon is shown again.
        finishContentActivity()
        showPopPreviewMessageIfNeeded(popParams)
        // openFeed makes the feed open automatically as if tapped from the collapsed icon, using
        // the uri in the params. It still passes through the login check and the feed-open
        // interceptor.
        if (popParams.openFeed) {
            openContentActivity(
                stateType = HoverState.CollapsedState,
                uri = popParams.uri,
                unitId = unitId,
                entryPoint = popParams.entryPoint
            )
        }
    }

    /**
     * Anonymous users get a preview at once, with no reward fetch, and buildPopMessageView then
     * picks the anonymous view. Other users get a preview only when showPreview is set, and only
     * after the base reward is loaded, so that buildLineItemPreview compares a fresh baseReward.
     */
    private fun showPopPreviewMessageIfNeeded(popParams: PopParams) {
        BuzzLog.d(TAG, "showPopPreviewMessageIfNeeded")

        if (isAnonymousUsecase.execute()) {
            showPopPreviewMessage(popParams)
        } else if (popParams.showPreview) {
            getBaseRewardAndExecute(popParams) {
                showPopPreviewMessage(it)
            }
        }
    }

    private fun notifyPopState() {
        notifyPopStateByReward()
    }

    /**
     * Returns false when the unit id is null or empty, when hoverView is null, or when the view is
     * in DockingState. Every other state passes, including ClosedState.
     */
    private fun canShowPop(): Boolean {
        if (isNotReady(unitId)) {
            BuzzLog.e(TAG, "Insufficient params. fail to show pop")
            return false
        }
        // Do not show pop when PopContentActivity is open
        val hoverViewStateType = hoverView?.state

        if (hoverViewStateType is HoverState.DockingState) {
            BuzzLog.d(TAG, "showPop called but hoverView state hidden (PopContentActivity is open)")
            return false
        }

        return true
    }

    private fun prepareHoverView(popParams: PopParams) {
        if (!canShowPop()) return

        if (hoverView == null) {
            hoverView = buildHoverView(unitId, hoverViewBase)
        }
        landingReward = popParams.getTotalReward()

        // Updates the docking target each time, because the window size can change between shows.
        hoverView?.setPositionToHide(getHoverViewPositionToHide())
        // The flag is false here because no custom message is shown at this point. The content is
        // rebuilt around whatever popMessageView already holds.
        refreshContentAndInterface(false, popParams)
    }

    /**
     * Runs only while the icon is collapsed, which also drops a base-reward callback that arrives
     * after the user has opened or hidden the pop. popMessageView is assigned before
     * refreshContentAndInterface so that the rebuilt content contains it.
     */
    private fun showPopPreviewMessage(popParams: PopParams) {
        BuzzLog.d(TAG, "showPopPreviewMessage")

        val hoverViewStateType = hoverView?.state

        if (hoverViewStateType !is HoverState.CollapsedState) {
            BuzzLog.d(TAG, "showPopPreviewMessage called but HoverViewStateType is not COLLAPSED. Do not show pop preview message")
            return
        }

        val showPopPreview = popParams.showPreview
        val showMessagePreview = popParams.showCustomPreviewMessage
        val isAnonymous = isAnonymousUsecase.execute()
        val message = customPreviewMessageUseCase.getMessage()

        popMessageView = buildPopMessageView(showPopPreview, showMessagePreview, isAnonymous, message, unitId)
        // Passing true only for a custom message makes a later preview tap open the custom landing
        // URL and count a click.
        refreshContentAndInterface(popMessageView is PopCustomMessageView, popParams)
        showPopIcon(hoverView)
        notifyPopState()

        // When no message view was built, nothing is scheduled and the icon stays collapsed with
        // content that has no message.
        popMessageView?.let {
            hoverViewInteractor.addOnPreviewInteractionListener(it)

            if (popMessageView is PopCustomMessageView) {
                // Impression time and count are recorded only for custom messages, when the
                // message is built, before the preview actually appears.
                customPreviewMessageUseCase.setLastShownTime(System.currentTimeMillis())
                customPreviewMessageUseCase.increaseImpressionCount()
            }

            handler.removeCallbacks(showPreviewRunnable)
            handler.postDelayed(showPreviewRunnable, 500L)
        }
    }

    /**
     * Each call rebuilds the hover content and replaces the content-activity interface, so later
     * taps use these popParams and this flag.
     */
    private fun refreshContentAndInterface(
        showMessagePreview: Boolean,
        popParams: PopParams
    ) {
        updatePopHoverContent()
        registerContentActivityInterface(showMessagePreview, popParams)
    }

    /**
     * Order matters: cancel the pending preview before hiding so it cannot run on a view that is
     * being torn down, and stop bus events before the references are set to null.
     * disposables.clear() disposes the subscriptions but leaves the container usable, so
     * registerRxBus could add to it again.
     */
    fun release() {
        BuzzLog.d(TAG, "release()")
        handler.removeCallbacks(showPreviewRunnable)

        hoverView?.let {
            BuzzLog.d(TAG, "onDestroy hoverView.close()")
            it.hide()
        }

        disposeSubscriptions()
        hoverViewInteractor.onDestroy()

        popMessageView = null
        popHoverContent = null
        hoverView = null
        baseRewardManager.clear()
    }

    private fun disposeSubscriptions() {
        disposables.clear()
    }

    /**
     * It configures hoverViewBase and adopts it as hoverView, replacing whatever instance was held
     * before.
     */
    fun init(hoverViewBase: HoverView) {
        BuzzLog.d(TAG, "init()")
        dataStore = getDataStore()
        popActionIntentUseCase = PopActionIntentUseCase()
        customPreviewMessageUseCase = buildCustomPreviewMessageUseCase(unitId)
        baseRewardManager = buildBaseRewardManager()
        hoverView = buildHoverView(unitId, hoverViewBase)

        // The runnable reads the hoverView field when it runs, not when it is created, so after
        // release sets it to null the runnable does nothing.
        showPreviewRunnable = Runnable {
            hoverView?.showPreview()
            BuzzLog.d(TAG, "showPreviewRunnable hoverView.preview")
        }
    }

    @SuppressLint("AndroidLogIssue")
    fun isNotReady(unitId: String?): Boolean {
        if (unitId.isNullOrEmpty()) {
            Log.e(TAG, "isNotReady() unitId is empty")
            return true
        }
        if (hoverView == null) {
            Log.e(TAG, "isNotReady() view is gone")
            return true
        }
        return false
    }

    private fun registerContentActivityInterface(
        showPreview: Boolean,
        popParams: PopParams
    ) {
        // The interface is replaced on every refresh. close only finishes the content activity.
        // open first runs the login-check action; the URL choice, the click tracking and the
        // actual open all happen inside its callback.
        hoverViewInteractor.setContentActivityInterface(object : HoverViewInteractor.ContentActivityInterface {
            override fun close() {
                finishContentActivity()
            }

            override fun open(stateType: HoverState) {
                feedOpenActionFactory.getCheckLoginAction {
                    var url: String? = null
                    // A custom landing URL and click count are used only for a preview tap (PreviewState)
                    // when a custom message preview was shown; other taps open with a null URL.
                    if (showPreview && stateType is HoverState.PreviewState) {
                        url = customPreviewMessageUseCase.getLandingUrl()
                        customPreviewMessageUseCase.increaseClickCount()
                    }

                    trackClickEvent(popParams, popConfig)
                    this@PopHoverViewController.open(
                        stateType = stateType,
                        url = url,
                        unitId = unitId,
                        entryPoint = popParams.entryPoint
                    )
                }.execute()
            }
        })
    }

    /**
     * Each call makes a new PopIconView with the current theme, so content is never reused between
     * refreshes.
     */
    fun loadPopHoverContent(popMessageView: PopMessageView?): PopHoverContent {
        val popIconView = PopIconView(context).apply {
            theme = popTheme
        }
        return PopHoverContent(popIconView, popTheme, popMessageView)
    }

    @Suppress("FunctionOnlyReturningConstant")
    private fun getIdleMode(popConfig: PopConfig): PopIdleMode {
        return popConfig.popIdleMode
    }

    /**
     * Every controller listens for icon-state events, but only a non-in-app pop reacts to ShowPop
     * and TrackShowPopEvent. An error ends that subscription, and the error is only logged.
     */
    fun registerRxBus() {
        com.zenvitec.lib.rxbus.RxBus.register(PopControlServicePopIconState::class.java)
            .subscribe(
                { popControlServicePopIconState ->
                    popIconStateChanged(popControlServicePopIconState.state)
                },
                { throwable -> BuzzLog.d(TAG, throwable) }
            )
            .addTo(disposables)

        if (!isInAppPop) {
            com.zenvitec.lib.rxbus.RxBus.register(PopControlServiceShowPop::class.java)
                .subscribe(
                    { popControlServiceShowPop ->
                        initPopEventSessionAndShowPop(popControlServiceShowPop.popParams)
                    },
                    { throwable -> BuzzLog.d(TAG, throwable) }
                )
                .addTo(disposables)

            com.zenvitec.lib.rxbus.RxBus.register(PopControlServiceTrackShowPopEvent::class.java)
                .subscribe(
                    { popControlServiceShowPopEvent ->
                        initPopEventSession(popControlServiceShowPopEvent.popParams)
                    },
                    { throwable -> BuzzLog.d(TAG, throwable) }
                )
                .addTo(disposables)
        }
    }

    /**
     * The view is updated with its own durationInSeconds right after it is created.
     */
    private fun createAnonymousMessageView(): PopMessageView {
        return PopMessageViewFactory(context).createAnonymousView(popConfig.popAnonymousMessageViewClass).apply {
            updateView(durationInSeconds)
        }
    }

    /**
     * Only the runtime class of the message view is passed to the content activity, not the view
     * itself; null when there is no message.
     */
    private fun getMessageViewClass(popMessageView: PopMessageView?): Class<out PopMessageView>? {
        return popMessageView?.javaClass
    }

    /**
     * The preference store is scoped by the app id of the BuzzAdBenefitBase core.
     */
    fun getDataStore(): PreferenceStore {
        return PreferenceStore(context, BuzzAdBenefitBase.getInstance().core.appId)
    }

    fun buildBaseRewardManager(): BaseRewardManager {
        return BuzzAdBenefitBase.getInstance().benefitBaseComponent.baseRewardManager()
    }

    fun buildCustomPreviewMessageUseCase(unitId: String): CustomPreviewMessageUseCase {
        return CustomPreviewMessageUseCase(
            unitId,
            Injection.getCustomPreviewMessageRepository(
                dataStore,
                PopRemoteConfig.getInstance()
            )
        )
    }

    /**
     * The choice runs in this order: anonymous gives the anonymous view, no preview gives null,
     * and a custom message with text gives the custom view; otherwise a line-item preview is
     * built. For example, a non-anonymous user with showPreview and showCustomPreviewMessage both
     * true but message null gets buildLineItemPreview.
     */
    fun buildPopMessageView(
        showPreview: Boolean,
        showCustomPreviewMessage: Boolean,
        isAnonymous: Boolean,
        message: String?,
        unitId: String
    ): PopMessageView? {
        BuzzLog.d(TAG, "buildPopMessageView() message = $message")
        return if (isAnonymous) {
            createAnonymousMessageView()
        } else if (showPreview) {
            if (showCustomPreviewMessage && message != null && message.isNotEmpty()) {
                buildMessagePreview(message)
            } else {
                buildLineItemPreview(unitId)
            }
        } else {
            null
        }
    }

    /**
     * The icon URL comes from customPreviewMessageUseCase, which init() must have created.
     */
    fun buildMessagePreview(message: String): PopMessageView {
        BuzzLog.d(TAG, "buildMessagePreview() message = $message")
        return PopMessageViewFactory(context).createCustomMessageView().apply {
            this.message = message
            loadIcon(customPreviewMessageUseCase.getIconUrl())
        }
    }

    /**
     * A positive total reward gives an ad view showing that reward. With baseReward 30 and
     * landingReward 0 the ad view shows 30. With no reward, it falls back to the native article
     * stored in the pop objects holder for this unit id, and returns null when there is none or
     * the factory returns null.
     */
    fun buildLineItemPreview(unitId: String): PopMessageView? {
        val reward = getReward()
        var popMessageView: PopMessageView? = null
        BuzzLog.d(TAG, "buildLineItemPreview() reward = $reward")
        if (hasReward() && reward > 0) {
            val adMessageView: PopAdMessageView? =
                PopMessageViewFactory(context).createAdView(popConfig.popAdMessageViewClass)
            adMessageView?.setReward(reward)
            popMessageView = adMessageView
        } else {
            val popObject =
                InjectionPop.getPopObjectsHolder().get(unitId)
            nativeArticle = popObject?.nativeArticle
            BuzzLog.d(TAG, "buildLineItemPreview() nativeArticle = $nativeArticle")
            nativeArticle?.let {
                val articleMessageView: PopArticleMessageView? =
                    PopMessageViewFactory(context).createArticleView(popConfig.popArticleMessageViewClass)
                articleMessageView?.setArticle(it)
                popMessageView = articleMessageView
            }
        }
        return popMessageView
    }

    /**
     * Configures the given view in place and returns the same instance. The idle action fades the
     * icon to 0.4 alpha in TRANSLUCENT mode and back to 1.0 on restore. INVISIBLE mode hides the
     * view on idle and does nothing on restore, and any other mode changes nothing.
     */
    fun buildHoverView(unitId: String?, hoverView: HoverView): HoverView {
        BuzzLog.d(TAG, "buildHoverView()")

        hoverView.idleAction = object : HoverView.IdleAction {
            override fun restoreState(iconView: View) {
                if (PopIdleMode.TRANSLUCENT == getIdleMode(popConfig)) {
                    iconView?.run {
                        alpha = 1.0f
                    }
                }
            }

            override fun changeState(iconView: View) {
                if (PopIdleMode.TRANSLUCENT == getIdleMode(popConfig)) {
                    iconView?.run {
                        alpha = 0.4f
                    }
                } else if (PopIdleMode.INVISIBLE == getIdleMode(popConfig)) {
                    BuzzLog.d(TAG, "PopConfig.PopIdleMode.INVISIBLE changeState hoverView.close()")
                    hoverView.hide()
                }
            }
        }

        // An in-app pop never goes idle; the other pop uses the configured idle time.
        if (isInAppPop) {
            hoverView.idleTimeInMillis = HoverView.INFINITE_IDLE
        } else {
            hoverView.idleTimeInMillis = popConfig.idleTimeInMillis
        }

        hoverView.onExitListener = onExitListener

        // Every transition into closed, hidden or collapsed clears a running message countdown.
        // Entering preview starts a countdown whose finish collapses the icon again through
        // PreviewCountdownListener. Hiding also publishes the close-button event.
        hoverView.addOnStateChangeListener(
            object : HoverView.DefaultStateChangeListener() {
                override fun onClosed() {
                    BuzzLog.d(TAG, "onClosed hoverView.removeFromWindow()")
                    hoverViewInteractor.setCollapseOnDocked(false)
                    popMessageView?.clearMessageCountdown()
                }

                override fun onHidden() {
                    BuzzLog.d(TAG, "onHidden")
                    publishCloseButtonEvent()
                    popMessageView?.clearMessageCountdown()
                }

                override fun onCollapsed() {
                    popMessageView?.clearMessageCountdown()
                }

                @Suppress("MagicNumber")
                override fun onPreviewed() {
                    popMessageView?.startMessageCountdown(PreviewCountdownListener(this@PopHoverViewController, hoverView))
                }
            }
        )

        // The interactor is pointed at this view so that pop-state changes and preview
        // interactions reach it.
        hoverViewInteractor.setHoverView(hoverView)

        return hoverView
    }

    private fun publishCloseButtonEvent() {
        RxBus.publish(PopContentActivityCloseButton())
    }

    /**
     * The result is the window size moved left by the X offset and up by the adjusted Y offset.
     * Example: a 1080x2340 window, offsets 60 and 100, status bar 72. An in-app pop gets
     * 100-72=28, giving (1020, 2312). A non-in-app pop with no known inset gets 172, giving (1020,
     * 2168). With a known inset of 0 or more it gets (1020, 2240).
     */
    fun getHoverViewPositionToHide(): Point {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val windowSize = Point().apply {
            windowManager.defaultDisplay.getSize(this)
        }

        BuzzLog.d(TAG, "getHoverViewPositionToHide windowSize.x = ${windowSize.x}, windowSize.y = ${windowSize.y}")

        val offsetX = context.resources.getDimensionPixelSize(R.dimen.bz_pop_close_button_offset_x)
        var calculatedOffsetY = context.resources.getDimensionPixelSize(R.dimen.bz_pop_close_button_offset_y)

        // Calculate Y coordinate for this hoverView to position itself when minimizing.
        val systemWindowInsetTop = getSystemWindowInsetTop(windowManager)

        if (isInAppPop) {
            calculatedOffsetY -= getStatusBarHeight()
        } else if ((systemWindowInsetTop == null || systemWindowInsetTop < 0)) {
            calculatedOffsetY += getStatusBarHeight()
        }

        BuzzLog.d(TAG, "getHoverViewPositionToHide calculatedOffsetY = $calculatedOffsetY")
        windowSize.offset(-offsetX, -calculatedOffsetY)

        return windowSize
    }

    /**
     * A cached value wins, a cached 0 included. On Android Q and later the cutout's safe top inset
     * is read and cached, but only when a cutout exists, so a missing cutout is looked up again on
     * the next call. Below Q the result is always null.
     */
    @Suppress("ReturnCount")
    private fun getSystemWindowInsetTop(windowManager: WindowManager): Int? {
        val systemWindowInsetTop =
            dataStore.get("buzzad-pop-system-window-inset-top", Int::class.java)
        if (systemWindowInsetTop != null) return systemWindowInsetTop

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return getCutoutSafeInsetTop(windowManager)?.also {
                dataStore.set("buzzad-pop-system-window-inset-top", it)
            }
        }

        return null
    }

    private fun getCutoutSafeInsetTop(windowManager: WindowManager): Int? {
        return windowManager.defaultDisplay.cutout?.safeInsetTop
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and falls back to 0 when the
     * resource is not found.
     */
    private fun getStatusBarHeight(): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    fun finishContentActivity() {
        RxBus.publish(PopContentActivityFinish())
    }

    /**
     * Either reward being positive is enough. For example, baseReward 0 with landingReward 10
     * gives REWARD_READY.
     */
    private fun notifyPopStateByReward() {
        if (hasReward()) {
            hoverViewInteractor.notifyPopModeChanged(PopState.REWARD_READY)
        } else {
            hoverViewInteractor.notifyPopModeChanged(PopState.IDLE)
        }
    }

    fun getReward(): Int {
        BuzzLog.d(TAG, "getReward() getBaseReward = $baseReward, getLandingReward = $landingReward")
        return baseReward + landingReward
    }

    /**
     * Shows the icon and then collapses it, which also ends a preview. Both showPop and the
     * preview countdown finish go through here.
     */
    internal fun showPopIcon(hoverView: HoverView?) {
        BuzzLog.d(TAG, "showPopIcon()")
        if (hoverView == null) {
            return
        }

        hoverView.showIconView()
        hoverView.collapse()
    }

    fun hasBaseReward(): Boolean {
        return baseReward > 0
    }

    fun hasLandingReward(): Boolean {
        return landingReward > 0
    }

    fun hasReward(): Boolean {
        return hasBaseReward() || hasLandingReward()
    }

    /**
     * The manager is cleared before each request. The Single emits once, when the listener reports
     * the reward; if the listener is never called, the Single never emits and only the timeout
     * downstream ends the wait.
     */
    fun getAvailableBaseReward(): Single<Int> {
        return Single.create { emitter ->
            baseRewardManager.clear()
            baseRewardManager.getAvailableFeedBaseReward(
                unitId,
                object : BaseRewardManager.BaseRewardListener {
                    override fun onBaseRewardLoaded(reward: Int) {
                        emitter.onSuccess(reward)
                    }
                }
            )
        }
    }

    private fun getBaseRewardAndExecute(
        popParams: PopParams,
        block: (PopParams) -> Unit
    ) {
        BuzzLog.d(TAG, "getAvailableBaseRewardAndExecute")
        // onErrorReturn comes before timeout, so a load error becomes 0 and takes the success
        // path. A timeout after 1 second fires on the computation scheduler and reaches the error
        // consumer, which posts back to the main thread. Either way the block runs exactly once,
        // with 0 after a timeout even if the reward arrives later.
        getAvailableBaseReward()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .onErrorReturn { 0 } // 0 for default baseReward
            .timeout(1, TimeUnit.SECONDS)
            .subscribe(
                {
                    baseReward = it
                    block(popParams)
                    BuzzLog.d(TAG, "getAvailableBaseReward onSuccess $it")
                },
                {
                    Handler(Looper.getMainLooper()).post {
                        baseReward = 0
                        block(popParams)
                        BuzzLog.d(TAG, "getAvailableBaseReward onError $it")
                    }
                }
            )
    }

    /**
     * The feed opens only after the login-check action succeeds, with the uri converted to a
     * string or null.
     */
    fun openContentActivity(
        stateType: HoverState,
        uri: Uri?,
        unitId: String,
        entryPoint: EntryPoint?
    ) {
        feedOpenActionFactory.getCheckLoginAction {
            open(stateType, uri?.toString(), unitId, entryPoint)
        }.execute()
    }

    /**
     * The new content replaces the old one as a pop interaction listener, so only the content on
     * screen gets interactions.
     */
    private fun updatePopHoverContent() {
        val hoverContent = loadPopHoverContent(popMessageView)

        hoverView?.setHoverContent(hoverContent)
        popHoverContent?.let { hoverViewInteractor.removeOnPopInteractionListener(it) }
        hoverViewInteractor.addOnPopInteractionListener(hoverContent)

        popHoverContent = hoverContent
    }

    /**
     * The whole open runs inside the interceptor's continuation, and a pending preview is
     * cancelled first. Pop gives haptic feedback that ignores the user and view settings and then
     * launches the content activity. FullScreen opens the feed navigator for this entry point, and
     * other container types do nothing. In every case the message view is dropped afterwards, so
     * the next refresh builds content without it.
     */
    fun open(stateType: HoverState, url: String?, unitId: String, entryPoint: EntryPoint?) {
        interceptFeedOpen { feedContainerType ->
            handler.removeCallbacks(showPreviewRunnable)
            when (feedContainerType) {
                FeedContainerType.Pop -> {
                    hoverView?.let {
                        it.performHapticFeedback(
                            HapticFeedbackConstants.VIRTUAL_KEY,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING or
                                HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
                        )
                    }

                    popActionIntentUseCase.open(
                        context = context,
                        stateType = stateType,
                        unitId = unitId,
                        uriString = url,
                        popMessageViewClass = getMessageViewClass(popMessageView),
                        nativeArticle = nativeArticle,
                        popEventSession = popEventSession,
                        entryPoint = entryPoint
                    )
                }
                FeedContainerType.FullScreen -> {
                    val navigator = BuzzAdFeed.createFeedNavigator(popConfig.feedConfig)
                    navigator.entryPoint = entryPoint
                    navigator.open(context)
                }
                else -> {}
            }

            popMessageView = null
        }
    }

    /**
     * Uses the params given at construction and does nothing until both the view and those params
     * exist.
     */
    fun showPop() {
        if (hoverView != null) {
            if (popParams != null) {
                showPop(popParams as PopParams)
            }
        }
    }

    /**
     * The interceptor must call onContinue with a container type for the open to go ahead; if it
     * never calls it, nothing opens.
     */
    fun setFeedOpenInterceptor(feedOpenInterceptor: (onContinue: (FeedContainerType) -> Unit) -> Unit) {
        this.feedOpenInterceptor = feedOpenInterceptor
    }

    private fun interceptFeedOpen(onContinue: (FeedContainerType) -> Unit) {
        // invoke returns Unit, which is never null, so the run block with the default Pop
        // container executes only when no interceptor is set.
        feedOpenInterceptor?.invoke(onContinue) ?: run {
            onContinue(FeedContainerType.Pop)
        }
    }

    /**
     * Both require functions throw IllegalStateException when BuzzAdBenefitBase has no config for
     * their feature.
     */
    companion object {
        const val TAG = "PopHoverViewController"

        private fun requireAdConfig(): AdConfig {
            return BuzzAdBenefitBase.getInstance()
                .config
                .getFeatureConfig(ConfigurableFeature.AD, AdConfig::class.java)
                ?: throw IllegalStateException("AdConfig is not prepared")
        }

        private fun requireExtauthProviderConfig(): ExtauthProviderConfig {
            return BuzzAdBenefitBase.getInstance()
                .config
                .getFeatureConfig(ConfigurableFeature.EXTAUTH_PROVIDER, ExtauthProviderConfig::class.java)
                ?: throw IllegalStateException("ExtauthProviderConfig is not prepared")
        }
    }
}
