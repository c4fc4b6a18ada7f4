/*
 * Serves feed items from two data sources of the same type: fetchItems pulls from the remote one
 * and writes each successful result into the cache one, while loadCache reads only the cache. Both
 * methods turn null filter arrays into empty arrays before loading, so neither source receives
 * null filters.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.repository

import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedItemDataSource
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedLoadRequest
import com.zenvitec.buzzad.benefit.presentation.feed.domain.repository.FeedItemRepository
import io.reactivex.Single

class FeedItemRepositoryImpl(
    private val cacheFeedItemDataSource: FeedItemDataSource,
    private val remoteFeedItemDataSource: FeedItemDataSource
) : FeedItemRepository {

    /**
     * The cache save runs inside doOnSuccess, so it happens only when the remote load succeeds and
     * before the list reaches the subscriber; a failed load leaves the cache untouched.
     */
    override fun fetchItems(feedLoadRequest: FeedLoadRequest): Single<List<FeedListItem>> {
        return remoteFeedItemDataSource.load(
            refresh = feedLoadRequest.refresh,
            revenueTypes = feedLoadRequest.revenueTypes ?: emptyArray(),
            categories = feedLoadRequest.categories ?: emptyArray(),
            cpsCategories = feedLoadRequest.cpsCategories ?: emptyArray(),
            loadArticles = feedLoadRequest.loadArticles
        )
            .doOnSuccess { cacheFeedItemDataSource.save(it) }
    }

    /**
     * Reads from the cache without writing anything back.
     */
    override fun loadCache(feedLoadRequest: FeedLoadRequest): Single<List<FeedListItem>> {
        return cacheFeedItemDataSource.load(
            refresh = feedLoadRequest.refresh,
            revenueTypes = feedLoadRequest.revenueTypes ?: emptyArray(),
            categories = feedLoadRequest.categories ?: emptyArray(),
            cpsCategories = feedLoadRequest.cpsCategories ?: emptyArray(),
            loadArticles = feedLoadRequest.loadArticles
        )
    }

    /**
     * Resets the cache source first, then the remote source.
     */
    override fun reset() {
        cacheFeedItemDataSource.reset()
        remoteFeedItemDataSource.reset()
    }
}
