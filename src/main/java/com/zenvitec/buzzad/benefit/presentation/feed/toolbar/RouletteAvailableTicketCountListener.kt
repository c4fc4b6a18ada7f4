/*
 * Single callback carrying the fetched roulette ticket count.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar

/** Told how many roulette tickets the user has. */
interface RouletteAvailableTicketCountListener {
    fun onCountFetched(count: Int)
}
