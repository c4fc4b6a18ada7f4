/*
 * Shows a paged list of news items and opens a chosen item in NewsPickViewActivity. Pages come
 * from ApiNews.getNewsList into NewsPickListAdapter, with currentPage and hasMore carrying the
 * paging state between requests, and PagingScroller asks for the next page as the list scrolls.
 * When the parent activity holds a landingAdvertiseID, a successful load scrolls toward that item,
 * and the idle-scroll listener then clicks its row and clears the ID so it opens once. Rows whose
 * IDs are in the rewarded set are dimmed, and onResume rereads that set. onCompleteViewBinding
 * sets up the list before it makes the first request.
 */
package com.zenrovel.sdk.cashbutton.ui.common.newspick

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.miscellaneous.RecyclerViewScroller
import com.zenrovel.sdk.cashbutton.core.entity.network.response.news.ResNewsList
import com.zenrovel.sdk.cashbutton.core.entity.network.response.news.item.NewsItemEntity
import com.zenrovel.sdk.cashbutton.core.entity.parcel.NewsPickViewParcel
import com.zenrovel.sdk.cashbutton.core.extension.getStrokePointIconDrawable
import com.zenrovel.sdk.cashbutton.core.itemdecoration.VerticalDividerItemDecoration
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiNews
import com.zenrovel.sdk.cashbutton.core.widget.ComplexListView
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyListRowNewsPickBinding
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyNewsPickMainFragmentBinding
import com.zenrovel.sdk.cashbutton.support.PlatformExtension.toPX
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity
import com.zenrovel.sdk.cashbutton.ui.common.main.MainBaseFragment

class NewsPickMainFragment : MainBaseFragment<AvtcbLyNewsPickMainFragmentBinding>() {
    companion object {
        const val NAME = "NewsPickMainFragment"
        const val CODE = "00000"

        fun createInstance(): NewsPickMainFragment {
            return NewsPickMainFragment()
        }
    }

    /**
     * Snapshot of the rewarded news IDs taken when the fragment is created; onResume replaces it
     * so rows viewed since then are dimmed.
     */
    private var rewarded = PrefRepository.NewsPick.rewarded
    /**
     * Page to request next; it advances only on success, so a failed page is requested again by
     * retry or the next load-more.
     */
    private var currentPage = 1
    /**
     * Set from each response; once false, requestNewsPicks returns before any network call and the
     * last row hides its loading indicator.
     */
    private var hasMore = true
    private val mAdapter = NewsPickListAdapter()

    fun refresh() {
        LogTracer.i(message = RefreshLogAction)
    }

    /**
     * Opens the landing item by clicking its row, but only when that row is near the visible
     * range, so it can be called repeatedly until the item comes into view. It does nothing if the
     * activity is gone or no landing ID is set.
     */
    private fun landingDetailForScrollPosition() {
        val activity: AvtDashBoardMainActivity = this@NewsPickMainFragment.weakParentActivity?.get() ?: return
        activity.landingAdvertiseID?.run {
            binding?.apply {
                avtCpNpmfWrapList?.requestListPostDelayed({
                    // This is -1 when the landing ID is not among the loaded items yet; nothing
                    // happens then, and a later page load or idle scroll tries again.
                    val index = mAdapter.indexOfNewsId(newsId = this@run)
                    if (index > -1) {
                        try {
                            (this@NewsPickMainFragment.binding?.avtCpNpmfWrapList?.getListLayoutManager() as? LinearLayoutManager)?.apply {
                                // Accepts indices up to the first fully visible position plus the
                                // laid-out child count, e.g. first visible 4 and 7 children allow
                                // up to 11; the ID is compared again because the items may have
                                // changed since the index was found.
                                if (index <= childCount + findFirstCompletelyVisibleItemPosition() && this@run == mAdapter.getItem(position = index).newsID) {
                                    // Cleared before the click so later idle scrolls and page
                                    // loads do not open the same item again.
                                    activity.landingAdvertiseID = null
                                    // Clicking the row's content wrapper runs the same listener as
                                    // a user tap, which starts NewsPickViewActivity.
                                    findViewByPosition(index)?.findViewById<RelativeLayout>(R.id.avt_cp_lrbpl_wrap_content)?.callOnClick()
                                }
                            }
                        } catch (e: Throwable) {
                            // Any exception here, such as getItem going out of range, is caught
                            // and logged instead of propagating out of the posted task.
                            LogTracer.e(message = LandingErrorLogAction(error = e))
                        }
                    }
                }, delay = 0)
            }
        }
    }

