/*
 * Builds a single RecyclerView ListAdapter for a feed that mixes articles, native, CPS, SDK,
 * banner and HTML ads, a filter bar, a privacy banner and an error view. It sends each row to a
 * per-type child adapter or builds the view inline. The child adapters are created once as
 * properties, and the list adapter reaches them through this manager at create, bind, recycle and
 * detach time. Before each bind, the shared session id and launcher are copied onto the child
 * adapter. Filter names and the dynamic banner placement come from view-model LiveData observed on
 * the given lifecycle owner, and the error row reads the view model's current error.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.feed.ad.AdsAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.ad.DynamicBuzzBannerAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.ad.HtmlAdView
import com.zenvitec.buzzad.benefit.presentation.feed.ad.SdkAdsAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.ad.SdkBannerAdsAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.article.ArticlesAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.error.FeedErrorViewHolder
import com.zenvitec.buzzad.benefit.presentation.feed.error.RetryFeedErrorViewHolder
import com.zenvitec.buzzad.benefit.presentation.feed.filter.FeedFilter
import com.zenvitec.buzzad.benefit.presentation.feed.filter.FilterAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.filter.OnFilterChangedListener
import com.zenvitec.buzzad.benefit.presentation.feed.privacy.FeedPrivacyPolicyBanner
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedAdViewModel
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener

/**
 * Builds one list adapter that delegates to the feed's adapters by item type.
 */
