/*
 * Runs a tab filter over a fixed mix: a cpc ad, a cpa ad, two cps ads with product categories, and
 * one article. Results are compared as labels in order. Each case varies the revenue type list,
 * the category list and whether articles load.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.service.filter

import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.models.Article
import com.zenvitec.buzzad.benefit.core.models.Product
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A feed tab's filter: revenue types (with CPS/EXCPS), CPS categories, and articles on or off. */
@RunWith(RobolectricTestRunner::class)
class FeedItemMainFilterTest {
    /**
     * Only ads given a category get a Product; those are the ones expected back as CpsAd items.
     */
    private fun ad(id: Long, revenueType: String, category: String? = null) =
        FeedListItem.getFeedListItemFromAd("unit", Ad().apply {
            this.id = id
            this.revenueType = revenueType
            if (category != null) product = Product(price = 1000f, category = category)
        })

    private val items = listOf(
        ad(1, "cpc"),
        ad(2, "cpa"),
        ad(3, "cps", "fashion"),
        ad(4, "cps", "food"),
        FeedListItem.Article(NativeArticle("unit", Article().apply { id = "a" })),
    )

    /**
     * CpsAd is matched before Ad so that such items get the cps label.
     */
    private fun shape(list: List<FeedListItem>) = list.map {
        when (it) {
            is FeedListItem.CpsAd -> "cps${it.nativeAd.ad.id}"
            is FeedListItem.Ad -> "ad${it.nativeAd.ad.id}"
            is FeedListItem.Article -> "article"
            else -> "other"
        }
    }

    @Test
    fun excpsAloneDropsShoppingAdsAndKeepsTheRest() {
        // "-cps" alone removes every shopping ad whatever its category, so the fashion entry
        // changes nothing here, and loadArticles keeps the article.
        val result = FeedItemMainFilter(arrayOf("-cps"), arrayOf("fashion"), loadArticles = true).filter(items)
        assertEquals(listOf("ad1", "ad2", "article"), shape(result))
    }

    @Test
    fun otherRevenueTypesKeepOnlyThoseAdsAndCategoriesNarrowTheShoppingAds() {
        // A list with only cpa keeps ad 2 alone, and loadArticles = false drops the article.
        val onlyCpa = FeedItemMainFilter(arrayOf("cpa"), null, loadArticles = false).filter(items)
        assertEquals(listOf("ad2"), shape(onlyCpa))

        // cps together with -cps keeps the cpc and cpa ads plus only the shopping ads in the
        // listed category, so fashion ad 3 goes and food ad 4 stays.
        val cpsWithExcps = FeedItemMainFilter(arrayOf("cps", "-cps"), arrayOf("food"), loadArticles = false).filter(items)
        assertEquals(listOf("ad1", "ad2", "cps4"), shape(cpsWithExcps))
    }
}
