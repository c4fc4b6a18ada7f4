/*
 * Holds a close style and three menu flags, which default to DEFAULT and false.
 */
package com.zenrovel.cashblock.domain.model.remote.entity.item

internal data class HeaderViewSetting(
    val mainViewCloseType: CloseType = CloseType.DEFAULT,
    val allowMenuHelp: Boolean = false,
    val allowMenuSupport: Boolean = false,
    val allowMenuMore: Boolean = false
) {
    enum class CloseType(val value: Int) {
        DEFAULT(0),
        ARROW(1);

        companion object {
            /**
             * Any unmatched number, such as 7, falls back to DEFAULT instead of throwing.
             */
            fun from(value: Int) = values().find { it.value == value } ?: DEFAULT
        }
    }
}
