/*
 * autoplay is a plain String, holding ON_WIFI's name when absent; AutoplayType.valueOf recovers
 * the enum.
 */
package com.zenvitec.buzzad.benefit.core.models

import com.google.gson.annotations.SerializedName

/**
 * Base of the video creatives; autoplay holds an AutoplayType name.
 */
open class CreativeVideo : Creative() {
    @SerializedName("autoplay")
    var autoplay: String = AutoplayType.ON_WIFI.name
}
