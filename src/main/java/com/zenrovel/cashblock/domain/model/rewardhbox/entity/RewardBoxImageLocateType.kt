/*
 * Image locate types, with a lookup from a code string.
 */
package com.zenrovel.cashblock.domain.model.rewardhbox.entity

import java.util.Locale

enum class RewardBoxImageLocateType(val code: String) {
    OPEN("OPEN"),
    TOUCH("TOUCH"),
    CLOSE("CLOSE");

    companion object {
        /**
         * Matches case-insensitively, so "open" gives OPEN, and an unknown code returns null.
         */
        fun of(code: String) = entries.firstOrNull {
            it.code.lowercase(Locale.ROOT) == code.lowercase(Locale.ROOT)
        }
    }
}
