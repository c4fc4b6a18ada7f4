/*
 * Flattens groups of PickEntity into a list of PickGroupEntity rows that each hold an item and,
 * optionally, a category name. makePickList copies the items as they are, while makePurchaseList
 * rebuilds each item with a cleaned title.
 */
package com.zenrovel.sdk.cashbutton.core.entity.pick

import com.zenrovel.sdk.cashbutton.core.entity.network.response.itempick.item.PickEntity
import com.zenrovel.sdk.cashbutton.core.entity.network.response.itempick.item.PickItemEntity

data class PickGroupEntity(
    val categoryName: String? = null,
    val contentItem: PickItemEntity? = null
) {
    companion object {
        /**
         * Removes each listed word, replaces double spaces in a single pass and then trims; e.g.
         * "100% 뽑기 커피" becomes "  커피", then " 커피", then "커피".
         */
        private fun removePickText(orgText: String): String =
            orgText.replace("100%", "").replace("뽑기", "").replace("당첨", "").replace("  ", " ").trim()

        /**
         * Copies every field unchanged except title.
         */
        private fun makeContentItem(entity: PickItemEntity): PickItemEntity = PickItemEntity(
            pickItemID = entity.pickItemID,
            title = removePickText(entity.title),
            imageUrl = entity.imageUrl,
            amount = entity.amount,
            promotionAmount = entity.promotionAmount,
            brandName = entity.brandName,
            nickname = entity.nickname,
            entryCount = entity.entryCount,
            winDateTime = entity.winDateTime,
            absolute = entity.absolute,
            extendedData = entity.extendedData
        )

        fun makePickList(picks: List<PickEntity>): ArrayList<PickGroupEntity> = arrayListOf<PickGroupEntity>().also { outList ->
            picks.forEach { pick ->
                pick.items.forEach { item -> outList.add(PickGroupEntity(contentItem = item)) }
            }
        }

        fun makePurchaseList(picks: List<PickEntity>): ArrayList<PickGroupEntity> = arrayListOf<PickGroupEntity>().also { outList ->
            picks.forEach { entity ->
                var catePrinted = false
                entity.items.forEach { item ->
                    if (catePrinted.not() && entity.name.isNotEmpty()) {
                        outList.add(PickGroupEntity(categoryName = entity.name, contentItem = makeContentItem(item)))
                        catePrinted = true
                    } else {
                        outList.add(PickGroupEntity(contentItem = makeContentItem(item)))
                    }
                }
            }
        }
    }
}
