/*
 * Keeps one ArticlesLoader and the paging cursor queryKey per unit. Each loadArticles call builds
 * an ArticleRequest and runs the fetch on the io scheduler. It then delivers on the main thread
 * either the wrapped articles or an AdError. Because queryKey carries state between calls, the
 * order of calls decides which page is asked for.
 */
package com.zenvitec.buzzad.benefit.presentation.article

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.article.ArticleCategory
import com.zenvitec.buzzad.benefit.core.article.ArticlesLoader
import com.zenvitec.buzzad.benefit.core.article.domain.model.ArticleRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Loads articles of a unit through the core article use case and wraps them for the app; a load
 * that is not a refresh asks for the page after the last one (by its query key).
 */
class NativeArticleLoader(private val unitId: String) {
    private val articlesLoader = ArticlesLoader(unitId)
    /**
     * Null means the first page. Each successful result replaces this key, even a result with no
     * articles.
     */
    private var queryKey: String? = null

    interface OnArticlesLoadedListener {
        fun onArticlesLoaded(nativeArticles: MutableCollection<NativeArticle>)
        fun onLoadError(error: AdError)
    }

    fun loadArticles(listener: OnArticlesLoadedListener, count: Int, categories: Array<String>?, refresh: Boolean) {
        // Example: a refresh sends a null key, gets back key K and stores it; the next non-refresh
        // call then sends K.
        if (refresh) queryKey = null
        // The user profile is read at each call, so a later sign-in shows up in later requests.
        val request = ArticleRequest(
            unitId = unitId,
            size = count,
            anonymous = false,
            userProfile = BuzzAdBenefitBase.getInstance().core.authManager.userProfile,
            queryKey = queryKey,
            articleCategories = categories?.map { ArticleCategory(it) },
        )
        // Errors that are already an AdError pass through unchanged; any other throwable is
        // wrapped in a new AdError.
        articlesLoader.fetchArticleUseCase.fetch(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                queryKey = result.queryKey
                // A null article list counts as empty, and an empty list becomes an EMPTY_RESPONSE
                // error rather than an empty success.
                val articles = result.articles.orEmpty().map { NativeArticle(unitId, it) }
                if (articles.isEmpty()) {
                    listener.onLoadError(AdError(AdError.AdErrorType.EMPTY_RESPONSE))
                } else {
                    listener.onArticlesLoaded(articles.toMutableList())
                }
            }, { error ->
                listener.onLoadError(error as? AdError ?: AdError(error))
            })
    }
}
