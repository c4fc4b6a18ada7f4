package com.zenvitec.buzzad.benefit.presentation.article

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.article.ArticlesLoader
import com.zenvitec.buzzad.benefit.core.models.Article

/** Loads articles of a unit through the core articles loader and wraps them for the app. */
class NativeArticleLoader(private val unitId: String) {
    private val articlesLoader = ArticlesLoader(unitId)

    interface OnArticlesLoadedListener {
        fun onArticlesLoaded(nativeArticles: MutableCollection<NativeArticle>)
        fun onLoadError(error: AdError)
    }

    fun loadArticles(listener: OnArticlesLoadedListener, count: Int, categories: Array<String>?, refresh: Boolean) {
        articlesLoader.loadArticles(object : ArticlesLoader.OnArticlesLoadedListener {
            override fun onArticlesLoaded(articles: Collection<Article>) {
                listener.onArticlesLoaded(articles.map { NativeArticle(unitId, it) }.toMutableList())
            }

            override fun onLoadError(error: AdError) {
                listener.onLoadError(error)
            }
        }, count, categories, refresh)
    }
}
