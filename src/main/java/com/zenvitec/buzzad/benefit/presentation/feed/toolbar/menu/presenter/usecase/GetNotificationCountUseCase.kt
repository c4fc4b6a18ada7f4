/*
 * Supplies a badge count as an RxJava Single that emits one Int or an error.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.usecase

import io.reactivex.Single

/** The count shown on a menu item's badge. */
interface GetNotificationCountUseCase {
    fun execute(): Single<Int>
}
