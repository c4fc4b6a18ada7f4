/*
 * Extends the feed toolbar holder with menu wiring: a factory that makes the menu items, a
 * listener told the MenuType of a tapped item, and a call that refreshes every item's notification
 * badge.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar

import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.FeedToolbarMenuFactory
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.MenuType

/** A feed toolbar with menu items (inquiry, roulette, settings) and their badges. */
interface BuzzToolbarHolder : FeedToolbarHolder {
    fun setToolbarMenuClickListener(menuClickListener: MenuClickListener)
    fun setToolbarMenuFactory(toolbarMenuFactory: FeedToolbarMenuFactory)
    fun updateNotificationBadges()

    /** Told which menu item was tapped. */
    interface MenuClickListener {
        fun onClick(type: MenuType)
    }
}
