/*
 * Interstitial theme that adds background and text color resource ids to the base ZenvitecTheme
 * fields. Setters return the same instance so calls can be chained. getDefault builds a new
 * instance from the global BuzzAdTheme on each call.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial

import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme

/**
 * Every source applies the base theme fields; a BuzzAdInterstitialTheme source also copies its
 * interstitial colors, while any other theme leaves the default colors.
 */
open class BuzzAdInterstitialTheme(zenvitecTheme: ZenvitecTheme<out ZenvitecTheme<*>>) : ZenvitecTheme<BuzzAdInterstitialTheme>() {
    /**
     * Holds a color resource id, not a resolved color. It keeps bz_background_base until a source
     * theme or a setter overrides it.
     */
    var backgroundColor: Int = R.color.bz_background_base
        private set
    var textColor: Int = R.color.bz_text_base
        private set

    init {
        if (zenvitecTheme is BuzzAdInterstitialTheme) {
            super.apply(zenvitecTheme)
            apply(zenvitecTheme)
        } else {
            super.apply(zenvitecTheme)
        }
    }

    companion object {
        @JvmStatic
        fun getDefault(): BuzzAdInterstitialTheme {
            return BuzzAdInterstitialTheme(BuzzAdTheme.globalTheme)
        }
    }

    /**
     * Copies only the two interstitial colors. The base theme fields are left to super.apply.
     */
    fun apply(buzzAdInterstitialTheme: BuzzAdInterstitialTheme) {
        backgroundColor = buzzAdInterstitialTheme.backgroundColor
        textColor = buzzAdInterstitialTheme.textColor
    }

    fun backgroundColor(color: Int) : BuzzAdInterstitialTheme {
        backgroundColor = color
        return this
    }

    fun textColor(color: Int) : BuzzAdInterstitialTheme {
        textColor = color
        return this
    }
}
