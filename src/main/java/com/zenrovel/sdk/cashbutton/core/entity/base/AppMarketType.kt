/*
 * from matches the value or the name, ignoring case, and falls back to GooglePlayStore for null or
 * unknown input, so it never fails.
 */
package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * Store the host app is distributed through; sent as x-device-market.
 */
enum class AppMarketType(val value: String) {
    GooglePlayStore("google"),
    OneStore("onestore");

    companion object {
        fun from(value: String?): AppMarketType = values().firstOrNull { it.value.equals(value, ignoreCase = true) || it.name.equals(value, ignoreCase = true) } ?: GooglePlayStore
    }
}
