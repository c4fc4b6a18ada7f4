/*
 * Holds the feed screen's colors, tab and filter selectors and separator dimensions on top of the
 * shared ZenvitecTheme settings, with chained setters that return the same instance. Constructing
 * from another theme copies all feed fields when the source is a BuzzAdFeedTheme. Otherwise only
 * the base settings are copied, and the feed fields keep their resource defaults. The companion
 * default builds a new instance from the global theme each time it is read.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme

class BuzzAdFeedTheme : ZenvitecTheme<BuzzAdFeedTheme> {
    @ColorInt
    var backgroundColor = R.color.bz_background_base
        private set

    @ColorInt
    var tabBackgroundColor = R.color.bz_transparent_color
        private set
    /**
     * These are nullable so an unset value can be told apart. tabTextColorSelector falls back to
     * colorPrimary, while the indicator getters return null.
     */
    private var _tabTextColorSelector: Int? = null
    private var _tabIndicatorSelector: Int? = null
    private var _tabIndicatorColor: Int? = null
    var filterBackgroundColorSelector = 0
        private set
    var filterTextColorSelector = 0
        private set

    @ColorInt
    var separatorColor: Int = R.color.bz_transparent_color
        private set

    @get:Dimension
    var separatorHeight: Int = R.dimen.bzv_feed_default_divider_height
        private set

    @get:Dimension
    var separatorHorizontalMargin: Int = R.dimen.bzv_space_16
        private set

    /**
     * The type check picks the full copy, so feed-specific values are kept when cloning a feed
     * theme.
     */
    constructor(zenvitecTheme: ZenvitecTheme<*>) : super() {
        if (zenvitecTheme is BuzzAdFeedTheme) {
            apply(zenvitecTheme)
        } else
            super.apply(zenvitecTheme)
    }

    fun apply(buzzAdFeedTheme: BuzzAdFeedTheme) {
        // Copies the shared base settings before the feed-specific ones, including the private
        // nullable fields, so unset tab values stay unset in the copy.
        super.apply(buzzAdFeedTheme as ZenvitecTheme<*>)
        backgroundColor = buzzAdFeedTheme.backgroundColor
        tabBackgroundColor = buzzAdFeedTheme.tabBackgroundColor
        _tabTextColorSelector = buzzAdFeedTheme._tabTextColorSelector
        _tabIndicatorSelector = buzzAdFeedTheme._tabIndicatorSelector
        _tabIndicatorColor = buzzAdFeedTheme._tabIndicatorColor
        filterBackgroundColorSelector = buzzAdFeedTheme.filterBackgroundColorSelector
        filterTextColorSelector = buzzAdFeedTheme.filterTextColorSelector
        separatorColor = buzzAdFeedTheme.separatorColor
        separatorHeight = buzzAdFeedTheme.separatorHeight
        separatorHorizontalMargin = buzzAdFeedTheme.separatorHorizontalMargin
    }

    fun backgroundColor(@ColorInt backgroundColor: Int): BuzzAdFeedTheme {
        this.backgroundColor = backgroundColor
        return this
    }

    fun filterBackgroundColorSelector(filterBackgroundColorSelector: Int): BuzzAdFeedTheme {
        this.filterBackgroundColorSelector = filterBackgroundColorSelector
        return this
    }

    fun filterTextColorSelector(filterTextColorSelector: Int): BuzzAdFeedTheme {
        this.filterTextColorSelector = filterTextColorSelector
        return this
    }

    /**
     * Ignores any value given to tabIndicatorSelector().
     */
    val defaultTabIndicatorSelector: Int
        get() = tabDefaultIndicatorSelector

    val tabIndicatorColor: Int?
        get() = _tabIndicatorColor

    val tabIndicatorSelector: Int?
        get() = _tabIndicatorSelector

    /**
     * Returns colorPrimary until tabTextColorSelector() is called, so a copy of a theme that never
     * set it keeps following its own colorPrimary.
     */
    val tabTextColorSelector: Int
        get() = _tabTextColorSelector ?: colorPrimary

    fun separatorColor(@ColorInt separatorColor: Int): BuzzAdFeedTheme {
        this.separatorColor = separatorColor
        return this
    }

    fun separatorHeight(@Dimension separatorHeight: Int): BuzzAdFeedTheme {
        this.separatorHeight = separatorHeight
        return this
    }

    fun separatorHorizontalMargin(@Dimension separatorHorizontalMargin: Int): BuzzAdFeedTheme {
        this.separatorHorizontalMargin = separatorHorizontalMargin
        return this
    }

    fun tabBackgroundColor(@ColorInt backgroundColor: Int): BuzzAdFeedTheme {
        tabBackgroundColor = backgroundColor
        return this
    }

    fun tabIndicatorColor(@ColorInt tabIndicatorColor: Int): BuzzAdFeedTheme {
        _tabIndicatorColor = tabIndicatorColor
        return this
    }

    fun tabIndicatorSelector(@DrawableRes tabIndicatorSelector: Int): BuzzAdFeedTheme {
        _tabIndicatorSelector = tabIndicatorSelector
        return this
    }

    fun tabTextColorSelector(@ColorRes tabTextColorSelector: Int): BuzzAdFeedTheme {
        _tabTextColorSelector = tabTextColorSelector
        return this
    }

    companion object {
        @JvmStatic
        val default: BuzzAdFeedTheme
            get() = BuzzAdFeedTheme(BuzzAdTheme.globalTheme)
    }
}
