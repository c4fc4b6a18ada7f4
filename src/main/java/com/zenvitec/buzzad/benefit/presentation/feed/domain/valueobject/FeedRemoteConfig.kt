/*
 * Resolves request data and filter names for a tab index and filter name from Gson-filled config.
 * Non-empty tabs take precedence, each resolving through FeedTabConfig; otherwise root data and
 * filters act as one unnamed tab at index 0.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

data class FeedRemoteConfig(
    @SerializedName("auto_loading")
    @get:JvmName("isAutoLoadingEnabled")
    val autoLoadingEnabled: Boolean,
    @SerializedName("data")
    val data: FeedRequestData? = null,
    @SerializedName("filters")
    val filters: List<FeedFilterConfig>? = null,
    @SerializedName("tabs")
    val tabs: List<FeedTabConfig>? = null,
) {
    /**
     * Per tab, its first filter's data or its own; with no tabs, one entry from the first root
     * filter or root data.
     */
    val allRequestData: List<FeedRequestData?>
        get() = tabs?.takeIf { it.isNotEmpty() }?.map { it.firstRequestData } ?: listOf((filters?.getOrNull(0))?.data ?: data)

    // Root filters apply only when there is no tab at the given index
    fun getFilterNames(tabIndex: Int): List<String> {
        val tab = tabs?.getOrNull(tabIndex)
        return (if (tab == null) filters else tab.filters)?.mapNotNull { it.name } ?: emptyList()
    }

    fun getRequestData(
        tabIndex: Int,
        filterName: String? = null,
    ): FeedRequestData? {
        // Only index 0 falls back to root data when there are no tabs; any other index with no
        // tabs returns null.
        return if (tabIndex == 0 && tabs.isNullOrEmpty()) {
            if (filterName == null && filters == null) {
                data
            } else {
                (filters ?: return null).firstOrNull { filterName == it.name }?.data
            }
        } else {
            (tabs?.getOrNull(tabIndex) ?: return null).getRequestData(filterName)
        }
    }

    fun getTabNames(): List<String?> =
        if (tabs.isNullOrEmpty()) {
            listOf(null)
        } else {
            tabs.map { it.name }
        }

    val isTabUiEnabled: Boolean
        get() =
            tabs?.let {
                if (it.isNotEmpty()) {
                    // Tabs show for two or more tabs, or for one tab with a non-empty name.
                    val dual = it.size > 1
                    val single = it.size == 1 && !TextUtils.isEmpty(it[0].name)
                    dual || single
                } else {
                    false
                }
            } ?: false

    fun isFilterUiEnabled(tabIndex: Int): Boolean = getFilterNames(tabIndex).isNotEmpty()
}
