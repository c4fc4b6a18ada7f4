/*
 * Toolbar menu kinds; FeedToolbarMenuFactory builds menus for all of them except POTTO.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu

enum class MenuType {
    ROULETTE, INQUIRY, SETTINGS, POTTO
}
