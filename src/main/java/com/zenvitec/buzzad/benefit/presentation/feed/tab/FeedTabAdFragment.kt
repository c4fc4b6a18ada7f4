/*
 * Hosts one feed tab that lists ads in a RecyclerView, driven by a FeedAdViewModel scoped to this
 * fragment and a FeedViewModel shared through the activity. Setup needs two things: init()
 * supplies the config and view model factory, and onViewCreated() supplies the view.
 * initViewModel() runs from both places and does its work only once both are present, then wires
 * the LiveData observers and builds the adapter, error holder and list. Scroll, click, filter and
 * error-button events come back into the ad view model as load or tracking calls, and its loading
 * and item LiveData drive the loading view and the adapter.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.core.models.CreativeVideo
import com.zenvitec.buzzad.benefit.presentation.feed.FeedAdapterManager
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment
import com.zenvitec.buzzad.benefit.presentation.feed.FeedLinearLayoutManager
import com.zenvitec.buzzad.benefit.presentation.feed.FeedViewModelFactory
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.BzFragmentFeedAdTabBinding
import com.zenvitec.buzzad.benefit.presentation.feed.error.FeedErrorViewHolder
import com.zenvitec.buzzad.benefit.presentation.feed.error.RetryFeedErrorViewHolder
import com.zenvitec.buzzad.benefit.presentation.feed.error.RetryFeedErrorViewModel
import com.zenvitec.buzzad.benefit.presentation.feed.filter.FeedFilter
import com.zenvitec.buzzad.benefit.presentation.feed.privacy.PrivacyPolicyItemDecoration
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedAdViewModel
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedViewModel
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.lib.BuzzLog

class FeedTabAdFragment : FeedTabFragment() {

    /**
     * Only valid between onCreateView and onDestroyView, since _binding is null outside that span.
     */
    private val binding get() = _binding!!
    private var _binding: BzFragmentFeedAdTabBinding? = null

    private val feedViewModel by lazy { ViewModelProvider(requireActivity()).get(FeedViewModel::class.java) }

    private var feedConfig: FeedConfig? = null
    private var viewModelFactory: ViewModelProvider.Factory? = null
    private var adViewModel: FeedAdViewModel? = null

    private var adapterManager: FeedAdapterManager? = null

    private lateinit var errorViewHolder: FeedErrorViewHolder

    private var feedScrollListener: FeedFragment.FeedScrollListener? = null
    private var privacyPolicyListener: FeedFragment.FeedPrivacyPolicyListener? = null

    private var layoutManager: FeedLinearLayoutManager? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BzFragmentFeedAdTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter so the RecyclerView being destroyed releases it. adViewModel is
        // cleared so the next onViewCreated builds new observers on the new view lifecycle.
        binding.feedListView.adapter = null
        adViewModel = null
        _binding = null
    }

    /**
     * The view model is built here when init() already ran; otherwise init() builds it later.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()

        feedScrollListener?.let {
            setFeedScrollListener(it)
        }

        // The tag comes from the fragment arguments and is null when no arguments or key are
        // present.
        binding.tabContainer.tag =
            arguments?.getString("com.zenvitec.buzzad.benefit.presentation.feed.tab.CONTAINER_TAG")
    }

    override fun init(
        feedConfig: FeedConfig?,
        feedScrollListener: FeedFragment.FeedScrollListener?,
        feedPrivacyPolicyListener: FeedFragment.FeedPrivacyPolicyListener?,
        feedViewModelFactory: FeedViewModelFactory,
        sessionId: String?
    ) {
        // Without an attached activity or a config, nothing is stored, so initViewModel stays a
        // no-op until a later call succeeds.
        if (activity != null && feedConfig != null) {
            this.feedConfig = feedConfig
            viewModelFactory = feedViewModelFactory
            this.feedScrollListener = feedScrollListener
            privacyPolicyListener = feedPrivacyPolicyListener
            this.sessionId = sessionId
            initViewModel()
        }
    }

    override fun onResume() {
        super.onResume()
        adViewModel?.onResume()
    }

    override fun onTabSelected() {
        (errorViewHolder as? RetryFeedErrorViewHolder)?.onTabSelected()
        adViewModel?.onTabSelected()
    }

    /**
     * Only video creatives scroll the list, and only when the view model can locate the ad; a
     * position of -1 means not found.
     */
    override fun onClicked(nativeAd: NativeAd) {
        super.onClicked(nativeAd)
        val creative = nativeAd.ad.creative ?: return
        if (creative !is CreativeVideo) {
            return
        }

        val position = adViewModel?.getItemPosition(nativeAd) ?: -1
        if (position == -1) {
            return
        }
        binding.feedListView.smoothScrollToPosition(position)
    }

    override fun onParticipated(nativeAd: NativeAd) {
        super.onParticipated(nativeAd)
        adViewModel?.updateTotalReward()
    }

    /**
     * The adapter manager refreshes only while the fragment is attached and has a context. The
     * reload with refresh set to true runs whenever a view model exists.
     */
    override fun refresh() {
        feedConfig?.let { feedConfig ->
            if (!isAdded) {
                return
            }
            val context = this.context ?: return
            adapterManager?.refresh(context, feedConfig)
        }
        adViewModel?.load(true)
    }

    fun refreshDailyReward() {
        // The error type is null when the ad view model has no error value.
        feedViewModel.dailyRewardForFeedViewModel().refresh(adViewModel?.error?.value?.adErrorType)
    }

    override fun notifyAppBarOffsetChanged() {
        binding.feedListView.invalidateItemDecorations()
    }

    /**
     * Stores the listener for later onScrolled callbacks and resets the list to the top.
     */
    override fun setFeedScrollListener(feedScrollListener: FeedFragment.FeedScrollListener) {
        this.feedScrollListener = feedScrollListener
        configureRecyclerView()
    }

    private fun onFeedDestroyed() {
        feedViewModel.onFeedFragmentDestroyed()
    }

    private fun moveToNextTab() {
        feedViewModel.setTabIndex(this.tabIndex + 1)
    }

    private fun configureRecyclerView() {
        binding.feedListView.apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            clipToPadding = false
            // Resolves to the RecyclerView's own layout manager through apply, so nothing happens
            // before one is set.
            layoutManager?.scrollToPosition(0)
        }
    }

    private fun initViewModel() {
        // This guard lets both init() and onViewCreated() call this in either order, and the
        // adViewModel check stops observers from being registered twice on one view.
        if (feedConfig == null || view == null || adViewModel != null) {
            return
        }

        val factory = viewModelFactory ?: return
        // ViewModelProvider keyed on this fragment returns the same FeedAdViewModel after the view
        // is recreated, so data loaded earlier is reused.
        val model = ViewModelProvider(this, factory)
            .get(FeedAdViewModel::class.java)
        model.setTabIndex(this.tabIndex)
        model.setSessionId(this.sessionId)
        adViewModel = model
        observeFeedListItems()
        observeAdViewModel()
        observeCurrentFilter()
        observeFeedAllocatable()

        tryInitViews()
    }

    /**
     * The order matters here: the error holder must exist before FeedAdapterManager receives it,
     * and the RecyclerView is set up last so it receives a non-null listAdapter.
     */
    private fun tryInitViews() {
        if (!isAdded) {
            return
        }

        val feedConfig = this.feedConfig ?: return
        val context = this.context ?: return
        val feedAdViewModel = adViewModel ?: return

        setupErrorViewHolder()

        adapterManager = FeedAdapterManager(
            context = context,
            lifecycleOwner = viewLifecycleOwner,
            sessionId = feedAdViewModel.sessionId.value,
            config = feedConfig,
            viewModel = feedAdViewModel,
            nativeAdEventListener = this@FeedTabAdFragment,
            filterEventListener = object : FeedAdapterManager.FilterEventListener {
                override fun onClicked(feedFilter: FeedFilter) {
                    feedAdViewModel.trackFilterClickEvent(feedFilter)
                }
            },
            uiChangedListener = object : FeedAdapterManager.UiChangedListener {
                // Rebinding the adapter makes the RecyclerView pick up whatever listAdapter the
                // manager now exposes.
                override fun onUiChanged() {
                    bindAdapter()
                }
            },
            errorViewHolder = errorViewHolder
        )

        setupRecyclerView(feedConfig)
    }

    private fun observeFeedListItems() {
        // Each emitted list goes to the adapter. The daily reward is initialised whenever the list
        // is non-empty, and the loading view is hidden once the view model reports items
        // available.
        adViewModel?.feedListItems?.observe(viewLifecycleOwner) {
            if (hasFeedItems()) {
                feedViewModel.dailyRewardForFeedViewModel()
                    .init(adViewModel?.error?.value?.adErrorType)
            }
            if (adViewModel?.itemsAvailable() == true) {
                hideLoadingView()
            }
            adapterManager?.listAdapter?.submitList(it)
        }
    }

    private fun observeCurrentFilter() {
        adViewModel?.currentFilter?.observe(viewLifecycleOwner) {
            onFilterChanged(it)
        }
    }

    private fun observeAdViewModel() {
        adViewModel?.loading?.observe(viewLifecycleOwner) {
            handleLoading(it)
        }
        adViewModel?.changedSdkItemIndex?.observe(viewLifecycleOwner) {
            onSdkItemIndexChanged(it)
        }
    }

    private fun observeFeedAllocatable() {
        feedViewModel.isFeedAllocatable().observe(viewLifecycleOwner) {
            onFeedAllocatableChanged(it)
        }
    }

    /**
     * A null list counts as empty.
     */
    private fun hasFeedItems(): Boolean {
        return !adViewModel?.feedListItems?.value.isNullOrEmpty()
    }

    private fun setupRecyclerView(feedConfig: FeedConfig) {
        binding.feedListView.adapter = adapterManager?.listAdapter
        layoutManager = FeedLinearLayoutManager(context)
        binding.feedListView.layoutManager = layoutManager
        binding.feedListView.addItemDecoration(PrivacyPolicyItemDecoration())
        binding.feedListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Layout-only callbacks report dx and dy as 0, so auto-loading runs only on an
                // actual scroll.
                if (dx != 0 || dy != 0) {
                    loadMoreIfNeeded()
                }

                // The callback can arrive after the view is gone, and viewLifecycleOwner would
                // throw then.
                if (view == null) {
                    return
                }
                // The scroll offset and range reach the host only while the view lifecycle is
                // resumed, and any exception from the listener is logged instead of thrown.
                if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    try {
                        feedScrollListener?.onScroll(
                            layoutManager?.calculatedVerticalScrollOffset ?: 0,
                            binding.feedListView.computeVerticalScrollRange()
                        )
                    } catch (e: Exception) {
                        BuzzLog.e("FeedTabAdFragment", "onScrolled: ${e.message}")
                    }
                }
            }
        })
    }

    private fun bindAdapter() {
        binding.feedListView.adapter = adapterManager?.listAdapter
    }

    private fun loadMoreIfNeeded() {
        // With no layout manager the position falls back to 0, and shouldAutoLoad decides from
        // that.
        val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition() ?: 0
        adViewModel?.let {
            if (it.shouldAutoLoad(lastVisibleItemPosition)) {
                it.load(refresh = false)
                it.trackAutoLoadingEvent()
            }
        }
    }

    private fun updateLoadingVisibility() {
        // A null loading value counts as not loading, so the loading view is hidden.
        val isLoading = adViewModel?.loading?.value == true
        binding.feedLoadingView.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private fun hideLoadingView() {
        binding.feedLoadingView.visibility = View.GONE
    }

    private fun handleErrorAction(action: RetryFeedErrorViewModel.DefaultFeedErrorAction) {
        // Of the two load actions, RETRY_LOAD_AD raises the retry count before loading and
        // NO_BUTTON loads without raising it. Both rebind the adapter through loadAds.
        when (action) {
            RetryFeedErrorViewModel.DefaultFeedErrorAction.TERMINATE_FEED -> onFeedDestroyed()
            RetryFeedErrorViewModel.DefaultFeedErrorAction.MOVE_NEXT_TAB -> moveToNextTab()
            RetryFeedErrorViewModel.DefaultFeedErrorAction.RETRY_LOAD_AD -> loadAds(true)
            RetryFeedErrorViewModel.DefaultFeedErrorAction.SHOW_PRIVACY_POLICY_BOTTOM_SHEET -> showPrivacyConsent()
            RetryFeedErrorViewModel.DefaultFeedErrorAction.NO_BUTTON -> loadAds(false)
        }

    }

    private fun showPrivacyConsent() {
        privacyPolicyListener?.showConsentUI()
    }

    /**
     * Each caller loads with refresh set to false, which is how loadMoreIfNeeded also calls it.
     */
    private fun loadAds(shouldIncreaseRetryCount: Boolean) {
        if (shouldIncreaseRetryCount) {
            adViewModel?.increaseRetryCount()
        }
        adViewModel?.load(false)
        bindAdapter()
    }

    /**
     * All registered loading listeners are told first, then the loading view is shown or hidden
     * from the current LiveData value.
     */
    private fun handleLoading(isLoading: Boolean) {
        if (isLoading) {
            loadingListeners.forEach {
                it.onLoadingStarted()
            }
        } else {
            loadingListeners.forEach {
                it.onLoadingFinished()
            }
        }
        updateLoadingVisibility()
    }

    private fun onSdkItemIndexChanged(itemIndex: Int) {
        // post defers the notification until after the current message, so it doesn't run during a
        // layout or scroll pass in progress.
        binding
            .feedListView
            .post {
                notifyAdItemChanged(itemIndex)
            }
    }

    private fun onFeedAllocatableChanged(feedAllocatable: Boolean) {
        adViewModel?.setFeedAllocatable(feedAllocatable)
    }

    /**
     * The filter value itself is not used; any change reloads without raising the retry count.
     */
    private fun onFilterChanged(filter: String?) {
        loadAds(false)
    }

    private fun notifyAdItemChanged(itemIndex: Int) {
        // Skipped when the fragment is no longer attached, since the posted runnable can run late.
        if (isAdded) {
            adapterManager?.listAdapter?.notifyItemChanged(itemIndex)
        }
    }

    private fun setupErrorViewHolder() {
        if (activity == null) {
            return
        }

        // A holder built from the config takes priority; the retry holder is the fallback when the
        // config returns null. Its callbacks send reload-button events only when the action is
        // marked isRefreshActionForBi, and clicks then go through handleErrorAction.
        errorViewHolder = feedConfig?.buildFeedErrorViewHolder()
            ?: RetryFeedErrorViewHolder(
                hasNextTab = {
                    feedViewModel.hasNextTab(tabIndex)
                },
                onTabSelected = { errorAction ->
                    if (errorAction.isRefreshActionForBi) {
                        feedViewModel.sendReloadButtonShowReloadButtonShowEvent()
                    }
                },
                onActionClicked = { errorAction ->
                    if (errorAction.isRefreshActionForBi) {
                        feedViewModel.sendReloadButtonClickReloadOnErrorEvent()
                    }
                    handleErrorAction(errorAction)
                }
            )

        (errorViewHolder as? RetryFeedErrorViewHolder)?.let {
            // The default holder is added to the fragment's lifecycle, not the view's, so it
            // receives lifecycle events directly.
            lifecycle.addObserver(it)
        }
    }

    companion object
}