class FeedAdapterManager(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private var sessionId: String?,
    config: FeedConfig,
    internal val viewModel: FeedAdViewModel,
    nativeAdEventListener: NativeAdEventListener,
    private val filterEventListener: FilterEventListener,
    private val uiChangedListener: UiChangedListener,
    private val errorViewHolder: FeedErrorViewHolder
) {
    private val sdkAdsAdapter = SdkAdsAdapter()
    val sdkBannerAdsAdapter = SdkBannerAdsAdapter()
    /**
     * A launcher from the config takes priority; otherwise the global base instance's launcher is
     * used.
     */
    private var launcher: Launcher = config.launcher ?: BuzzAdBenefitBase.getInstance().launcher
    /**
     * The native ad event listener is attached here at construction and cleared again in
     * onDetachedFromRecyclerView.
     */
    val adsAdapter = config.buildAdsAdapter()
        .apply { this.onNativeAdEventListener = nativeAdEventListener }
    val cpsAdsAdapter = config.buildCpsAdsAdapter()
        .apply { this.onNativeAdEventListener = nativeAdEventListener }
    val articlesAdapter = config.buildArticlesAdapter()
    /**
     * Nullable and reassignable because refresh replaces it. Bind, create and detach read this
     * property at call time, so they use the current instance.
     */
    var filterAdapter: FilterAdapter? = buildFilterAdapter(context, config)
    /**
     * Built before dynamicBuzzBannerAdapter is initialised. This works because the anonymous
     * adapter only reads that property inside its callbacks, which run after construction.
     */
    val listAdapter: ListAdapter<FeedListItem, RecyclerView.ViewHolder> = buildListAdapter(config)
    val dynamicBuzzBannerAdapter = buildDynamicBannerAdapter()

    private fun buildListAdapter(config: FeedConfig) =
        object : ListAdapter<FeedListItem, RecyclerView.ViewHolder>(
            object : DiffUtil.ItemCallback<FeedListItem>() {
                // Identity is plain equality of the whole item, so any change to an item's fields
                // makes it a different item rather than a content change.
                override fun areItemsTheSame(oldItem: FeedListItem, newItem: FeedListItem) =
                    oldItem == newItem

                // Only ad holders with equal ad ids, articles with equal article ids, or filters
                // with equal filter lists count as unchanged. Every other kind, such as two
                // PrivacyPolicy items, reports changed contents and is rebound.
                override fun areContentsTheSame(oldItem: FeedListItem, newItem: FeedListItem) =
                    (oldItem is FeedListItem.AdHolder && newItem is FeedListItem.AdHolder &&
                            oldItem.ad.id == newItem.ad.id) ||
                            (oldItem is FeedListItem.Article && newItem is FeedListItem.Article &&
                                    oldItem.nativeArticle.id == newItem.nativeArticle.id) ||
                            (oldItem is FeedListItem.Filter && newItem is FeedListItem.Filter &&
                                    oldItem.filters == newItem.filters)
            }
        ) {
            override fun getItemViewType(position: Int): Int {
                // The returned value is matched against FeedListItem.ViewType ordinals in
                // onCreateViewHolder.
                return getItem(position).viewType
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                when (val item = getItem(position)) {
                    is FeedListItem.Article -> {
                        // The child adapters are shared across rows, so session id and launcher
                        // are re-applied on every bind.
                        articlesAdapter.sessionId = sessionId
                        articlesAdapter.launcher = launcher
                        articlesAdapter.onBindViewHolder(
                            holder as ArticlesAdapter.ArticleViewHolder,
                            item.nativeArticle
                        )
                    }
                    is FeedListItem.Filter ->
                        filterAdapter?.onBindViewHolder(holder, position)
                    is FeedListItem.PrivacyPolicy -> {}
                    is FeedListItem.SdkAd -> {
                        val sdkAd = item.nativeAd
                        // An SDK ad is only rendered once the view model has attempted to load it.
                        // Otherwise this bind triggers loadSdkAds and leaves the holder unbound
                        // until a later bind.
                        if (viewModel.isLoadAttemptedSdkAd(sdkAd)) {
                            sdkAdsAdapter.sessionId = sessionId
                            sdkAdsAdapter.launcher = launcher
                            sdkAdsAdapter.onBindViewHolder(
                                holder,
                                viewModel.getSdkRenderer(sdkAd),
                                sdkAd
                            )
                        } else {
                            viewModel.loadSdkAds()
                        }
                    }
                    is FeedListItem.SdkBanner -> {
                        val sdkBanner = item.nativeAd
                        val bannerProvider = viewModel.getBannerProvider(item)
                        // Only failures are reported back, so the view model can react to that
                        // specific banner item. Success is ignored.
                        val requestListener = object : SdkBannerAdsAdapter.SdkBannerRequestListener {
                            override fun onSuccess() {}
                            override fun onError() {
                                viewModel.onBannerError(item)
                            }
                        }
                        sdkBannerAdsAdapter.setSessionId(sessionId)
                        sdkBannerAdsAdapter.setLauncher(launcher)
                        sdkBannerAdsAdapter.onBindViewHolder(
                            holder as SdkBannerAdsAdapter.ViewHolder,
                            sdkBanner, bannerProvider, requestListener)
                    }
                    is FeedListItem.FeedDynamicBanner -> {
                        dynamicBuzzBannerAdapter.onBindViewHolder(
                            holder as DynamicBuzzBannerAdapter.ViewHolder,
                            position
                        )
                    }
                    is FeedListItem.HtmlAd -> {
                        val htmlView = holder.itemView.findViewById<HtmlAdView>(R.id.htmlView)
                        htmlView.setSessionId(sessionId)
                        htmlView.launcher = launcher
                        // The row stays hidden while the HTML loads. onHtmlLoading here is paired
                        // with onHtmlLoadFinished in both the loaded and failed callbacks, so
                        // every load that starts also reports that it finished.
                        holder.itemView.visibility = View.GONE
                        viewModel.onHtmlLoading()

                        htmlView.setOnHtmlAdEventListener(object : HtmlAdView.HtmlAdEventListener {
                            override fun onHtmlLoaded() {
                                // Shown only after a successful load. A failed load keeps the row
                                // collapsed.
                                holder.itemView.visibility = View.VISIBLE
                                viewModel.onHtmlLoadFinished()
                            }

                            override fun onHtmlLoadFailed(throwable: Throwable) {
                                holder.itemView.visibility = View.GONE
                                viewModel.onHtmlLoadFinished()
                            }

                            override fun onImpressed() {
                            }

                            override fun onClicked() {
                            }
                        })
                        htmlView.show(item.ad)
                    }
                    is FeedListItem.CpsAd -> cpsAdsAdapter.apply {
                        // The qualified this is needed because inside apply the bare names would
                        // refer to the CPS adapter's own sessionId and launcher.
                        sessionId = this@FeedAdapterManager.sessionId
                        launcher = this@FeedAdapterManager.launcher
                        onBindViewHolder(holder as AdsAdapter.NativeAdViewHolder, item.nativeAd)
                    }
                    is FeedListItem.NativeAdHolder -> adsAdapter.apply {
                        sessionId = this@FeedAdapterManager.sessionId
                        launcher = this@FeedAdapterManager.launcher
                        onBindViewHolder(holder as AdsAdapter.NativeAdViewHolder, item.nativeAd)
                    }
                    is FeedListItem.ErrorView -> {
                        // The error row is refreshed from the view model's current error every
                        // time it is bound.
                        updateErrorView()
                    }
                    else -> {}
                }
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                // View types are compared against ViewType ordinals. Any value not listed falls
                // through to adsAdapter, which handles the remaining native ad rows.
                return when (viewType) {
                    FeedListItem.ViewType.ARTICLE.ordinal ->
                        articlesAdapter.onCreateViewHolder(parent, viewType)
                    FeedListItem.ViewType.SDK_AD.ordinal ->
                        sdkAdsAdapter.onCreateViewHolder(parent, viewType)
                    FeedListItem.ViewType.SDK_BANNER.ordinal -> 
                        sdkBannerAdsAdapter.onCreateViewHolder(parent, viewType)
                    FeedListItem.ViewType.FEED_DYNAMIC_BANNER.ordinal ->
                        dynamicBuzzBannerAdapter.onCreateViewHolder(parent, viewType)
                    FeedListItem.ViewType.FILTER.ordinal ->
                        filterAdapter!!.onCreateViewHolder(parent, viewType)
                    FeedListItem.ViewType.PRIVACY_POLICY.ordinal -> {
                        // The privacy banner is built in code and themed for the configured unit,
                        // not inflated from a layout.
                        val banner = FeedPrivacyPolicyBanner(parent.context)
                        banner.setBuzzAdTheme(FeedThemeManager.get(config.unitId))
                        object : RecyclerView.ViewHolder(banner) {}
                    }
                    FeedListItem.ViewType.HTML_AD.ordinal -> {
                        val htmlAdView =
                            LayoutInflater.from(parent.context)
                                .inflate(R.layout.bzv_view_html_view, parent, false)
                        object : RecyclerView.ViewHolder(htmlAdView) {}
                    }
                    FeedListItem.ViewType.CPS_AD.ordinal -> 
                        cpsAdsAdapter.onCreateViewHolder(parent, viewType)
                    FeedListItem.ViewType.ERROR_VIEW.ordinal -> 
                        object : RecyclerView.ViewHolder(errorViewHolder.getErrorView(context as Activity).apply {
                            if (errorViewHolder is RetryFeedErrorViewHolder) {
                                (errorViewHolder as RetryFeedErrorViewHolder).setRetryButtonColorBackground(
                                    FeedThemeManager.get(config.unitId).colorPrimary
                                )
                            }
                            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        }) {}
                    else -> adsAdapter.onCreateViewHolder(parent, viewType)
                }
            }

            override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
                // Native and CPS ad listeners are set to null after detaching, so the adapters no
                // longer call back into the listener passed at construction.
                adsAdapter.onDetachedFromRecyclerView(recyclerView)
                adsAdapter.onNativeAdEventListener = null
                cpsAdsAdapter.onDetachedFromRecyclerView(recyclerView)
                cpsAdsAdapter.onNativeAdEventListener = null
                sdkBannerAdsAdapter.onDetachedFromRecyclerView(recyclerView)
                articlesAdapter.onDetachedFromRecyclerView(recyclerView)
                sdkAdsAdapter.onDetachedFromRecyclerView(recyclerView)
                filterAdapter?.onDetachedFromRecyclerView(recyclerView)
                sdkBannerAdsAdapter.onDetachedFromRecyclerView(recyclerView)
                super.onDetachedFromRecyclerView(recyclerView)
            }

            override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
                super.onViewRecycled(viewHolder)
                // SDK banner holders go to their own adapter. For other holders, an item view that
                // is itself an HtmlAdView gets onDestroy.
                if (viewHolder is SdkBannerAdsAdapter.ViewHolder) {
                    sdkBannerAdsAdapter.onViewRecycled(viewHolder)
                } else {
                    val itemView = viewHolder.itemView
                    if (itemView is HtmlAdView) {
                        itemView.onDestroy()
                    }
                }
                if (viewHolder is AdsAdapter.NativeAdViewHolder) {
                    // CPS and regular native ads share the NativeAdViewHolder class. The view type
                    // decides which adapter receives the recycle call, for example a CPS_AD holder
                    // goes to cpsAdsAdapter.
                    if (viewHolder.getItemViewType() == FeedListItem.ViewType.CPS_AD.ordinal) {
                        cpsAdsAdapter.onViewRecycled(viewHolder)
                    } else {
                        adsAdapter.onViewRecycled(viewHolder)
                    }
                }
            }
        }

    private fun buildDynamicBannerAdapter(): DynamicBuzzBannerAdapter {
        val dynamicBuzzBannerAdapter = DynamicBuzzBannerAdapter()
        // The placement id follows the LiveData while the lifecycle owner is active. A null value
        // is stored as an empty string.
        viewModel.feedDynamicBannerPlacementId.observe(lifecycleOwner) {
            dynamicBuzzBannerAdapter.placementId = it.orEmpty()
        }
        return dynamicBuzzBannerAdapter
    }

    private fun buildFilterAdapter(context: Context, config: FeedConfig): FilterAdapter {
        val filterAdapter = FilterAdapter(context, FeedThemeManager.get(config.unitId))
        // The filter list starts empty, so the filter row renders with no entries until
        // filterNames emits.
        filterAdapter.setFilters(emptyList())
        filterAdapter.setOnFilterChangedListener(object : OnFilterChangedListener {
            override fun onFilterChanged(filter: FeedFilter) {
                val filterType = filter.type
                // onClicked is reported only when the chosen type differs from the current one.
                // For example, tapping the already active filter A skips onClicked, but
                // viewModel.onFilterChanged still receives A.
                if (filterType != viewModel.currentFilter.value) {
                    filterEventListener.onClicked(filter)
                }
                viewModel.onFilterChanged(filterType)
            }
        })
        // Each emitted name becomes a FeedFilter that uses the name for both constructor
        // arguments, and the whole list is replaced on every emission.
        viewModel.filterNames.observe(lifecycleOwner) {
            val filters = mutableListOf<FeedFilter>()
            it.forEach { name ->
                filters.add(FeedFilter(name, name))
            }
            filterAdapter.setFilters(filters)
        }
        return filterAdapter
    }

    private fun updateErrorView() {
        val adError = viewModel.error.value
        val adErrorType = adError?.adErrorType

        // The retry variant is always updated, even when there is no error type, and also receives
        // the view model's retry count. Other error holders are updated only when an error type
        // exists.
        if(errorViewHolder is RetryFeedErrorViewHolder){
            (errorViewHolder as RetryFeedErrorViewHolder).updateErrorView(adErrorType, viewModel.retryCount)
        } else {
            adErrorType?.run {
                errorViewHolder.updateErrorView(adErrorType)
            }
        }
    }

    fun onTabSelected() {
        // Forwarded unchanged. Tab selection handling lives in the view model.
        viewModel.onTabSelected()
    }

    fun refresh(context: Context, config: FeedConfig) {
        // Replaces the filter adapter with one themed for the given config, with a new click
        // listener and a new filterNames observer. Later binds and creates use the new instance.
        filterAdapter = buildFilterAdapter(context, config)
    }

    /**
     * Implemented by the host to learn about user filter clicks. It is only invoked when the
     * selected filter type actually changes.
     */
    interface FilterEventListener {
        /**
         * When a filter is clicked
         */
        fun onClicked(filter: FeedFilter)
    }

    interface UiChangedListener {
        /**
         * When the whole ui is changed
         */
        fun onUiChanged()
    }

    companion object
}
