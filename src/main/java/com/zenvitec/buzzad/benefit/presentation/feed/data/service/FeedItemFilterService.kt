/*
 * Narrows cached feed items for one tab by running the main filter and then the leading-article
 * trim.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.service

import com.zenvitec.buzzad.benefit.presentation.feed.data.service.filter.FeedItemArticleLTrimFilter
import com.zenvitec.buzzad.benefit.presentation.feed.data.service.filter.FeedItemMainFilter
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

/** Keeps the cached items a tab asks for: the main filter, then leading articles trimmed. */
class FeedItemFilterService {
    fun filter(
        items: List<FeedListItem>,
        revenueTypes: Array<String>?,
        cpsCategories: Array<String>?,
        loadArticles: Boolean,
    ): List<FeedListItem> {
        // The trim runs on the main filter's output, so it only sees items the tab keeps.
        val filtered = FeedItemMainFilter(revenueTypes, cpsCategories, loadArticles).filter(items)
        return FeedItemArticleLTrimFilter().filter(filtered)
    }
}
