/*
 * Connects a menu layout to the use case that reports its badge count: updateNotificationBadge
 * runs the use case and pushes the result into the layout. Counts of zero or below, and any error,
 * become HIDE_BADGE_COUNT, so the layout only ever receives a positive count or zero.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter

import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.layout.MenuLayout
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.usecase.GetNotificationCountUseCase

internal class DefaultToolbarMenu(
    private val menuLayout: MenuLayout,
    private val getNotificationCountUseCase: GetNotificationCountUseCase
) : ToolbarMenu {

    override fun getLayout(): MenuLayout {
        return menuLayout
    }

    override fun updateNotificationBadge() {
        getNotificationCountUseCase.execute()
            .subscribe({
                updateBadgeCount(it)
            },{
                onCountError(it)
            })
    }

    private fun updateBadgeCount(count: Int) {
        if (count <= 0) {
            menuLayout.updateNotificationBadge(MenuLayout.HIDE_BADGE_COUNT)
        }
        else {
            menuLayout.updateNotificationBadge(count)
        }
    }

    private fun onCountError(it: Throwable) {
        menuLayout.updateNotificationBadge(MenuLayout.HIDE_BADGE_COUNT)
    }
}
