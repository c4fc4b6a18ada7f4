/*
 * Holds the feed screen's state as LiveData, built from remote config, privacy-policy grants,
 * reward use cases and the user context. Construction starts loading the tab config, registers a
 * privacy-policy listener and an event-bus subscription, and begins observing the total reward and
 * the user context. The screen later asks for banner and roulette config, requests the base
 * reward, and reports menu clicks and reload events. Whether ads may be allocated is cached in
 * feedAllocatable and re-read from the privacy manager when the privacy UI is set up or a grant
 * changes; a real change emits refreshFeed. onCleared removes the listener, clears the
 * daily-reward helper and disposes the collected subscriptions.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation.DailyRewardService
import com.zenvitec.buzzad.benefit.core.models.BaseReward
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.buzzad.benefit.core.usercontext.domain.model.UserContext
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.GetUserContextUsecase
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService
import com.zenvitec.buzzad.benefit.presentation.feed.FeedSessionIdRepository
import com.zenvitec.buzzad.benefit.presentation.feed.SingleLiveEvent
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.DailyRewardForFeedViewModel
import com.zenvitec.buzzad.benefit.presentation.feed.domain.TotalRewardUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowPopSuccessEvent
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.MenuType
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyEventListener
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.rxbus.RxBus
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

/**
 * Several subscribe calls below keep no Disposable; the annotation turns off lint's check for
 * unused subscribe results.
 */
