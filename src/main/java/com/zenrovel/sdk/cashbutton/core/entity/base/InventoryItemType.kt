/*
 * Unknown codes become SECTION, e.g. 5 gives SECTION.
 */
package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * Kind of inventory row.
 */
enum class InventoryItemType(val value: Int) {
    SECTION(0),
    VOUCHER(1),
    CASH(2);

    companion object {
        fun from(value: Int): InventoryItemType = values().firstOrNull { it.value == value } ?: SECTION
    }
}
