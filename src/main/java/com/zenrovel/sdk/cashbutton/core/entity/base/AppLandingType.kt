/*
 * from matches either the server string or the constant name, ignoring case, so "newsPick",
 * "NEWSPICK" and "NEWS_PICK" all give NEWS_PICK; null or unknown text gives NONE.
 */
package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * Landing target named by a server or broadcast value.
 */
enum class AppLandingType(val value: String) {
    NONE("none"),
    FROM_NOTIFICATION("notification"),
    OFFERWALL("offerwall"),
    NEWS_PICK("newsPick"),
    INVENTORY("inventory"),
    USE_CASH("useCash"),
    ROULETTE("roulette"),
    PICK("pick"),
    NOTICE("notice"),
    INVITE("invite"),
    BANKING("banking"),
    EXTERNAL_LINK("externalLink");

    companion object {
        fun from(value: String?): AppLandingType = values().firstOrNull { it.value.equals(value, ignoreCase = true) || it.name.equals(value, ignoreCase = true) } ?: NONE
    }
}
