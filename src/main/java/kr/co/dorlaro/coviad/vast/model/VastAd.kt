/*
 * Holds one parsed VAST ad, starting from empty or default values that the parser fills in place.
 * Its nested model objects are created once for each VastAd and exposed as vals, so callers change
 * their fields rather than replace them.
 */
package kr.co.dorlaro.coviad.vast.model

class VastAd {
    var adId: String = ""

    var adSystem: String = ""

    var adTitle: String = ""

    var description: String = ""

    /**
     * The six fixed tracking keys exist before parsing, so lookups such as trackEvents["start"]
     * find a list even on a fresh ad.
     */
    val creative = Creative(
        0,
        0,
        mutableMapOf(
            "imp" to mutableListOf(),

            "start" to mutableListOf(),
            "qtr1" to mutableListOf(),
            "qtr2" to mutableListOf(),
            "qtr3" to mutableListOf(),
            "qtr4" to mutableListOf()
        ),
        VideoClicks("", mutableListOf()),
        MediaFile("", "", 0, 0, "")
    )

    val nativeItem = NativeItem(
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        ""
    )

    var playTypeAtpUrl: String = ""
    var playTypeCtpUrl: String = ""

    var viewableRate: Int = 100

    var videoAspectRatio: String = "16:9"

    val verification = Verification(
        "",
        "",
        "",
        ""
    )

    val error = VastAdError(
        "",
        ""
    )

    var isActive = true

    /**
     * Sets sendCount to zero on every tracker in every event list, including offset keys added
     * during parsing, and leaves the URLs and lists unchanged.
     */
    fun clearTrackingCounts() {
        for ((_, tracking) in creative.trackEvents) {
            for (t in tracking) t.sendCount = 0
        }
    }

    override fun toString(): String {
        // Prints the full dump only when errorCode is "E000"; a fresh VastAd has an empty code, so
        // it prints just the two error fields.
        return if (error.errorCode == "E000") {
            """
            |VastAd {
            |    adId = $adId
            |    adSystem = $adSystem
            |    adTitle = $adTitle
            |    description = $description
            |    creative = $creative
            |    nativeItem = $nativeItem
            |    playTypeAtpUrl = $playTypeAtpUrl
            |    playTypeCtpUrl = $playTypeCtpUrl
            |    viewableRate = $viewableRate
            |    videoAspectRatio = $videoAspectRatio
            |    errorCode = ${error.errorCode}
            |    errorMessage = ${error.errorMessage}
            |}
            """.trimMargin()
        } else {
            """
            |VastAd {
            |    errorCode = ${error.errorCode}
            |    errorMessage = ${error.errorMessage}
            |}
            """.trimMargin()
        }
    }
}
