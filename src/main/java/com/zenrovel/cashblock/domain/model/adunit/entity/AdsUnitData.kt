/*
 * Groups a placement's identifying strings with its nested placement entries; every field has an
 * empty default.
 */
package com.zenrovel.cashblock.domain.model.adunit.entity

/**
 * Each default instance gets its own new mutable list, exposed only as a read-only List.
 */
internal data class AdsUnitData(
    val placementId: String = "",
    val placementName: String = "",
    val placementAppKey: String = "",
    val placementUnit: String = "",
    val placementList: List<AdsUnitPlacementData> = mutableListOf(),
)
