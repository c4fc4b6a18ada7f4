/*
 * Passes an article request straight to the repository and returns its Single unchanged, so
 * loading, caching and error behaviour come entirely from the repository.
 */
package com.zenvitec.buzzad.benefit.core.article.domain.usecase

import com.zenvitec.buzzad.benefit.core.article.domain.model.ArticleRequest
import com.zenvitec.buzzad.benefit.core.article.domain.model.ArticleResult
import com.zenvitec.buzzad.benefit.core.article.domain.repository.ArticleRepository
import io.reactivex.Single

class FetchArticleUseCase(private val articleRepository: ArticleRepository) {

    fun fetch(articleRequest: ArticleRequest): Single<ArticleResult> = articleRepository.fetchArticles(articleRequest)
}
