/*
 * Immutable settings object that can only be made through Builder, since the constructor is
 * private; InterstitialAdDataManager stores one per unit for the screens to read.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial

import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator

/** How a shown interstitial looks: theme, inquiry button, and where its feed link goes. */
class InterstitialAdConfig private constructor(
    val theme: BuzzAdInterstitialTheme,
    val inquiryButtonEnabled: Boolean,
    val buzzAdNavigator: BuzzAdNavigator?,
) {
    class Builder {
        /**
         * These are the defaults when a setter is not called: the default theme, the inquiry
         * button shown, and no navigator.
         */
        private var theme: BuzzAdInterstitialTheme = BuzzAdInterstitialTheme.getDefault()
        private var inquiryButtonEnabled = true
        private var buzzAdNavigator: BuzzAdNavigator? = null

        /**
         * Each setter returns the builder through apply, so calls chain.
         */
        fun theme(theme: BuzzAdInterstitialTheme) = apply { this.theme = theme }

        fun inquiryButtonEnabled(enabled: Boolean) = apply { this.inquiryButtonEnabled = enabled }

        fun buzzAdNavigator(navigator: BuzzAdNavigator?) = apply { this.buzzAdNavigator = navigator }

        fun build() = InterstitialAdConfig(theme, inquiryButtonEnabled, buzzAdNavigator)
    }
}
