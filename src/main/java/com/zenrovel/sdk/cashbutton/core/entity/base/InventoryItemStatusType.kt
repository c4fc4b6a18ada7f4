/*
 * Unknown codes fall back to UNCHECKED, as there is no NONE entry, e.g. 9 gives UNCHECKED.
 */
package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * State of an inventory item.
 */
enum class InventoryItemStatusType(val value: Int) {
    UNCHECKED(0),
    CHECKED(1),
    USED(2),
    EXPIRED(3);

    companion object {
        fun from(value: Int): InventoryItemStatusType = values().firstOrNull { it.value == value } ?: UNCHECKED
    }
}
