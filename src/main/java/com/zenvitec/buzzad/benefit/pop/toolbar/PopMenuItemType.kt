/*
 * Enumerates the two Pop feed toolbar items that may show a badge.
 */
package com.zenvitec.buzzad.benefit.pop.toolbar

/**
 * Toolbar menu items of the Pop feed that can carry a badge.
 */
enum class PopMenuItemType {
    Potto,
    Roulette,
}
