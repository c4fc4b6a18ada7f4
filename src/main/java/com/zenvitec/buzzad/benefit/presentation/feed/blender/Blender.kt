/*
 * Contract for turning loaded ads and articles into the ordered list the feed shows.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.blender

import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

/** Mixes the loaded ads and articles of a unit into the feed's item list. */
interface Blender {
    /**
     * The unit id is passed through so ad items can be built for that unit.
     */
    fun blend(unitId: String, ads: List<Ad>, articles: List<NativeArticle>): List<FeedListItem>
}
