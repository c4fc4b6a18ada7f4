/*
 * Gson-mapped remote feed configuration: an auto-loading flag, request data, filter entries and
 * tab entries. Each is nullable and stays null when absent from the JSON.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.dto

import com.google.gson.annotations.SerializedName

data class FeedRemoteConfig(
    @SerializedName("auto_loading")
    val autoLoadingEnabled: Boolean? = null,

    @SerializedName("data")
    val data: FeedRequestData? = null,

    @SerializedName("filters")
    val filters: List<FeedFilterConfig>? = null,

    @SerializedName("tabs")
    val tabs: List<FeedTabConfig>? = null,
)
