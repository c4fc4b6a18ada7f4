/*
 * Supplies the inquiry menu's badge count, which here is always a constant zero emitted
 * synchronously, so its badge stays hidden.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry

import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.usecase.GetNotificationCountUseCase

import io.reactivex.Single

/**
 * 1:1 문의하기에 대한 badge count를 가져오는 use case
 */
class InquiryGetNotificationCountUseCase : GetNotificationCountUseCase {
    override fun execute(): Single<Int> {
        return Single.just(0)
    }
}
