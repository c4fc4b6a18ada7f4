package com.zenvitec.buzzad.benefit.presentation.feed.data.service.filter

import com.zenvitec.buzzad.benefit.core.ad.AdRevenueType
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

/**
 * Filters the feed list based on the following args:
 * - loadArticles
 * - revenueTypes
 * - cpsCategories
 */
class FeedItemMainFilter(
    private val revenueTypes: Array<String>?,
    private val cpsCategories: Array<String>?,
    private val loadArticles: Boolean,
) : FeedItemFilter {
    override fun filter(list: List<FeedListItem>): List<FeedListItem> {
        var localList = list

        // remove articles if articles are not to be loaded
        if (!loadArticles) {
            localList = localList.filterNot {
                it is FeedListItem.Article
            }
        }

        // Copied into a mutable set so EXCPS and CPS can be removed below without touching the
        // constructor array.
        val revenueTypes = revenueTypes?.toMutableSet() ?: mutableSetOf()

        // boolean representing if CPS is to be included
        val hasCps = revenueTypes.size == 0 || revenueTypes.contains(AdRevenueType.CPS.value)
        // if no revenueTypes are set, all revenue types are included
        if (revenueTypes.isNotEmpty()) {
            // EXCPS alone removes CpsAd items; with CPS also listed, CpsAd items stay. Both values
            // are then dropped so the revenue-type check below does not filter on them.
            if (revenueTypes.contains(AdRevenueType.EXCPS.value)) {
                if (!hasCps) {
                    localList = localList.filterNot {
                        it is FeedListItem.CpsAd
                    }
                }
                // remove both EXCPS and CPS from the set
                revenueTypes.remove(AdRevenueType.EXCPS.value)
                revenueTypes.remove(AdRevenueType.CPS.value)
            }
            // If only EXCPS and/or CPS were given, the set is now empty and no revenue-type
            // filtering is done on other ads.
            if (revenueTypes.isNotEmpty()) {
                localList = localList.filter {
                    if (it is FeedListItem.AdHolder) {
                        revenueTypes.contains(it.ad.revenueType)
                    } else {
                        true
                    }
                }
            }
        }

        // Category filtering applies only when CPS items can remain. A CpsAd with no product has a
        // null category and is removed whenever categories are set.
        if (hasCps && !cpsCategories.isNullOrEmpty()) {
            localList = localList.filter {
                if (it is FeedListItem.CpsAd) {
                    cpsCategories.contains(it.ad.product?.category)
                } else {
                    true
                }
            }
        }

        return localList
    }
}
