/*
 * Codes 1 to 3 run ready, progress, end; from maps unlisted codes to NONE.
 */
package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * State of a pick item.
 */
enum class PickItemListStateType(val value: Int) {
    NONE(0),
    READY(1),
    PROGRESS(2),
    END(3);

    companion object {
        fun from(value: Int): PickItemListStateType = values().firstOrNull { it.value == value } ?: NONE
    }
}
