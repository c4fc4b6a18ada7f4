/*
 * BannerLoaderBase turns each loader's raw number into a constant here. An SSP number missing from
 * the list, or BannerLoader's -1 before its SSP banner exists, becomes UNKNOWN.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser

/**
 * The ad network that filled (or failed) a load: the AdPopcorn SSP's network numbers, plus the
 * house ad and an unknown network.
 */
enum class AdsviserNetworkUnit(val value: Int) {
    UNKNOWN(-1),
    HOUSE(-2),
    ADPOPCORN(0),
    ADMOB(1),
    FACEBOOK(2),
    APPLOVIN_MAX(3),
    PANGLE(4),
    NAM(5),
    ADFIT(6),
    BIZBOARD(7),
    GAM(8),
    FENNERA(9);

    companion object {
        /** A number no network has gives UNKNOWN. */
        fun fromValue(value: Int): AdsviserNetworkUnit = entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
}
