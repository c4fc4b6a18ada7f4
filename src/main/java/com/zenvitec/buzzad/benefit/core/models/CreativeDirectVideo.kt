/*
 * Adds the video file URL, read from video_url, to CreativeVideo's autoplay.
 */
package com.zenvitec.buzzad.benefit.core.models

import com.google.gson.annotations.SerializedName

/**
 * Video creative played from a file URL (no longer served).
 */
class CreativeDirectVideo : CreativeVideo() {
    @SerializedName("video_url")
    var videoUrl: String? = null
}
