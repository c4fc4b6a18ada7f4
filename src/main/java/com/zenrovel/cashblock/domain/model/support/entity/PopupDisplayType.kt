/*
 * Maps integer codes 1 to 4 to popup display modes, falling back to ONETIME for unknown codes.
 */
package com.zenrovel.cashblock.domain.model.support.entity

enum class PopupDisplayType(private val value: Int) {
    ONETIME(1),
    TODAY(2),
    NEVER(3),
    WEEK(4);

    fun getValue(): Int {
        return value
    }

    fun equals(other: Int): Boolean {
        return value == other
    }

    companion object {
        /**
         * For example, from(7) matches no entry and returns ONETIME.
         */
        fun from(value: Int): PopupDisplayType = PopupDisplayType.entries
            .firstOrNull { it.getValue() == value } ?: ONETIME
    }
}
