/*
 * Declares a DI component that injects a BuzzAdInterstitial, plus a factory that builds one bound
 * to a unit id.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial.di

import com.zenvitec.buzzad.benefit.presentation.interstitial.BuzzAdInterstitial

interface InterstitialComponent {
    fun inject(buzzAdInterstitial: BuzzAdInterstitial)

    interface Factory {
        fun create(@InterstitialUnitId unitId: String): InterstitialComponent
    }
}
