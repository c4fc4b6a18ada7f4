/*
 * Construction injects the session repository and the article fetch use case through the base
 * component, so both are set once the constructor returns.
 */
package com.zenvitec.buzzad.benefit.core.article

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.article.domain.usecase.FetchArticleUseCase
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository

/**
 * Holds what loading the articles of a unit needs; the SDK base's component fills it.
 */
class ArticlesLoader(val unitId: String) {
    lateinit var buzzAdSessionRepository: BuzzAdSessionRepository
    lateinit var fetchArticleUseCase: FetchArticleUseCase

    init {
        BuzzAdBenefitBase.getInstance().benefitBaseComponent.inject(this)
    }
}
