package com.zenvitec.buzzad.benefit.presentation.feed.data.service.filter

import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

/**
 * Trims the leading articles (L) from the feed list.
 */
class FeedItemArticleLTrimFilter : FeedItemFilter {
    /**
     * Drops every article that comes before the first non-article item; later articles are kept.
     * An empty list or an all-article list gives an empty result, e.g. [A, A, Ad, A] becomes [Ad,
     * A].
     */
    override fun filter(list: List<FeedListItem>): List<FeedListItem> {
        val result: MutableList<FeedListItem> = mutableListOf()
        var foundNonArticle = false
        for (item in list) {
            // add all items after the first non-article item
            if (foundNonArticle) {
                result.add(item)
                continue
            }
            // check if the item is not an article
            if (item !is FeedListItem.Article) {
                foundNonArticle = true
                result.add(item)
            }
        }
        return result
    }
}
