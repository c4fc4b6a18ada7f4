/*
 * Elapsed time uses the same seconds unit as currentTimestamp.
 */
package com.zenvitec.buzzad.benefit.presentation.overlay.domain

/** The clock, in whole seconds. */
interface TimeService {
    val currentTimestamp: Int
    fun getElapsedTimeFrom(timestamp: Int): Int
}
