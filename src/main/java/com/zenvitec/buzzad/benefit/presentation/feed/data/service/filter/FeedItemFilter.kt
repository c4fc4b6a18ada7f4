/*
 * Contract for filters that each take a feed item list and return a filtered list.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.service.filter

import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

interface FeedItemFilter {
    fun filter(list: List<FeedListItem>): List<FeedListItem>
}
