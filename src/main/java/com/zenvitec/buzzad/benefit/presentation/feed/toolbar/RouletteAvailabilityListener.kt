/*
 * Callback pair for the result of a roulette availability check.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar

/** Told whether the roulette can be offered. */
interface RouletteAvailabilityListener {
    fun onAvailable()
    fun onNotAvailable()
}
