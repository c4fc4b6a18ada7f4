/*
 * Builds a new list with FeedDynamicBanner markers in it. The first marker goes after item number
 * bannerFirstPosition, then one after every feedListItemCount items. Input that fails the guards
 * is returned unchanged.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.blender

import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

class BannerBlender {
    operator fun invoke(adList: List<FeedListItem>, bannerFirstPosition: Int, feedListItemCount: Int): List<FeedListItem> {
        val finalList = mutableListOf<FeedListItem>()

        if (feedListItemCount == 0) return adList
        if (bannerFirstPosition < 0) return adList
        if (bannerFirstPosition > adList.size) return adList
        if (feedListItemCount > adList.size) return adList

        var numberOfBannerBlended = 0

        // Example: 5 items, bannerFirstPosition 2, feedListItemCount 2 gives a0, a1, B, a2, a3, B,
        // a4; counting starts at i = 1, and positions 0 and 1 both put the first banner after a0
        // and a1 respectively.
        for (i in 0..adList.lastIndex) {
            // 일단 리스트에 아이템 추가
            finalList.add(adList[i])

            // 첫번째 위치에 대해서는 +1 처리 적용
            if (i >= bannerFirstPosition - 1) {
                if (numberOfBannerBlended % feedListItemCount == 0) {
                    finalList.add(FeedListItem.FeedDynamicBanner)
                }
                numberOfBannerBlended += 1
            }
        }
        return finalList
    }
}
