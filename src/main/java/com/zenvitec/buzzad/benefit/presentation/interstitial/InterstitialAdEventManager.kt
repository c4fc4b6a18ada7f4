/*
 * Lambdas match by identity, so unregister needs the same instance that register got.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial

/** Lets the app close a shown interstitial: the open screens register a close action here. */
object InterstitialAdEventManager {
    private val closeActions = mutableSetOf<() -> Unit>()

    fun register(closeAction: () -> Unit) {
        closeActions.add(closeAction)
    }

    fun unregister(closeAction: () -> Unit) {
        closeActions.remove(closeAction)
    }

    fun close() {
        // Runs over a copy, so an action that unregisters during the loop does not break
        // iteration.
        closeActions.toList().forEach { it() }
    }
}
