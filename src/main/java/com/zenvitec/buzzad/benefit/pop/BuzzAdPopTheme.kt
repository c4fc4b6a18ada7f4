/*
 * Holds pop-specific theme values on top of ZenvitecTheme: icons, a preview removal icon and a
 * name resource. Its fluent setters return the same instance so calls can be chained. The copy
 * constructor takes all values from another BuzzAdPopTheme, or only the base theme values from any
 * other ZenvitecTheme. getDefault builds one from the global theme.
 */
package com.zenvitec.buzzad.benefit.pop

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme

class BuzzAdPopTheme : ZenvitecTheme<BuzzAdPopTheme> {

    @DrawableRes
    var iconResId: Int = -1
        private set

    @DrawableRes
    var rewardReadyIconResId: Int = -2
        private set

    @DrawableRes
    var popFeedCloseIconResId: Int = -3
        private set

    /**
     * This is a val with no setter, so it always uses the library drawable.
     */
    @DrawableRes
    val removePreviewIconResId: Int = R.drawable.bz_remove_pop_icon

    @StringRes
    var popName: Int = R.string.bz_pop_default_name
        private set

    /**
     * Example: given a plain ZenvitecTheme, only super.apply runs, so the icon ids keep their
     * negative defaults and popName keeps its default string.
     */
    constructor(zenvitecTheme: ZenvitecTheme<*>) {
        if (zenvitecTheme is BuzzAdPopTheme) {
            apply(zenvitecTheme)
        } else {
            super.apply(zenvitecTheme)
        }
    }

    fun apply(buzzAdPopTheme: BuzzAdPopTheme) {
        super.apply(buzzAdPopTheme)
        iconResId = buzzAdPopTheme.iconResId
        rewardReadyIconResId = buzzAdPopTheme.rewardReadyIconResId
        popFeedCloseIconResId = buzzAdPopTheme.popFeedCloseIconResId
    }

    fun iconResId(@DrawableRes iconResId: Int): BuzzAdPopTheme {
        this.iconResId = iconResId
        return this
    }

    fun rewardReadyIconResId(@DrawableRes rewardReadyIconResId: Int): BuzzAdPopTheme {
        this.rewardReadyIconResId = rewardReadyIconResId
        return this
    }

    fun popFeedCloseIconResId(@DrawableRes popFeedCloseIconResId: Int): BuzzAdPopTheme {
        this.popFeedCloseIconResId = popFeedCloseIconResId
        return this
    }

    fun popName(@StringRes popName: Int): BuzzAdPopTheme {
        this.popName = popName
        return this
    }

    companion object {

        @JvmStatic
        fun getDefault() = BuzzAdPopTheme(BuzzAdTheme.globalTheme)
    }
}
