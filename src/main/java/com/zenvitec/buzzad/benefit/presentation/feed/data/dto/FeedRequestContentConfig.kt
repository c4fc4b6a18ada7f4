/*
 * Gson-mapped switch for the content part of a feed request.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.dto

import com.google.gson.annotations.SerializedName

data class FeedRequestContentConfig(
    @SerializedName("enabled")
    val enabled: Boolean? = null,
)