    /**
     * Loads currentPage and shows the loading dialog until a response arrives; both callbacks do
     * nothing once the fragment is no longer available.
     */
    private fun requestNewsPicks() {
        if (hasMore.not()) {
            LogTracer.i {
                "$NAME -> requestNewsPicks hasMore $hasMore"
            }
            return
        } else {
            LogTracer.i {
                "$NAME -> requestNewsPicks currentPage : $currentPage, hasMore : $hasMore"
            }
        }
        loadingDialog?.show()
        ApiNews.getNewsList(page = currentPage, response = object : IEnvelopeCallback<ResNewsList> {
            override fun onFailure(failure: EnvelopeFailure) {
                if (available) {
                    loadingDialog?.dismiss()
                    // A failed first page shows the error state with its retry; a failed later page
                    // leaves the rows already loaded in place.
                    if (currentPage == 1) binding?.avtCpNpmfWrapList?.status = ComplexListView.ComplexStatus.ERROR
                    LogTracer.e(message = RequestFailureLogAction(failure = failure))
                }
            }

            override fun onSuccess(success: ResNewsList) {
                if (available) {
                    loadingDialog?.dismiss()
                    // The next page follows the page the server reports, e.g. a response for page
                    // 2 sets currentPage to 3.
                    currentPage = success.page + 1
                    hasMore = success.hasMore
                    // Page 1 replaces the list, so reloading the first page does not duplicate
                    // rows; later pages are appended.
                    mAdapter.updateItems(success.page.equals(1), success)
                    val activity = weakParentActivity?.get() ?: return
                    activity.landingAdvertiseID?.run {
                        // scroll towards the landing item, or open it when it is already within the laid out rows
                        binding?.avtCpNpmfWrapList?.requestListPost {
                            try {
                                val index = mAdapter.indexOfNewsId(this@run)
                                val listLayoutManager = binding?.avtCpNpmfWrapList?.getListLayoutManager() as? LinearLayoutManager
                                // With 6 laid-out children, index 10 smooth-scrolls and the idle
                                // listener opens it when scrolling stops, while index 3 opens at
                                // once. A missing ID (-1) goes to landingDetailForScrollPosition,
                                // which ignores it, and a null layout manager counts as 0
                                // children.
                                when (index >= listLayoutManager?.childCount ?: 0) {
                                    true -> binding?.avtCpNpmfWrapList?.setListSmoothScrollToPosition(index)
                                    else -> landingDetailForScrollPosition()
                                }
                            } catch (e: Exception) {
                                LogTracer.e(message = ScrollErrorLogAction(error = e))
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Holds the loaded items and the latest response, and reads the fragment's rewarded set,
     * hasMore and availability while binding.
     */
    private inner class NewsPickListAdapter : RecyclerView.Adapter<NewsPickListAdapter.ItemViewHolder>() {
        private var newsItems: MutableList<NewsItemEntity> = arrayListOf()
        /**
         * Latest page response; its cash and scroll values go into every row's click parcel,
         * whichever page that row came from.
         */
        var lastResponse: ResNewsList? = null
            private set

        inner class ItemViewHolder(private val itemBinding: AvtcbLyListRowNewsPickBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            fun bindView(item: NewsItemEntity, position: Int) {
                // Rows already rewarded are drawn at 30% opacity.
                itemBinding.root.alpha = when (isRewardedAt(position = position)) {
                    true -> 0.3f
                    else -> 1f
                }
                itemBinding.run {
                    avtCpLrnplTvTitle.text = item.title
                    avtCpLrnplTvGroup.text = item.author
                    item.pubDate?.let {
                        avtCpLrnplTvDate.text = it.toString("yyyy.MM.dd HH:mm")
                    }
                    // No image request is made when glider is null; a failed load shows the stroke
                    // point icon instead.
                    glider?.load(item.image)?.centerCrop()?.let {
                        it.error(
                            avtCpLrnplIvThumbnail.getStrokePointIconDrawable(
                                pointColorId = R.color.avt_theme_212121,
                                innerColor = R.color.avt_theme_FFFFFF
                            )
                        )?.into(this.avtCpLrnplIvThumbnail)
                    }
                    avtCpLrnplIvThumbnail.clipToOutline = true
                    // Only the last row shows the loading indicator, and only while more pages
                    // remain.
                    avtCpLrnplLyLoading.toVisible(position == itemCount - 1 && hasMore)
                    avtCpLrbplWrapContent.setOnClickListener {
                        // A tap does nothing until a response has been stored, or once the parent
                        // activity is no longer referenced.
                        lastResponse?.let { responseData ->
                            weakParentActivity?.get()?.let { activity ->
                                NewsPickViewActivity.start(
                                    activity,
                                    NewsPickViewParcel(
                                        newsID = item.newsID,
                                        rewardCash = responseData.cash,
                                        scrollOffeset = responseData.scroll
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

        private fun isRewardedAt(position: Int): Boolean = rewarded.contains(newsItems[position].newsID)

        override fun getItemCount(): Int = newsItems.size

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            // Rows bound while the fragment is unavailable keep whatever they showed before.
            if (available) {
                holder.bindView(item = newsItems[position], position = position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ItemViewHolder(
                itemBinding = AvtcbLyListRowNewsPickBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        /**
         * The response is stored first so clicks use the newest cash and scroll values;
         * notifyDataSetChanged rebinds every row, which also moves the loading indicator to the
         * new last row.
         */
        fun updateItems(reset: Boolean, resNewsList: ResNewsList) {
            lastResponse = resNewsList
            if (reset) {
                newsItems.clear()
            }
            newsItems.addAll(resNewsList.newsItems)
            notifyDataSetChanged()
        }

        /**
         * Returns the first match, or -1 if there is none.
         */
        fun indexOfNewsId(newsId: String): Int = newsItems.indexOfFirst { it.newsID == newsId }

        /**
         * Throws IndexOutOfBoundsException for a position outside the loaded items.
         */
        fun getItem(position: Int) = newsItems[position]
    }

    /**
     * If the activity is gone, nothing is set up and no request is made.
     */
    override fun onCompleteViewBinding() {
        val activity = this@NewsPickMainFragment.weakParentActivity?.get() ?: return
        val layoutManager = LinearLayoutManager(activity)
        val pagingScroller = PagingScroller(layoutManager, this@NewsPickMainFragment)
        binding?.avtCpNpmfWrapList?.setListLayoutManager(layoutManager = layoutManager)
        binding?.avtCpNpmfWrapList?.setListAddOnScrollListener(onScrollListener = pagingScroller)
        binding?.avtCpNpmfWrapList?.setListHasFixedSize(hasFixedSize = false)
        binding?.avtCpNpmfWrapList?.setListAdapter(adapter = mAdapter)
        binding?.avtCpNpmfWrapList?.setListAddItemDecoration(
            decor = VerticalDividerItemDecoration(
                context = activity,
                resource = R.drawable.avtcb_d_v_l_dfe4e9_s24_t5_b5,
                dividerSize = 11.toPX.toInt(),
                hasEndLine = false
            )
        )
        // Scroll state 0 is RecyclerView.SCROLL_STATE_IDLE. Each time scrolling stops, the landing
        // item is opened if it is now in range, which completes the smooth scroll started after a
        // page load.
        binding?.avtCpNpmfWrapList?.setListAddOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == 0 && available) {
                    landingDetailForScrollPosition()
                }
            }
        })
        binding?.avtCpNpmfWrapList?.status = ComplexListView.ComplexStatus.LOADING
        // Retry reissues currentPage, which a failure leaves unchanged, so a failed first page is
        // requested again as page 1.
        binding?.avtCpNpmfWrapList?.actionRetry {
            if (available) {
                requestNewsPicks()
            }
        }
        requestNewsPicks()
    }

    override fun onResume() {
        super.onResume()
        // Any exception from rereading the rewarded set or notifying the adapter is discarded, so
        // resuming continues.
        runCatching {
            rewarded = PrefRepository.NewsPick.rewarded
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Requests the next page one second after RecyclerViewScroller calls onLoadMore, provided more
     * pages remain; the page argument is ignored, and currentPage decides which page is loaded.
     */
    private inner class PagingScroller(manager: LinearLayoutManager, val fragment: NewsPickMainFragment) :
        RecyclerViewScroller(layoutManager = manager) {
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            if (hasMore) {
                fragment.binding?.avtCpNpmfWrapList?.postDelayed({
                    // the next page is only requested while the fragment is still available
                    if (fragment.available) {
                        fragment.requestNewsPicks()
                    }
                }, 1000)
            }
        }
    }
}
