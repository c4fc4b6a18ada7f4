/*
 * Backs a feed screen with LiveData for list rows, filter settings, loading state, errors and
 * changed ad row positions. It builds these from a remote config stream, a cached or fetched item
 * loader, and SDK and banner ad loaders. Filter settings and the first load wait until three
 * things have happened, in any order: a config has arrived, a tab index is set, and onResume has
 * run. Each feed-item load path goes through buildRequestData, which combines the config, tab and
 * current filter, and checks feedAllocatable first. Loading state comes from a list of LoadType
 * entries that each asynchronous step adds and removes, and ids of ads that failed are kept so
 * later list rebuilds leave them out.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.adnadloader.SdkBannerProvider
import com.zenvitec.adnadloader.SdkRenderer
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.unit.model.BenefitSettings
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService
import com.zenvitec.buzzad.benefit.presentation.feed.ad.FeedBannerProviderLoader
import com.zenvitec.buzzad.benefit.presentation.feed.ad.FeedSdkAdsLoader
import com.zenvitec.buzzad.benefit.presentation.feed.blender.BannerBlender
import com.zenvitec.buzzad.benefit.presentation.feed.domain.FeedListItemLoader
import com.zenvitec.buzzad.benefit.presentation.feed.domain.TotalRewardUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRequestData
import com.zenvitec.buzzad.benefit.presentation.feed.filter.FeedFilter
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.lib.BuzzLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Context is used only for banner provider loading, and benefitSettings only decides whether and
 * how banners are blended into the list.
 */
