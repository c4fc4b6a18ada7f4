package com.zenvitec.buzzad.benefit.pop.toolbar

import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.FeedToolbarHolder

/**
 * Capabilities to set up the BuzzPop toolbar.
 */
interface PopToolbarHolder : FeedToolbarHolder {
    /**
     * Update notification badge on the toolbar.
     *
     * @param popMenuItemType Menu type of the notification badge to be updated.
     * @param show Flag if the badge should be shown.
     */
    fun setNotificationBadgeVisibility(popMenuItemType: PopMenuItemType, show: Boolean)

    /**
     * Update count notification badge on the toolbar.
     *
     * @param popMenuItemType Menu type of the notification badge to be updated.
     * @param count Number to be updated.
     */
    fun setCountNotificationBadgeVisibility(popMenuItemType: PopMenuItemType, count: Int)
}
