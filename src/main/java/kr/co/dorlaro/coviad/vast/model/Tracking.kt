/*
 * One tracking URL for an event, with its offset and send count.
 */
package kr.co.dorlaro.coviad.vast.model

data class Tracking(
    private val event: String,
    val offset: Double,
    var url: String,
    var sendCount: Int
)
