/*
 * Implementations map each unit id to its own InterstitialComponent.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial.di

/** Gives the interstitial component of a unit. */
interface InterstitialComponentProvider {
    fun getInterstitialComponent(unitId: String): InterstitialComponent
}
