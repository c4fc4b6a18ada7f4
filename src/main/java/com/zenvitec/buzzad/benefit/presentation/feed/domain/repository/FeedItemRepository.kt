/*
 * Data access for feed items per load request.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain.repository

import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedLoadRequest
import io.reactivex.Single

/** The items of a feed tab: fetched anew, or the ones loaded before. */
interface FeedItemRepository {
    /**
     * Fetches the request's items anew.
     */
    fun fetchItems(feedLoadRequest: FeedLoadRequest): Single<List<FeedListItem>>
    /**
     * Gives back the items loaded before for the same request.
     */
    fun loadCache(feedLoadRequest: FeedLoadRequest): Single<List<FeedListItem>>
    fun reset()
}