class FeedAdViewModel(
    private val context: Context,
    private val sdkLoader: FeedSdkAdsLoader,
    private val bannerProviderLoader: FeedBannerProviderLoader,
    private val feedListItemLoader: FeedListItemLoader,
    private val totalRewardUseCase: TotalRewardUseCase,
    private val feedRemoteConfigService: FeedRemoteConfigService,
    private val eventTracker: FeedEventTracker,
    private val benefitSettings: BenefitSettings,
) : ViewModel() {

    /**
     * Stays null until applyFilterSettings runs, and tryInitFilterSettings relies on that null to
     * apply filter settings only once.
     */
    val filterNames: MutableLiveData<List<String>> = MutableLiveData()
    /**
     * When true, buildDisplayItems puts a Filter row at the top of the list.
     */
    val isFilterVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Holds the full display list: UI rows such as Filter, ErrorView and PrivacyPolicy plus
     * content and ad items. It is null before the first build and again after resetFeed.
     */
    val feedListItems: MutableLiveData<List<FeedListItem>> = MutableLiveData()
    /**
     * Load steps never set this directly; observeLoadTypes mirrors it from loadTypes being
     * non-empty, and resetFeed also forces it to false.
     */
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * A null value means no error. shouldAutoLoad and onTabSelected both read it, and
     * fetchFeedListItems clears it before each fetch.
     */
    val error: MutableLiveData<AdError?> = MutableLiveData()
    /**
     * Position in feedListItems of a row whose SDK ad or banner changed, so the view can rebind
     * that row. A missing item gives -1, and a null list gives 0 through indexOfItem.
     */
    val changedSdkItemIndex: MutableLiveData<Int> = MutableLiveData()
    val remoteConfig = MutableLiveData<FeedRemoteConfig?>()
    val sessionId = MutableLiveData<String?>()
    /**
     * Starts at INITIAL_FILTER_NAME, which buildRequestData passes on as a null filter.
     */
    private val _currentFilter = MutableLiveData(INITIAL_FILTER_NAME)
    val currentFilter: LiveData<String>
        get() = _currentFilter
    /**
     * Ids of ads that failed to fill or render; updateFeedListItems drops every AdHolder item
     * whose ad id is in this set. resetFeed does not clear it.
     */
    private val failedAdIds: MutableSet<Long> = mutableSetOf()
    /**
     * Works as a multiset of in-flight work, so duplicates count separately: two banner loads give
     * two SDK_BANNER entries, and loading stays true until both are removed.
     */
    private val loadTypes: MutableLiveData<MutableList<LoadType>> = MutableLiveData(mutableListOf())
    /**
     * A var because resetDisposables swaps in a fresh container after clearing the old one.
     */
    private var disposables = CompositeDisposable()
    /**
     * Only increaseRetryCount raises it, and a filter change or tab selection resets it to 0; this
     * class never reads it.
     */
    var retryCount: Int = 0
        private set
    /**
     * -1 means no tab has been set. tryInitFilterSettings waits for a real index, and
     * trackFilterClickEvent returns early on -1.
     */
    private var tabIndex: Int = -1
    private var resumed: Boolean = false
    /**
     * Null until setFeedAllocatable is called. While it is null, load, fetch, cache load and list
     * rebuild all do nothing, not even set an error.
     */
    private var feedAllocatable: Boolean? = null

    private val _feedDynamicBannerPlacementId: MutableLiveData<String?> = MutableLiveData()
    val feedDynamicBannerPlacementId: LiveData<String?>
        get() = _feedDynamicBannerPlacementId
    private val bannerBlender = BannerBlender()

    /**
     * The load-type observer is registered before the config subscriptions, so loading follows
     * loadTypes from the first change.
     */
    init {
        observeLoadTypes()
        loadRemoteConfig()
        subscribeBannerPlacementId()
    }

    /**
     * All four conditions must hold: auto-loading enabled in the config, not loading, no error,
     * and the view reached the last content row. For example, if the last non-UiObjects row is at
     * index 7, positions 7 and above qualify. With a null list, or one holding only UiObjects, the
     * index is -1, so any position passes. A null config always gives false.
     */
    fun shouldAutoLoad(lastVisiblePosition: Int): Boolean {
        return (remoteConfig.value?.autoLoadingEnabled ?: false) && (!(loading.value
            ?: false) && error.value == null) && lastVisiblePosition >= getLastContentIndex()
    }

    fun setTabIndex(tabIndex: Int) {
        this.tabIndex = tabIndex
        tryInitFilterSettings()
    }

    fun setSessionId(sessionId: String?) {
        this.sessionId.value = sessionId
    }

    fun setFeedAllocatable(isFeedAllocatable: Boolean) {
        this.feedAllocatable = isFeedAllocatable
    }

    fun onResume() {
        resumed = true
        tryInitFilterSettings()
    }

    /**
     * Runs from setTabIndex, onResume and onRemoteConfigLoaded, so whichever of the three arrives
     * last triggers it. Applying the settings fills filterNames, so this happens only once.
     */
    private fun tryInitFilterSettings() {
        remoteConfig.value?.let { config ->
            if (tabIndex != -1 && resumed && filterNames.value == null) {
                applyFilterSettings(config, tabIndex)
            }
        }
    }

    /**
     * Does nothing while feedAllocatable is null. The config check comes before resetFeed, so a
     * refresh with an unusable config or tab keeps the current list and only sets the error.
     */
    fun load(refresh: Boolean) {
        feedAllocatable?.let { isFeedAllocatable ->
            if (isFeedAllocatable) {
                if (buildRequestData(remoteConfig.value) == null) {
                    error.value =
                        AdError(IllegalStateException("Remote Config is not loaded or Invalid Tab / Filter"))
                } else {
                    if (refresh) {
                        // resetFeed empties loadTypes and disposes pending work, so an in-flight
                        // FEED_LIST_ITEM entry cannot make the fetch below return early.
                        resetFeed()
                    }
                    fetchFeedListItems(refresh)
                }
            } else {
                error.value = AdError(AdError.AdErrorType.PRIVACY_POLICY_NOT_ALLOWED)
                // The error is set first, so buildDisplayItems sees the privacy error and yields
                // just ErrorView and PrivacyPolicy, without a Filter row.
                feedListItems.value = buildDisplayItems(emptyList())
            }
        }
    }

    fun getSdkRenderer(nativeAd: NativeAd): SdkRenderer? {
        return sdkLoader.getSdkRenderer(nativeAd)
    }

    /**
     * Changing the filter does not load anything itself; the next load picks up the new filter
     * through buildRequestData.
     */
    fun onFilterChanged(filterType: String) {
        if (filterType == currentFilter.value) {
            return
        }
        resetRetryCount()
        _currentFilter.value = filterType
    }

    /**
     * Returns 0 when there is no list and -1 when no ad holder's ad equals nativeAd.ad.
     */
    fun getItemPosition(nativeAd: NativeAd): Int {
        val items = feedListItems.value ?: return 0
        val item = items.firstOrNull { item ->
            // Items that are not ad holders fail the cast and never match
            try {
                (item as FeedListItem.AdHolder).ad == nativeAd.ad
            } catch (e: Exception) {
                false
            }
        }
        return if (item != null) items.indexOf(item) else -1
    }

    /**
     * The first request for a banner starts a load and returns null. Once the loader reports an
     * attempt, later calls return whatever provider the loader has for that ad. onSdkBannerLoaded
     * then posts the row index so the view asks again.
     */
    fun getBannerProvider(feedListItem: FeedListItem): SdkBannerProvider? {
        if (feedListItem !is FeedListItem.SdkBanner) return null
        return if (isLoadAttemptedBannerAd(feedListItem.nativeAd)) {
            bannerProviderLoader.getBannerProvider(feedListItem.nativeAd)
        } else {
            loadBannerProvider(feedListItem)
            null
        }
    }

    fun increaseRetryCount() {
        retryCount += 1
    }

    /**
     * Passes the current list to the SDK loader. The SDK entry added here stays in loadTypes until
     * onSdkAdsNoFill or onComplete removes every SDK entry.
     */
    fun loadSdkAds() {
        addLoadingType(LoadType.SDK)
        sdkLoader.loadAds(
            feedListItems.value ?: emptyList(),
            object : FeedSdkAdsLoader.SdkLoadEventListener {
                override fun onNotifyItemChanged(itemIndex: Int) {
                    changedSdkItemIndex.value = itemIndex
                }

                // Marks every SdkAd in the current list as failed. The list is not rebuilt here,
                // so those rows drop out at the next updateFeedListItems.
                override fun onSdkAdsNoFill() {
                    removeLoadTypeAll(LoadType.SDK)
                    updateEmptyResponseError()
                    feedListItems.value?.filterIsInstance<FeedListItem.SdkAd>()
                        ?.let { adList ->
                            failedAdIds.addAll(adList.map { it.ad.id })
                        }
                }

                // Only SdkAd items left without a renderer are marked as failed.
                override fun onComplete() {
                    removeLoadTypeAll(LoadType.SDK)
                    feedListItems.value?.filterIsInstance<FeedListItem.SdkAd>()?.let { adList ->
                        adList.forEach { sdkAd ->
                            if (sdkLoader.getSdkRenderer(sdkAd.nativeAd) == null) {
                                failedAdIds.add(sdkAd.ad.id)
                            }
                        }
                    }
                }
            },
        )
    }

    fun isLoadAttemptedSdkAd(nativeAd: NativeAd): Boolean {
        return sdkLoader.hasAdLoadAttempted(nativeAd)
    }

    fun isLoadAttemptedBannerAd(nativeAd: NativeAd): Boolean {
        return bannerProviderLoader.hasAttemptedBannerLoad(nativeAd)
    }

    /**
     * Feed items are any rows other than UiObjects, SdkBanner and SdkAd. A list with only UI rows
     * and SdkAd items counts as available only when the SDK loader reports a fill, and banner rows
     * count only when the banner loader does.
     */
    fun itemsAvailable(): Boolean {
        return feedListItems.value.orEmpty().let { list ->
            val feedCount =
                list.count { it !is FeedListItem.UiObjects && it !is FeedListItem.SdkBanner && it !is FeedListItem.SdkAd }
            val sdkAdCount = list.count { it is FeedListItem.SdkAd }
            val bannerAdCount = list.count { it is FeedListItem.SdkBanner }

            feedCount > 0 || (sdkAdCount > 0 && isAdnFilled()) || (bannerAdCount > 0 && isBannerFilled())
        }
    }

    private fun isBannerFilled() = bannerProviderLoader.isFilled()

    private fun isAdnFilled() = sdkLoader.isAdnFilled()

    /**
     * A second call while a FEED_LIST_ITEM entry is pending returns without fetching. Work runs on
     * the io scheduler and results are observed on the main thread, where LiveData values are set.
     * On success the list is rebuilt from loadCache, not from what fetch emits.
     */
    private fun fetchFeedListItems(refresh: Boolean) {
        feedAllocatable?.let { isFeedAllocatable ->
            if (isFeedAllocatable) {
                buildRequestData(remoteConfig.value)?.let { requestData ->
                    if (isLoadingType(LoadType.FEED_LIST_ITEM)) {
                        return
                    }

                    addLoadingType(LoadType.FEED_LIST_ITEM)
                    // Clearing the error before fetching keeps shouldAutoLoad from being blocked
                    // by a stale error.
                    error.value = null
                    feedListItemLoader.fetch(
                        refresh,
                        requestData.revenueTypes,
                        requestData.categories,
                        requestData.cpsCategories,
                        requestData.shouldLoadArticle,
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            updateFeedListItems()
                            // The list is published before the load type is removed, so observers
                            // of feedListItems still see loading as true.
                            removeLoadingType(LoadType.FEED_LIST_ITEM)
                        }, { onFeedLoadFailed(it) })
                        .let { disposables.add(it) }
                } ?: run {
                    error.value =
                        AdError(IllegalStateException("Remote Config is not loaded or Invalid Tab / Filter"))
                }
            } else {
                error.value = AdError(AdError.AdErrorType.PRIVACY_POLICY_NOT_ALLOWED)
                feedListItems.value = buildDisplayItems(emptyList())
            }
        }
    }

    /**
     * Any non-AdError throwable is wrapped. The list is then rebuilt from the cache, so items
     * cached earlier stay visible next to the error.
     */
    private fun onFeedLoadFailed(throwable: Throwable) {
        BuzzLog.e(TAG, throwable.toString(), throwable)
        error.value = if (throwable is AdError) throwable else AdError(throwable)
        updateFeedListItems()
        removeLoadingType(LoadType.FEED_LIST_ITEM)
    }

    /**
     * Returns null when there is no config. The current filter is passed as null while it equals
     * INITIAL_FILTER_NAME.
     */
    private fun buildRequestData(remoteConfig: FeedRemoteConfig?): FeedRequestData? {
        return remoteConfig?.getRequestData(tabIndex, currentFilter.value.takeIf { it != INITIAL_FILTER_NAME })
    }

    /**
     * Builds rows in this order: an optional Filter row, then the content (or ErrorView when there
     * is none), then PrivacyPolicy, always last. For example, a visible filter with three items
     * and banners inactive gives Filter, three items and PrivacyPolicy: five rows in total.
     */
    private fun buildDisplayItems(feedItemList: List<FeedListItem>): MutableList<FeedListItem> {
        val displayItems = mutableListOf<FeedListItem>()

        if (isFilterVisible.value == true) {
            displayItems.add(FeedListItem.Filter(filterNames.value ?: emptyList()))
        }

        if (feedItemList.isNotEmpty()) {
            val mutableDisplayItems = mutableListOf<FeedListItem>()
            // bannerBlender mixes banners into the items, using the first position and the ratio
            // from the settings.
            if(benefitSettings.isBannerActive) {
                mutableDisplayItems.addAll(
                    bannerBlender(
                        feedItemList,
                        benefitSettings.bannerFirstPosition,
                        benefitSettings.bannerRatio
                    )
                )
            } else {
                mutableDisplayItems.addAll(feedItemList)
            }

            displayItems.addAll(mutableDisplayItems)
        } else {
            // Under the privacy error, the Filter row added above is removed, leaving only
            // ErrorView and PrivacyPolicy.
            if (error.value?.adErrorType == AdError.AdErrorType.PRIVACY_POLICY_NOT_ALLOWED) {
                displayItems.clear()
            }
            displayItems.add(FeedListItem.ErrorView)
        }

        displayItems.add(FeedListItem.PrivacyPolicy)

        return displayItems
    }

    /**
     * Reloads with refresh only when an error is set and the list is null or holds nothing but
     * UiObjects rows.
     */
    fun onTabSelected() {
        resetRetryCount()

        if (error.value != null && hasOnlyUiObjects()) {
            load(true)
        }
    }

    private fun hasOnlyUiObjects(): Boolean {
        // A null list counts as holding only UI rows.
        return feedListItems.value?.all { it is FeedListItem.UiObjects } ?: true
    }

    /**
     * Reads the cache without refreshing it and drops ad holders whose id failed before building
     * the rows. For example, an AdHolder whose ad id 42 is in failedAdIds disappears, while non-ad
     * items are always kept. The total reward is then told its data changed.
     */
    private fun updateFeedListItems() {
        feedAllocatable?.let { isFeedAllocatable ->
            if (isFeedAllocatable) {
                buildRequestData(remoteConfig.value)?.let { requestData ->
                    feedListItems.value = buildDisplayItems(
                        feedListItemLoader.loadCache(
                            false,
                            revenueTypes = requestData.revenueTypes,
                            categories = requestData.categories,
                            cpsCategories = requestData.cpsCategories,
                            requestData.shouldLoadArticle,
                        ).filter { item ->
                            item !is FeedListItem.AdHolder || item.ad.id !in failedAdIds
                        },
                    )
                    updateTotalReward()
                } ?: kotlin.run {
                    error.value =
                        AdError(IllegalStateException("Remote Config is not loaded or Invalid Tab / Filter"))
                }
            } else {
                error.value = AdError(AdError.AdErrorType.PRIVACY_POLICY_NOT_ALLOWED)
                feedListItems.value = buildDisplayItems(emptyList())
            }
        }
    }

    fun updateTotalReward() {
        totalRewardUseCase.notifyDataChanged()
    }

    /**
     * Reached only through applyFilterSettings. An empty cache triggers a refreshing fetch;
     * otherwise the list is built straight from the cache.
     */
    private fun loadFeedListItems() {
        feedAllocatable?.let { isFeedAllocatable ->
            if (isFeedAllocatable) {
                buildRequestData(remoteConfig.value)?.let { requestData ->
                    feedListItemLoader.loadCache(
                        false,
                        requestData.revenueTypes,
                        requestData.categories,
                        requestData.cpsCategories,
                        requestData.shouldLoadArticle,
                    ).let { items ->
                        if (items.isEmpty()) {
                            fetchFeedListItems(true)
                        } else {
                            updateFeedListItems()
                        }
                    }
                } ?: kotlin.run {
                    error.value =
                        AdError(IllegalStateException("Remote Config is not loaded or Invalid Tab / Filter"))
                }
            } else {
                error.value = AdError(AdError.AdErrorType.PRIVACY_POLICY_NOT_ALLOWED)
                feedListItems.value = buildDisplayItems(emptyList())
            }
        }
    }

    /**
     * Each call adds one SDK_BANNER entry, and exactly one of the two callbacks removes it again.
     */
    private fun loadBannerProvider(feedListItem: FeedListItem) {
        if (feedListItem !is FeedListItem.SdkBanner) return
        val nativeAd = feedListItem.nativeAd

        addLoadingType(LoadType.SDK_BANNER)
        bannerProviderLoader.loadBannerProvider(context, nativeAd)
            .subscribe(
                { onSdkBannerLoaded(feedListItem, it) },
                { onSdkBannerLoadFailed(feedListItem, it) },
            )
            .let { disposables.add(it) }
    }

    /**
     * The provider itself is not stored here; getBannerProvider fetches it from the loader once
     * the row is rebound.
     */
    private fun onSdkBannerLoaded(feedListItem: FeedListItem, bannerProvider: SdkBannerProvider) {
        removeLoadingType(LoadType.SDK_BANNER)
        changedSdkItemIndex.value = indexOfItem(feedListItem)
    }

    private fun indexOfItem(feedListItem: FeedListItem): Int = feedListItems.value?.indexOf(feedListItem) ?: 0

    private fun onSdkBannerLoadFailed(feedListItem: FeedListItem, throwable: Throwable) {
        removeLoadingType(LoadType.SDK_BANNER)
        onBannerError(feedListItem)
    }

    /**
     * Also callable from the view. The banner's id goes into failedAdIds before the rebuild, so
     * the banner row is gone when updateEmptyResponseError counts what is left.
     */
    fun onBannerError(feedListItem: FeedListItem) {
        if (feedListItem is FeedListItem.SdkBanner) {
            bannerProviderLoader.onBannerRefreshFailed(feedListItem.nativeAd)
            failedAdIds += feedListItem.ad.id
        }
        updateFeedListItems()
        updateEmptyResponseError()
    }

    /**
     * Sets EMPTY_RESPONSE only when nothing is loading and no rows are available; otherwise the
     * existing error is left as it is.
     */
    private fun updateEmptyResponseError() {
        if (loading.value != true && !itemsAvailable()) {
            error.value = AdError(AdError.AdErrorType.EMPTY_RESPONSE)
        }
    }

    /**
     * The filter goes back to the tab's first filter name, or to INITIAL_FILTER_NAME when filter
     * UI is off. Item, SDK and subscription state are cleared before the caller starts a new
     * fetch.
     */
    private fun resetFeed() {
        feedListItemLoader.reset()
        feedListItems.value = null
        _currentFilter.value = getInitialFilterName(remoteConfig.value)
        error.value = null
        loading.value = false
        loadTypes.value = mutableListOf()
        sdkLoader.clear()
        resetDisposables()
    }

    private fun resetRetryCount() {
        retryCount = 0
    }

    /**
     * Every config emission is stored and retries the one-time filter setup.
     */
    private fun loadRemoteConfig() {
        feedRemoteConfigService.feedRemoteConfig
            .subscribe(
                { onRemoteConfigLoaded(it) },
                { logRemoteConfigError(it) },
            )
            .let { disposables.add(it) }
    }

    private fun subscribeBannerPlacementId() {
        feedRemoteConfigService.feedDynamicBannerPlacementId
            .subscribe(
                { onPlacementIdLoaded(it) },
                { logPlacementIdError(it) },
            )
            .let { disposables.add(it) }
    }

    private fun onPlacementIdLoaded(placementId: String?) {
        _feedDynamicBannerPlacementId.value = placementId
    }

    private fun logPlacementIdError(throwable: Throwable) {
        BuzzLog.e(TAG, "Failed to load FeedBottomBannerPlacementId", throwable)
    }

    /**
     * When filter UI is enabled for the tab, the first configured filter name is used; otherwise
     * INITIAL_FILTER_NAME, which buildRequestData turns into a null filter.
     */
    private fun getInitialFilterName(remoteConfig: FeedRemoteConfig?): String {
        return if (remoteConfig?.isFilterUiEnabled(tabIndex) == true) {
            remoteConfig.getFilterNames(tabIndex)[0]
        } else {
            INITIAL_FILTER_NAME
        }
    }

    /**
     * Setting filterNames first marks filter setup as done for tryInitFilterSettings. Then the
     * visibility and initial filter are set before the first load reads them.
     */
    private fun applyFilterSettings(remoteConfig: FeedRemoteConfig, tabIndex: Int) {
        filterNames.value = remoteConfig.getFilterNames(tabIndex)
        isFilterVisible.value = remoteConfig.isFilterUiEnabled(tabIndex)
        _currentFilter.value = getInitialFilterName(remoteConfig)
        loadIfRemoteConfigReady()
    }

    private fun onRemoteConfigLoaded(config: FeedRemoteConfig) {
        remoteConfig.value = config
        tryInitFilterSettings()
    }

    /**
     * Does nothing while no config has been stored.
     */
    private fun loadIfRemoteConfigReady() {
        remoteConfig.value?.let {
            loadFeedListItems()
        }
    }

    private fun logRemoteConfigError(throwable: Throwable) {
        BuzzLog.e(TAG, "Failed to load FeedRemoteConfigRecord", throwable)
    }

    /**
     * clear disposes every subscription the old container holds before it is replaced with a new
     * one.
     */
    private fun resetDisposables() {
        disposables.clear()
        disposables = CompositeDisposable()
        loadTypes.value?.clear()
    }

    private fun observeLoadTypes() {
        loadTypes.observeForever { loadTypes ->
            loading.value = loadTypes.isNotEmpty()
        }
    }

    /**
     * Copies the list and assigns a new one so the loading observer fires. For example, [SDK] plus
     * SDK gives [SDK, SDK].
     */
    private fun addLoadingType(loadType: LoadType) {
        val currentList = loadTypes.value?.toMutableList() ?: mutableListOf()
        currentList.add(loadType)
        loadTypes.value = currentList
    }

    /**
     * remove drops only the first match. For example, [SDK_BANNER, SDK_BANNER] becomes
     * [SDK_BANNER], and loading stays true.
     */
    private fun removeLoadingType(loadType: LoadType) {
        val updatedList = loadTypes.value?.toMutableList() ?: mutableListOf()
        updatedList.remove(loadType)
        loadTypes.value = updatedList
    }

    /**
     * Removes every entry of the given type. For example, [SDK, SDK, HTML] with SDK becomes
     * [HTML].
     */
    private fun removeLoadTypeAll(loadType: LoadType) {
        loadTypes.value = (loadTypes.value?.toMutableList() ?: mutableListOf())
            .filter { loadType != it }
            .toMutableList()
    }

    private fun isLoadingType(loadType: LoadType): Boolean {
        // A null list counts as loading, which makes fetchFeedListItems skip the fetch.
        return loadTypes.value?.contains(loadType) ?: true
    }

    /**
     * Scans from the end for the last row that is not UiObjects, and returns -1 for a null list or
     * a list of UI rows only.
     */
    private fun getLastContentIndex(): Int {
        feedListItems.value?.let { items ->
            for (i in items.indices.reversed()) {
                if (items[i] !is FeedListItem.UiObjects) return i
            }
        }
        return -1
    }

    /**
     * The category name is the config's tab name at tabIndex. The current filter name list and
     * session id go into the event as well.
     */
    fun trackFilterClickEvent(filter: FeedFilter) {
        if (tabIndex == -1) return

        val categoryName = remoteConfig.value?.getTabNames()?.get(tabIndex) ?: ""
        val filterName = filter.displayText

        eventTracker.sendFeedClickCustomFilterEvent(
            tabIndex, categoryName, filterName, filterNames.value, sessionId.value
        )
    }

    override fun onCleared() {
        BuzzLog.i(TAG, "onCleared")
        super.onCleared()
        // After dispose, the container also disposes anything added to it later, so late
        // subscriptions cannot outlive the ViewModel.
        disposables.dispose()
    }

    companion object {
        private const val TAG = "FeedAdViewModel"
        private const val INITIAL_FILTER_NAME = ""
    }

    /**
     * Calls to this and onHtmlLoadFinished need to be paired: each removal takes away only one
     * HTML entry, so extra starts keep loading true.
     */
    fun onHtmlLoading() {
        addLoadingType(LoadType.HTML)
    }

    fun onHtmlLoadFinished() {
        removeLoadingType(LoadType.HTML)
    }

    fun trackAutoLoadingEvent() {
        eventTracker.sendFeedScrollDownTriggerAutoLoadingEvent(sessionId.value)
    }

    /**
     * The kinds of pending work tracked in loadTypes; loading is true while any entry of any kind
     * remains.
     */
    private enum class LoadType {
        FEED_LIST_ITEM,
        SDK,
        SDK_BANNER,
        HTML,
    }
}
