/*
 * Contract for a store of feed list items. Load returns a Single of items for the given revenue
 * types, categories and article flag, save adds items, and reset clears them.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource

import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

import io.reactivex.Single

interface FeedItemDataSource {
    fun load(
        refresh: Boolean,
        revenueTypes: Array<String>,
        categories: Array<String>,
        cpsCategories: Array<String>,
        loadArticles: Boolean = false
    ): Single<List<FeedListItem>>

    /**
     * Declares a checked exception so Java callers must handle it.
     */
    @Throws(IllegalAccessException::class)
    fun save(feedListItems: List<FeedListItem>)
    fun reset()
}
