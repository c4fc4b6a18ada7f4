/*
 * Holds one placement entry, with optional unit id and optional house-unit data.
 */
package com.zenrovel.cashblock.domain.model.adunit.entity

/**
 * unitValue, networkName and isHouseUnit must be passed, while unitId and houseUnit default to
 * null.
 */
internal data class AdsUnitPlacementData(
    val unitId: AdsPlacementUnit? = null,
    val unitValue: String,
    val networkName: String,
    val isHouseUnit: Boolean,
    val houseUnit: AdsUnitHouseData? = null
)
