/*
 * Maps the server's placement format text to an enum constant through its lowercase value.
 */
package com.zenrovel.cashblock.domain.model.adunit.entity

/**
 * The ad format a placement entry of an ad unit serves.
 */
internal enum class AdsPlacementUnit(val value: String) {
    Banner("banner"),
    Native("native"),
    Interstitial("interstitial");

    /**
     * For example, "NATIVE" and "native" both give Native.
     */
    companion object {
        /** Case-insensitive; an unknown format gives null. */
        fun from(value: String): AdsPlacementUnit? = entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
