/*
 * One click-through URL plus a mutable list of click-tracking URLs.
 */
package kr.co.dorlaro.coviad.vast.model

data class VideoClicks(
    var clickThrough: String,
    val clickTracking: MutableList<String>
)
