/*
 * Keeps one process-wide map from unit id to feed theme. A theme set for a unit is returned
 * wherever that unit's theme is looked up.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

object FeedThemeManager {
    private val themes: MutableMap<String, BuzzAdFeedTheme> = mutableMapOf()

    @JvmStatic
    operator fun get(unitId: String): BuzzAdFeedTheme {
        // Units with no entry, including removed or cleared ones, get BuzzAdFeed.defaultFeedTheme.
        return themes[unitId] ?: BuzzAdFeed.defaultFeedTheme
    }

    @JvmStatic
    operator fun set(unitId: String, theme: BuzzAdFeedTheme) {
        themes[unitId] = theme
    }

    @JvmStatic
    fun remove(unitId: String) {
        themes.remove(unitId)
    }

    @JvmStatic
    fun clear() {
        themes.clear()
    }
}
