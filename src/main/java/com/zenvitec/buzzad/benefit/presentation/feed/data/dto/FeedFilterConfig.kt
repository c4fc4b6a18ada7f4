/*
 * Gson-mapped filter entry that pairs an optional name with optional request data. Missing keys
 * stay null.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.dto

import com.google.gson.annotations.SerializedName

data class FeedFilterConfig(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("data")
    val data: FeedRequestData? = null,
)
