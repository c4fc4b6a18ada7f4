package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry

import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.usecase.GetNotificationCountUseCase

import io.reactivex.Single

/**
 * 설정 메뉴에 대한 badge count 를 가져오는 use case
 */
class SettingsGetNotificationCountUseCase : GetNotificationCountUseCase {
    /**
     * Always emits 0, which the caller turns into a hidden badge.
     */
    override fun execute(): Single<Int> = Single.just(0)
}
