/*
 * Converts the Gson-parsed feed remote config into domain value objects, walking the top-level
 * data, filters and tabs through one shared request-data mapping. Tabs and filters both reuse
 * mapRequestData, so the null rules are the same at every level: a missing data block stays null,
 * but a present one always gets an ad config and a content config. Missing flags fall back to
 * defaults rather than null, with auto-loading defaulting to true and content to false. The mapper
 * holds no state, so one instance can be reused for any number of transforms.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.mapper

import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedAdQueryParamsConfig
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedFilterConfig
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRequestAdConfig
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRequestArticleConfig
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRequestData
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedTabConfig
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedFilterConfig as FeedFilterConfigDto
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRemoteConfig as FeedRemoteConfigDto
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRequestAdConfig as FeedRequestAdConfigDto
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRequestContentConfig as FeedRequestContentConfigDto
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRequestData as FeedRequestDataDto
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedTabConfig as FeedTabConfigDto

class FeedRemoteConfigMapper {
    /**
     * Always returns a non-null ad config wrapping a query-params object, even when dto or its
     * queryParams is null; in that case all three lists inside are null.
     */
    private fun mapAdConfig(dto: FeedRequestAdConfigDto?): FeedRequestAdConfig {
        return FeedRequestAdConfig(
            queryParams = FeedAdQueryParamsConfig(
                revenueTypes = dto?.queryParams?.revenueTypes,
                categories = dto?.queryParams?.categories,
                cpsCategories = dto?.queryParams?.cpsCategories
            )
        )
    }

    /**
     * Collapses both a missing content block and a missing enabled flag to false, so the domain
     * side never sees a null switch; for example, JSON content {} yields false.
     */
    private fun mapContentConfig(dto: FeedRequestContentConfigDto?): FeedRequestArticleConfig {
        return FeedRequestArticleConfig(
            dto?.enabled ?: false
        )
    }

    /**
     * Returns null only when the input is null. A present block with neither ad nor content still
     * becomes a full FeedRequestData whose content flag is false.
     */
    private fun mapRequestData(dto: FeedRequestDataDto?): FeedRequestData? {
        return if (dto != null) {
            FeedRequestData(
                mapAdConfig(dto.adConfig),
                mapContentConfig(dto.contentConfig)
            )
        } else {
            null
        }
    }

    /**
     * A null list stays null while an empty list maps to an empty list, so callers can tell absent
     * from empty; each filter's data goes through mapRequestData.
     */
    private fun mapFilters(dto: List<FeedFilterConfigDto>?): List<FeedFilterConfig>? {
        return dto?.map {
            FeedFilterConfig(
                name = it.name,
                data = mapRequestData(it.data)
            )
        }
    }

    /**
     * Applies the same null rules as mapFilters to each tab and also maps that tab's nested
     * filters.
     */
    private fun mapTabs(dto: List<FeedTabConfigDto>?): List<FeedTabConfig>? {
        return dto?.map {
            FeedTabConfig(
                name = it.name,
                data = mapRequestData(it.data),
                filters = mapFilters(it.filters)
            )
        }
    }

    /**
     * Entry point and the only public method. An absent autoLoadingEnabled becomes
     * DEFAULT_AUTOLOADING_ENABLED, so null turns into true, while an explicit false is kept.
     */
    fun transform(dto: FeedRemoteConfigDto): FeedRemoteConfig {
        return FeedRemoteConfig(
            autoLoadingEnabled = dto.autoLoadingEnabled ?: DEFAULT_AUTOLOADING_ENABLED,
            data = mapRequestData(dto.data),
            filters = mapFilters(dto.filters),
            tabs = mapTabs(dto.tabs)
        )
    }

    companion object {
        /**
         * Used when the response leaves out the auto-loading flag.
         */
        const val DEFAULT_AUTOLOADING_ENABLED = true
    }
}
