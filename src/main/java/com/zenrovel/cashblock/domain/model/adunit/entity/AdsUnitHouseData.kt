/*
 * Pairs an image URL with a landing URL, and neither has a default.
 */
package com.zenrovel.cashblock.domain.model.adunit.entity

internal data class AdsUnitHouseData(
    val imageUrl: String,
    val landingUrl: String
)
