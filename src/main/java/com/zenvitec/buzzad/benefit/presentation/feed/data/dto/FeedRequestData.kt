/*
 * Gson-mapped request block pairing an ad part with a content part; either one stays null when the
 * JSON omits it.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.dto

import com.google.gson.annotations.SerializedName

data class FeedRequestData(
    @SerializedName("ad")
    val adConfig: FeedRequestAdConfig? = null,
    @SerializedName("content")
    val contentConfig: FeedRequestContentConfig? = null,
)