@SuppressLint("CheckResult")
class FeedViewModel(
    private val feedConfig: FeedConfig,
    private val feedRemoteConfigService: FeedRemoteConfigService,
    private val baseRewardUseCase: BaseRewardUseCase,
    private val userProfile: UserProfile?,
    private val totalRewardUseCase: TotalRewardUseCase,
    private val getUserContextUsecase: GetUserContextUsecase,
    private val privacyPolicyManager: PrivacyPolicyManager,
    dailyRewardService: DailyRewardService
) : ViewModel() {
    /**
     * Both counters start at zero for each ViewModel instance and are raised before each event is
     * sent, so the first event carries 1.
     */
    private var reloadButtonShowCount: Int = 0
    private var reloadOnErrorCount: Int = 0

    private val totalRewardData = MutableLiveData<Int>()
    /**
     * tabNames, isTabVisible and filterNames are filled together by applyRemoteConfig; hasNextTab
     * and setTabIndex read the tab count from tabNames.
     */
    var tabNames = MutableLiveData<List<String>>()
    var filterNames = MutableLiveData<List<List<String>?>?>(null)
    var isTabVisible = MutableLiveData(false)
    /**
     * Emits the amount of a base reward only after the server has accepted the reward request.
     */
    val receivedBaseReward = SingleLiveEvent<Int>()
    val optInAndShowPopSuccess = MutableLiveData<Boolean>()
    /**
     * Set only by onFeedFragmentDestroyed, where it is true.
     */
    private val feedFragmentDestroyed = SingleLiveEvent<Boolean>()
    private val processing = MutableLiveData<Boolean>()
    private val rouletteEnabled = MutableLiveData<Boolean>()
    val clickedMenu = SingleLiveEvent<MenuType>()
    val pointUnit = MutableLiveData<String>()
    /**
     * Both the feed and the pop banner setup write this field and the two enabled flags below, so
     * the value that arrives last wins.
     */
    val bottomBannerPlacementId = MutableLiveData<String>()
    private val bottomBannerEnabled = MutableLiveData<Boolean>()
    private val bridgeBannerEnabled = MutableLiveData<Boolean>()
    val feedTabIndex = MutableLiveData<Int>()
    val refreshFeed = SingleLiveEvent<Unit>()

    private val disposables = CompositeDisposable()
    /**
     * Starts false and is raised only when it is not already true, so an open privacy UI does not
     * fire a second event.
     */
    private val privacyPolicyUiVisible = SingleLiveEvent(false)
    /**
     * Cached result of privacyPolicyManager.canAllocateAd(); it changes only inside
     * updateAllocatableState, so readers see the value from the last refresh.
     */
    private val feedAllocatable = MutableLiveData(false)
    /**
     * Receives this ViewModel before the init block runs, because property initializers run in
     * declaration order.
     */
    private val dailyRewardViewModel = DailyRewardForFeedViewModel(this, dailyRewardService, feedRemoteConfigService)
    private val feedEventTracker = FeedEventTracker(feedConfig.unitId)

    /**
     * Built on the first reload event and reused for the life of this ViewModel, so every event
     * from one instance carries the same session id.
     */
    private val feedSessionId: String by lazy {
        val applicationContext: Context = BuzzAdBenefitBase.getInstance().core.applicationContext
        FeedSessionIdRepository(applicationContext).getFeedSessionId()
    }

    /**
     * Kept in a field because unregistering in onCleared needs this same listener object.
     */
    private val privacyPolicyGrantListener = object : PrivacyPolicyEventListener {
        override fun onUpdated(isGranted: Boolean) {
            // The granted flag is passed along but not used; onPrivacyPolicyUpdated re-reads
            // allocatability from the privacy manager instead.
            this@FeedViewModel.onPrivacyPolicyUpdated(isGranted)
        }
    }

    /**
     * Runs once when the ViewModel is built; the privacy and opt-in listeners stay active until
     * onCleared.
     */
    init {
        loadFeedRemoteConfig()
        registerPrivacyPolicyListener()
        registerOptInEventListener()
        observeTotalReward()
        loadUserContext()
    }

    fun isBottomBannerEnabled(): MutableLiveData<Boolean> = bottomBannerEnabled

    fun isBridgeBannerEnabled(): MutableLiveData<Boolean> = bridgeBannerEnabled

    fun isRouletteEnabled(): MutableLiveData<Boolean> = rouletteEnabled

    fun isProcessing(): MutableLiveData<Boolean> = processing

    fun isFeedFragmentDestroyed(): SingleLiveEvent<Boolean> = feedFragmentDestroyed

    fun isFeedAllocatable(): LiveData<Boolean> = feedAllocatable

    fun isPrivacyPolicyUiVisible(): LiveData<Boolean> = privacyPolicyUiVisible

    val totalReward: LiveData<Int>
        get() = totalRewardData

    val unitId: String
        get() = feedConfig.unitId ?: ""

    val isDailyRewardEnabled: Single<Boolean>
        get() = feedRemoteConfigService.isDailyRewardEnabled

    fun dailyRewardForFeedViewModel(): DailyRewardForFeedViewModel = dailyRewardViewModel

    /**
     * Config is read on the io scheduler and delivered on the main thread; if loading fails,
     * rouletteEnabled is set to false, so observers get a value either way.
     */
    fun fetchRouletteConfig() {
        feedRemoteConfigService.isFeedRouletteEnabled
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isRouletteEnabled -> onRouletteEnabledLoaded(isRouletteEnabled) },
                { onRouletteConfigFailed(it) }
            )
    }

    /**
     * False when tabs are hidden or none are known; otherwise true for any index except the last.
     * With 3 tabs, index 1 gives true and index 2 gives false.
     */
    fun hasNextTab(tabIndex: Int): Boolean {
        if (!(isTabVisible.value ?: false)) {
            return false
        }

        val tabCount = tabNames.value?.size ?: 0
        if (tabCount == 0) {
            return false
        }

        return tabCount != tabIndex + 1
    }

    /**
     * Starts three separate requests whose results arrive on the main thread in no fixed order;
     * each failure is only logged and leaves its LiveData unchanged.
     */
    fun initFeedBottomBannerConfig() {
        feedRemoteConfigService.feedBottomBannerPlacementId
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { placementId -> onFeedBottomBannerPlacementIdLoaded(placementId) },
                { logFeedBottomBannerPlacementIdFailure(it) }
            )

        feedRemoteConfigService.isFeedBottomBannerEnabled
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { enabled -> onBottomBannerEnabledLoaded(enabled) },
                { logFeedBottomBannerEnabledFailure(it) }
            )

        feedRemoteConfigService.isFeedBridgeBannerEnabled
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { enabled -> onFeedBridgeBannerEnabledLoaded(enabled) },
                { logFeedBridgeBannerFailure(it) }
            )
    }

    /**
     * Writes the same three LiveData fields as initFeedBottomBannerConfig, reading the
     * pop-specific remote keys instead.
     */
    fun initPopBannerConfig() {
        feedRemoteConfigService.popBottomBannerPlacementId
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { placementId -> onPopBottomBannerPlacementIdLoaded(placementId) },
                { logPopBottomBannerFailure(it) }
            )

        feedRemoteConfigService.isPopBottomBannerEnabled
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { enabled -> onPopBottomBannerEnabledLoaded(enabled) },
                { logPopBottomBannerEnabledFailure(it) }
            )

        feedRemoteConfigService.isPopBridgeBannerEnabled
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { enabled -> onPopBridgeBannerEnabledLoaded(enabled) },
                { logPopBridgeBannerFailure(it) }
            )
    }

    /**
     * Refreshes the cached allocatable state first, so the check below does not use a stale value.
     */
    fun initializePrivacyPolicyUiVisibility() {
        updateAllocatableState()
        // Shows the privacy UI only when ads cannot be allocated and it is not already showing.
        if (feedAllocatable.value == false && privacyPolicyUiVisible.value != true) {
            privacyPolicyUiVisible.value = true
        }
    }

    fun isPrivacyPolicyGranted(): Boolean {
        // Reads the cached state; it is false until updateAllocatableState has run at least once
        // with a granted policy.
        return feedAllocatable.value == true
    }

    /**
     * The helper is cleared and the listener removed before the composite is disposed; only
     * subscriptions added to disposables are cancelled here.
     */
    override fun onCleared() {
        dailyRewardViewModel.onCleared()
        unregisterPrivacyPolicyListener()
        super.onCleared()
        disposables.dispose()
    }

    fun onFeedCreated() {
        // Resets the use case's total; any new value it emits reaches totalReward through the
        // subscription made in observeTotalReward.
        clearTotalReward()
    }

    fun onFeedFragmentDestroyed() {
        feedFragmentDestroyed.value = true
    }

    fun onMenuClicked(menuType: MenuType) {
        clickedMenu.value = menuType
    }

    fun onPrivacyPolicyUiClosed() {
        privacyPolicyUiVisible.value = false
    }

    /**
     * Does nothing without a profile or when userId or adId is null or empty. The fetched reward
     * is claimed through onBaseRewardFetched and handleBaseReward only if its amount is above
     * zero.
     */
    fun requestBaseRewardIfAvailable() {
        userProfile?.let { profile ->
            if (!profile.userId.isNullOrEmpty() && !profile.adId.isNullOrEmpty()) {
                baseRewardUseCase.fetchFeedBaseReward(
                    profile.userId,
                    profile.adId,
                    profile.userDeviceId,
                    feedConfig.unitId
                ).subscribe(
                    { baseReward -> onBaseRewardFetched(baseReward) },
                    { throwable -> logFetchBaseRewardFailure(throwable) }
                )
            }
        }
    }

    fun sendReloadButtonClickReloadOnErrorEvent() {
        reloadOnErrorCount++
        feedEventTracker.sendReloadButtonClickReloadOnErrorEvent(reloadOnErrorCount, getFeedSessionId())
    }

    fun sendReloadButtonShowReloadButtonShowEvent() {
        reloadButtonShowCount++
        feedEventTracker.sendReloadButtonShowReloadButtonShowEvent(reloadButtonShowCount, getFeedSessionId())
    }

    /**
     * Wraps the index by the tab count, so with 3 tabs index 4 becomes 1. Kotlin's % keeps the
     * sign, so -1 stays -1. With no tabs known the call does nothing.
     */
    fun setTabIndex(tabIndex: Int) {
        val tabCount = tabNames.value?.size ?: 0
        if (tabCount == 0) {
            return
        }

        feedTabIndex.value = tabIndex % tabCount
    }

    fun showPrivacyPolicyUi() {
        if (privacyPolicyUiVisible.value != true) {
            privacyPolicyUiVisible.value = true
        }
    }

    private fun clearTotalReward() {
        totalRewardUseCase.clear()
    }

    /**
     * Sends the fetched reward back with the same profile ids and unit id; on success the amount
     * is published through receivedBaseReward on the main thread, and on failure it is only
     * logged.
     */
    private fun handleBaseReward(baseReward: BaseReward) {
        userProfile?.let {
            baseRewardUseCase.requestBaseReward(it.userId, it.adId, it.userDeviceId, feedConfig.unitId, baseReward)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onBaseRewardHandled(baseReward) },
                    { throwable -> logHandleBaseRewardFailure(baseReward, throwable) }
                )
        }
    }

    private fun onBaseRewardHandled(baseReward: BaseReward) {
        receivedBaseReward.value = baseReward.amount
    }

    private fun logHandleBaseRewardFailure(baseReward: BaseReward, throwable: Throwable) {
        BuzzLog.e(TAG, "Failed to handle base reward: $baseReward", throwable)
    }

    private fun loadFeedRemoteConfig() {
        // applyRemoteConfig runs in doOnSuccess, before the empty success callback, so the tab
        // LiveData are set on whichever thread the Single emits.
        feedRemoteConfigService.feedRemoteConfig
            .doOnSuccess { feedRemoteConfig -> applyRemoteConfig(feedRemoteConfig) }
            .subscribe(
                { feedRemoteConfig -> onRemoteConfigReceived(feedRemoteConfig) },
                { logFeedRemoteConfigFailure(it) }
            )
    }

    private fun onRemoteConfigReceived(feedRemoteConfig: FeedRemoteConfig) {
        // Intentionally empty
    }

    private fun logFeedRemoteConfigFailure(throwable: Throwable) {
        BuzzLog.e(TAG, "Failed to load FeedRemoteConfigRecord", throwable)
    }

    private fun loadUserContext() {
        // Added to the composite so onCleared cancels a pending load.
        disposables.add(
            getUserContextUsecase.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { userContext -> onUserContextLoaded(userContext) },
                    { throwable -> logUserContextFailure(throwable) }
                )
        )
    }

    private fun applyRemoteConfig(feedRemoteConfig: FeedRemoteConfig) {
        // Null tab names become empty strings, so the list size always matches the tab count.
        tabNames.value = feedRemoteConfig.getTabNames().map { it.orEmpty() }
        isTabVisible.value = feedRemoteConfig.isTabUiEnabled
        // filterNames is replaced only when tabs is non-null, with one entry per tab index; each
        // entry may itself be null. Otherwise the earlier value, null at first, stays.
        feedRemoteConfig.tabs?.let { tabs ->
            filterNames.value = (tabs.indices).map { feedRemoteConfig.getFilterNames(it) }
        }
    }

    private fun onUserContextLoaded(userContext: UserContext) {
        // Only the point unit is taken from the user context.
        pointUnit.value = userContext.pointInfo.unit
    }

    private fun logUserContextFailure(throwable: Throwable) {
        BuzzLog.e(TAG, "Failed to load UserContext", throwable)
    }

    private fun observeTotalReward() {
        disposables.add(
            totalRewardUseCase.totalReward.subscribe(
                { totalReward -> onTotalRewardLoaded(totalReward) },
                { throwable -> logTotalRewardFailure(throwable) }
            )
        )
    }

    private fun onOptInAndShowPopSuccess(event: OptInAndShowPopSuccessEvent) {
        optInAndShowPopSuccess.value = true
    }

    private fun registerOptInEventListener() {
        // Each OptInAndShowPopSuccessEvent posted on the bus sets optInAndShowPopSuccess to true;
        // the flag is never set back to false here.
        RxBus.register(OptInAndShowPopSuccessEvent::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { event -> onOptInAndShowPopSuccess(event) },
                { throwable -> logOptInFailure(throwable) }
            )
            .addTo(disposables)
    }

    private fun logOptInFailure(throwable: Throwable) {
        // Failures on the bus subscription are logged at debug level only.
        BuzzLog.d(TAG, throwable)
    }

    private fun registerPrivacyPolicyListener() {
        // Must be paired with unregisterPrivacyPolicyListener, which onCleared calls with the same
        // listener object.
        privacyPolicyManager.privacyPolicyGrantUseCase.registerPrivacyPolicyUpdateListener(
            privacyPolicyGrantListener
        )
    }

    private fun unregisterPrivacyPolicyListener() {
        privacyPolicyManager.privacyPolicyGrantUseCase.unregisterPrivacyPolicyUpdateListener(
            privacyPolicyGrantListener
        )
    }

    /**
     * Grant changes that leave the allocatable state the same do not refresh the feed. The update
     * is scheduled on the main thread because the listener may be called off it.
     */
    private fun onPrivacyPolicyUpdated(isGranted: Boolean) {
        AndroidSchedulers.mainThread().scheduleDirect {
            // refreshFeed fires only when updateAllocatableState reports a change, for example
            // when the cached value goes from false to true.
            if (updateAllocatableState()) {
                refreshFeed.postValue(Unit)
            }
        }
    }

    private fun logTotalRewardFailure(throwable: Throwable) {
        BuzzLog.d(TAG, "", throwable)
    }

    // Returns true when the allocatable state has changed.
    private fun updateAllocatableState(): Boolean {
        val previousState = feedAllocatable.value
        // Overwrites the cached state with the manager's current answer. Starting from false, a
        // true answer returns true, and a false answer returns false because nothing changed.
        feedAllocatable.value = privacyPolicyManager.canAllocateAd()
        return feedAllocatable.value != previousState
    }

    private fun onTotalRewardLoaded(totalReward: Int) {
        // Runs on whatever thread totalReward emits on, since observeTotalReward adds no
        // observeOn.
        totalRewardData.value = totalReward
    }

    private fun onFeedBottomBannerPlacementIdLoaded(placementId: String) {
        bottomBannerPlacementId.value = placementId
    }

    private fun logFeedBottomBannerPlacementIdFailure(throwable: Throwable) {
        BuzzLog.e(TAG, "Failed to load FeedBottomBannerPlacementId", throwable)
    }

    private fun onPopBottomBannerPlacementIdLoaded(placementId: String) {
        // Writes the same placement id field as the feed variant above.
        bottomBannerPlacementId.value = placementId
    }

    private fun logPopBottomBannerFailure(throwable: Throwable) {
        BuzzLog.e(TAG, "Failed to load PopBottomBannerPlacementId", throwable)
    }

    private fun onBottomBannerEnabledLoaded(isBottomBannerEnabled: Boolean) {
        bottomBannerEnabled.value = isBottomBannerEnabled
    }

    private fun logFeedBottomBannerEnabledFailure(throwable: Throwable) {
        BuzzLog.e(TAG, "Failed to load isFeedBottomBannerEnabled", throwable)
    }

    private fun onPopBottomBannerEnabledLoaded(isPopBottomBannerEnabled: Boolean) {
        // Writes the same enabled flag as onBottomBannerEnabledLoaded.
        bottomBannerEnabled.value = isPopBottomBannerEnabled
    }

    private fun logPopBottomBannerEnabledFailure(throwable: Throwable) {
        BuzzLog.e(TAG, "Failed to load isPopBottomBannerEnabled", throwable)
    }

    private fun onFeedBridgeBannerEnabledLoaded(isFeedBridgeBannerEnabled: Boolean) {
        bridgeBannerEnabled.value = isFeedBridgeBannerEnabled
    }

    private fun logFeedBridgeBannerFailure(throwable: Throwable) {
        BuzzLog.e(TAG, "Failed to load isFeedBridgeBannerEnabled", throwable)
    }

    private fun onPopBridgeBannerEnabledLoaded(isPopBridgeBannerEnabled: Boolean) {
        // Writes the same bridge flag as onFeedBridgeBannerEnabledLoaded.
        bridgeBannerEnabled.value = isPopBridgeBannerEnabled
    }

    private fun logPopBridgeBannerFailure(throwable: Throwable) {
        BuzzLog.e(TAG, "Failed to load isPopBridgeBannerEnabled", throwable)
    }

    private fun onRouletteEnabledLoaded(isFeedRouletteEnabled: Boolean?) {
        // Accepts a nullable result, so rouletteEnabled may hold null as well as true or false.
        rouletteEnabled.value = isFeedRouletteEnabled
    }

    private fun onRouletteConfigFailed(throwable: Throwable) {
        // The error is not logged; falling back to false hides the roulette when config cannot be
        // read.
        rouletteEnabled.value = false
    }

    private fun onBaseRewardFetched(baseReward: BaseReward) {
        // A zero or negative amount is ignored and no claim request is sent.
        if (baseReward.amount > 0) {
            handleBaseReward(baseReward)
        }
    }

    private fun logFetchBaseRewardFailure(throwable: Throwable) {
        BuzzLog.e(TAG, "Failed to get base reward", throwable)
    }

    @JvmName("readFeedSessionId")
    private fun getFeedSessionId(): String {
        // Reading the property here triggers the lazy creation of the session id on first use.
        return feedSessionId
    }

    companion object {
        private const val TAG = "FeedViewModel"
    }
}
