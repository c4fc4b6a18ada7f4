/*
 * Ad text and icon URL reported on load, plus the requested autoplay mode.
 */
package com.zenvitec.lib.covi

data class BuzzCoviVideoAd(
    val title: String,
    val description: String,
    val cta: String,
    val iconUrl: String,
    val autoPlay : BuzzCoviConfig.AutoPlay
)
