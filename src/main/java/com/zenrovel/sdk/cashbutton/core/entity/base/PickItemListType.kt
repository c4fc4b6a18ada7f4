/*
 * from maps 1 and 2 to PICK and PURCHASE, and anything else to NONE.
 */
package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * Kind of pick item.
 */
enum class PickItemListType(val value: Int) {
    NONE(0),
    PICK(1),
    PURCHASE(2);

    companion object {
        fun from(value: Int): PickItemListType = values().firstOrNull { it.value == value } ?: NONE
    }
}
