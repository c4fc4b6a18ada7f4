package kr.co.dorlaro.coviad.vast.model

/**
 * VastAd creates the map with the fixed event keys; the parser fills their lists and adds a key
 * for each progress offset.
 */
data class Creative(
    var creativeId: Int,
    var duration: Int,
    val trackEvents: MutableMap<String, MutableList<Tracking>>
    ,val videoClicks: VideoClicks
    ,val mediaFile: MediaFile
)
