/*
 * One tab's name, fallback data and filters, to which FeedRemoteConfig delegates per-tab lookups.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject

import com.google.gson.annotations.SerializedName

data class FeedTabConfig(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("data")
    val data: FeedRequestData? = null,
    @SerializedName("filters")
    val filters: List<FeedFilterConfig>? = null,
) {
    val firstRequestData: FeedRequestData?
        get() = filters?.getOrNull(0)?.data ?: data

    fun getRequestData(filterName: String? = null): FeedRequestData? =
        if (filterName == null && filters == null) {
            data
        } else {
            filters?.firstOrNull { filterName == it.name }?.data
        }
}
