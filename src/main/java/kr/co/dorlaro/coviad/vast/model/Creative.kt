package kr.co.dorlaro.coviad.vast.model

/**
 * trackEvents keys are fixed when VastAd creates the map; only the lists' contents change.
 */
data class Creative(
    var creativeId: Int,
    var duration: Int,
    val trackEvents: Map<String, List<Tracking>>
    ,val videoClicks: VideoClicks
    ,val mediaFile: MediaFile
)
