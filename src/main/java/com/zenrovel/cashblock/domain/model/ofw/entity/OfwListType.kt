/*
 * Maps an integer code to a list type.
 */
package com.zenrovel.cashblock.domain.model.ofw.entity

enum class OfwListType(val value: Int) {
    MIX(1), ONLY_SECTION(2), ONLY_CATEGORY(3);

    fun equals(other: Int): Boolean {
        return value == other
    }

    companion object {
        /**
         * Unknown codes fall back to MIX, so from(2) gives ONLY_SECTION and from(7) gives MIX.
         */
        fun from(value: Int): OfwListType = values().firstOrNull { it.equals(value) } ?: MIX
    }
}
