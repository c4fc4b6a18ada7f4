/*
 * Keeps feed list items in an in-memory list. Save appends to that list. Load passes the list
 * through a filter service and wraps the result in an already-completed Single. Reset, or a load
 * with refresh set, empties the list.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource

import com.zenvitec.buzzad.benefit.presentation.feed.data.service.FeedItemFilterService
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

import io.reactivex.Single

class CacheFeedItemDataSource : FeedItemDataSource {
    private val items: ArrayList<FeedListItem> = arrayListOf()
    private val filterService: FeedItemFilterService = FeedItemFilterService()

    override fun load(
        refresh: Boolean,
        revenueTypes: Array<String>,
        categories: Array<String>,
        cpsCategories: Array<String>,
        loadArticles: Boolean
    ): Single<List<FeedListItem>> {
        // A refreshing load clears the list first, so the filter then runs over no items until
        // save is called again.
        if (refresh) {
            reset()
        }
        return Single.just(filterService.filter(items, revenueTypes, cpsCategories, loadArticles))
    }

    override fun reset() {
        items.clear()
    }

    /**
     * Appends without any duplicate check, so saving the same items twice keeps both copies.
     */
    override fun save(feedListItems: List<FeedListItem>) {
        items.addAll(feedListItems)
    }
}
