/*
 * Turns a JSON array of inventory items into one display list, with active items first and the
 * remaining items after a section header row. Each array element becomes an InventoryItemEntity
 * with a voucher or cash detail where its type calls for one, and is then routed by its status.
 * UNCHECKED and CHECKED items go straight into itemList, and every other status goes into a
 * separate list that starts with a synthetic SECTION entry. That separate list is appended only
 * when it holds at least one real item, so the header never stands alone. Response order is kept
 * inside each group.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.inventory

import com.zenrovel.sdk.cashbutton.support.JSONExtension.toBooleanValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toDateTimeValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toIntValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.until
import com.zenrovel.sdk.cashbutton.core.entity.base.InventoryItemStatusType
import com.zenrovel.sdk.cashbutton.core.entity.base.InventoryItemType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.inventory.item.InventoryCashEntity
import com.zenrovel.sdk.cashbutton.core.entity.network.response.inventory.item.InventoryItemEntity
import com.zenrovel.sdk.cashbutton.core.entity.network.response.inventory.item.InventoryVoucherEntity
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension
import org.joda.time.DateTime
import org.json.JSONArray

class ResInventoryItems : EnvelopeSuccess() {

    /**
     * makeBody fills this list and never clears it here, so a second makeBody call on the same
     * instance appends to the entries already present.
     */
    val itemList = mutableListOf<InventoryItemEntity>()

    override fun makeBody(responseValue: String) {
        // 첫 항목은 사용완료/만료 상품 구역의 제목 항목
        val unUsedList = mutableListOf<InventoryItemEntity>().apply {
            // The header entry uses empty IDs and the current time from DateTime() as
            // placeholders, and its name carries the title text of the used and expired group.
            this.add(
                InventoryItemEntity(
                    storeID = "",
                    inventoryID = "",
                    itemID = "",
                    isUsed = true,
                    isDisplay = true,
                    expireDateTime = DateTime(),
                    name = "사용완료 및 만료된 상품",
                    itemType = InventoryItemType.SECTION,
                    imageUrl = "",
                    status = InventoryItemStatusType.UNCHECKED,
                    cashEntity = null,
                    voucherEntity = null
                )
            )
        }

        // until passes array elements to the lambda as it. Every field is read up front because
        // the same values feed whichever list the status selects.
        JSONArray(responseValue).until {
            val storeID = it.toStringValue("storeID")
            val inventoryID = it.toStringValue("inventoryID")
            val itemID = it.toStringValue("itemID")
            val isUsed = it.toBooleanValue("isUsed")
            val isDisplay = it.toBooleanValue("isDisplay")
            val expireDateTime = it.toDateTimeValue("expireDateTime")
            val name = it.toStringValue("name")
            val itemType = InventoryItemType.from(it.toIntValue("type"))
            val imageUrl = it.toStringValue("imageUrl")

            // These are declared inside the lambda, so each element starts with both details null,
            // and only a VOUCHER or CASH type fills one of them.
            var voucherEntity: InventoryVoucherEntity? = null
            var cashEntity: InventoryCashEntity? = null
            if (itemType == InventoryItemType.VOUCHER) {
                voucherEntity = InventoryVoucherEntity(
                        description = it.toStringValue("description"),
                        usage = it.toStringValue("usage"),
                        productID = it.toStringValue("productID"),
                        pinNumber = it.toStringValue("pinNumber"),
                        voucherUsed = it.toBooleanValue("voucherUsed")
                )
            } else if (itemType == InventoryItemType.CASH) {
                cashEntity = InventoryCashEntity(
                        accumulateType = it.toIntValue("accumulateType"),
                        amount = it.toIntValue("amount"),
                        cashTransactionID = it.toStringValue("cashTransactionID")
                )
            }

            // Example: statuses UNCHECKED, another value, then CHECKED, in that order, give
            // itemList [first, third, header, second]. Any status other than these two lands in
            // the used and expired group.
            val itemStatus = InventoryItemStatusType.from(it.toIntValue("status"))
            if (itemStatus == InventoryItemStatusType.UNCHECKED || itemStatus == InventoryItemStatusType.CHECKED) {
                itemList.add(
                        InventoryItemEntity(
                                storeID = storeID,
                                inventoryID = inventoryID,
                                itemID = itemID,
                                isUsed = isUsed,
                                isDisplay = isDisplay,
                                expireDateTime = expireDateTime,
                                name = name,
                                itemType = itemType,
                                imageUrl = imageUrl,
                                status = itemStatus,
                                voucherEntity = voucherEntity,
                                cashEntity = cashEntity
                        )
                )
            } else {
                unUsedList.add(
                        InventoryItemEntity(
                                storeID = storeID,
                                inventoryID = inventoryID,
                                itemID = itemID,
                                isUsed = isUsed,
                                isDisplay = isDisplay,
                                expireDateTime = expireDateTime,
                                name = name,
                                itemType = itemType,
                                imageUrl = imageUrl,
                                status = itemStatus,
                                voucherEntity = voucherEntity,
                                cashEntity = cashEntity
                        )
                )
            }
        }

        // 제목 항목 외에 항목이 있을 때만 추가
        if (unUsedList.size > 1) {
            // Appending after the loop places the whole group, header first, behind every active
            // item, regardless of where its elements appeared in the array.
            itemList.addAll(unUsedList)
        }
    }

}
