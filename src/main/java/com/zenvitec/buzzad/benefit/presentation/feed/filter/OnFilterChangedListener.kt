/*
 * Receives the newly selected filter when a different chip is tapped.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.filter

interface OnFilterChangedListener {
    fun onFilterChanged(filter: FeedFilter)
}
