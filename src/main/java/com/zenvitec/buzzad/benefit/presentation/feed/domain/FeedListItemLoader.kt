/*
 * Wraps a FeedItemRepository so callers can fetch feed items asynchronously or read its cache
 * synchronously, packing the five filter arguments into a FeedLoadRequest on each call. fetch
 * hands back the repository's Single unchanged. loadCache blocks on the repository's cache Single
 * and turns any failure into an empty list, so hasFeedItems and the no-argument loadCache never
 * throw. reset forwards straight to the repository.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain

import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedLoadRequest
import com.zenvitec.buzzad.benefit.presentation.feed.domain.repository.FeedItemRepository
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single

class FeedListItemLoader(private val feedItemRepository: FeedItemRepository) {
    fun fetch(
        refresh: Boolean,
        revenueTypes: Array<String>?,
        categories: Array<String>?,
        cpsCategories: Array<String>?,
        loadArticle: Boolean,
    ): Single<List<FeedListItem>> {
        // Arrays are joined with commas for the log, and a null array prints as "null", so no
        // filter and an empty filter can be told apart.
        BuzzLog.d(TAG, "fetch(" +
                "refresh=$refresh, " +
                "revenueTypes=${revenueTypes?.joinToString(",")}, " +
                "categories=${categories?.joinToString(",")}, " +
                "cpsCategories=${cpsCategories?.joinToString(",")}, " +
                "loadArticle=$loadArticle" +
                ")"
        )
        return feedItemRepository.fetchItems(
            FeedLoadRequest(
                refresh,
                revenueTypes,
                categories,
                cpsCategories,
                loadArticle,
            )
        )
    }

    fun loadCache(): List<FeedListItem> {
        // The defaults are no refresh, no revenue type, category or cps category filters, and
        // loadArticle true.
        return loadCache(false, null, null, null, true)
    }

    fun hasFeedItems(): Boolean {
        // Returns false both when the cache is empty and when reading it failed, because loadCache
        // maps failures to an empty list.
        return loadCache().isNotEmpty()
    }

    fun loadCache(
        refresh: Boolean,
        revenueTypes: Array<String>?,
        categories: Array<String>?,
        cpsCategories: Array<String>?,
        loadArticle: Boolean,
    ): List<FeedListItem> {
        BuzzLog.d(TAG, "loadCache(" +
                "refresh=$refresh, " +
                "revenueTypes=${revenueTypes?.joinToString(",")}, " +
                "categories=${categories?.joinToString(",")}, " +
                "cpsCategories=${cpsCategories?.joinToString(",")}, " +
                "loadArticle=$loadArticle" +
                ")"
        )
        // blockingGet holds the calling thread until the repository's cache Single succeeds or
        // fails.
        return try {
            feedItemRepository.loadCache(
                FeedLoadRequest(
                    refresh,
                    revenueTypes,
                    categories,
                    cpsCategories,
                    loadArticle,
                )
            ).blockingGet()
        } catch (e: Throwable) {
            // The exception is not logged, and the empty list returned below looks the same to
            // callers as a cache that really is empty.
            BuzzLog.w(TAG, "Unable to load cache")
            emptyList()
        }
    }

    fun reset() {
        feedItemRepository.reset()
    }

    companion object {
        private const val TAG = "FeedListItemLoader"
    }
}
