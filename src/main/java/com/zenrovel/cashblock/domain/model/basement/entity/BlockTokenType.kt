/*
 * Token kinds that createAccessToken switches on, each with a lowercase string value.
 */
package com.zenrovel.cashblock.domain.model.basement.entity

internal enum class BlockTokenType(val value: String) {
    BASIC("basic"),
    BEARER("bearer"),
    NONE("none");

    companion object {
        /**
         * The match ignores case, so "Bearer" gives BEARER, and any other text falls back to NONE.
         */
        fun from(value: String): BlockTokenType = when {
            value.equals(BEARER.value, ignoreCase = true) -> BEARER
            value.equals(BASIC.value, ignoreCase = true) -> BASIC
            else -> NONE
        }
    }
}
