/*
 * from matches the value or the name, ignoring case, e.g. "Kakao" gives KAKAO; null or unknown
 * providers give NONE.
 */
package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * How the account signed in.
 */
enum class UserProviderType(val value: String) {
    NONE(""),
    GUEST("guest"),
    DIRECT("direct"),
    KAKAO("kakao"),
    RECOVERY("recovery");

    companion object {
        fun from(value: String?): UserProviderType = values().firstOrNull { it.value.equals(value, ignoreCase = true) || it.name.equals(value, ignoreCase = true) } ?: NONE
    }
}
