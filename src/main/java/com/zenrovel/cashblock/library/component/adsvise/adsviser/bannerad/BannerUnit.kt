/*
 * Read from each BannerProperty's unitType to pick the loader kind for that waterfall entry.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad

/**
 * The kind of loader a banner placement entry runs: an SSP banner, an SSP native ad laid out as a
 * banner, or a house ad (an image and a landing URL).
 */
enum class BannerUnit {
    BANNER, NATIVE, HOUSE
}
