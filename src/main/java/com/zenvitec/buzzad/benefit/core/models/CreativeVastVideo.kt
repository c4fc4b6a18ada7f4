/*
 * Adds the VAST document tag, read from vast_tag, to CreativeVideo's autoplay.
 */
package com.zenvitec.buzzad.benefit.core.models

import com.google.gson.annotations.SerializedName

/**
 * Video creative described by a VAST document (no longer served).
 */
class CreativeVastVideo : CreativeVideo() {
    @SerializedName("vast_tag")
    var vastTag: String? = null
}
