package com.zenvitec.buzzad.benefit.presentation.feed.blender

import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.models.Article
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import org.junit.Assert.assertEquals
import org.junit.Test

/** Ads keep their order with one article after every third ad; spare articles go last. */
class DefaultBlenderTest {
    @Test
    fun articlesAreMixedInAfterEveryThirdAd() {
        val ads = (1L..4L).map { n -> Ad().apply { id = n } }
        val articles = listOf("a", "b").map { key -> NativeArticle("unit", Article().apply { id = key }) }

        val items = DefaultBlender(null).blend("unit", ads, articles)

        val shape = items.map {
            when (it) {
                is FeedListItem.Ad -> "ad${it.nativeAd.ad.id}"
                is FeedListItem.Article -> "article-${it.nativeArticle.id}"
                else -> "other"
            }
        }
        assertEquals(listOf("ad1", "ad2", "ad3", "article-a", "ad4", "article-b"), shape)
    }
}
