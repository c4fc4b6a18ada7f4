/*
 * from accepts the value or the name, ignoring case, so "CHANNELING_DIRECT2" and
 * "channelingdirect2" both give CHANNELING_DIRECT2; unknown text gives NONE.
 */
package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * How the SDK is linked into the host app.
 */
enum class SDKType(val value: String) {
    NONE(""),
    BUTTON("button"),
    CHANNELING("channeling"),
    CHANNELING_DIRECT("channelingDirect"),
    CHANNELING_DIRECT2("channelingDirect2");

    companion object {
        fun from(value: String?): SDKType = values().firstOrNull { it.value.equals(value, ignoreCase = true) || it.name.equals(value, ignoreCase = true) } ?: NONE
    }
}
