/*
 * A menu item exposes its MenuLayout for placement and refreshes its own badge on request.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter

import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.layout.MenuLayout

/** One toolbar menu item: its layout and its notification badge. */
interface ToolbarMenu {
    fun getLayout(): MenuLayout
    fun updateNotificationBadge()
}
