/*
 * Holds a filter's type, which the diff compares, and its shown label.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.filter

data class FeedFilter(
    val type: String,
    val displayText: String
)
