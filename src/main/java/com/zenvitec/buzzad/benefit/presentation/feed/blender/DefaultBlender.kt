/*
 * Interleaves ads and articles in one pass, drawing articles from a shared iterator so each is
 * used once. Example: 7 ads and 4 articles give A1 A2 A3 R1 A4 A5 A6 R2 A7 R3 R4; with no ads, the
 * result is only the articles.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.blender

import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.unit.model.BenefitSettings
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

/**
 * Keeps the ads in their order and puts one article after every [ADS_PER_ARTICLE] ads; articles
 * left over go at the end.
 */
class DefaultBlender(private val benefitSettings: BenefitSettings?) : Blender {
    override fun blend(unitId: String, ads: List<Ad>, articles: List<NativeArticle>): List<FeedListItem> {
        val items = mutableListOf<FeedListItem>()
        val articleIterator = articles.iterator()
        ads.forEachIndexed { index, ad ->
            items.add(FeedListItem.getFeedListItemFromAd(unitId, ad))
            // True at indexes 2, 5, 8 and so on; once the articles run out, only ads are added.
            if ((index + 1) % ADS_PER_ARTICLE == 0 && articleIterator.hasNext()) {
                items.add(FeedListItem.Article(articleIterator.next()))
            }
        }
        // Drains whatever the loop did not use, keeping the articles' order.
        articleIterator.forEach { items.add(FeedListItem.Article(it)) }
        return items
    }

    companion object {
        const val ADS_PER_ARTICLE = 3
    }
}
