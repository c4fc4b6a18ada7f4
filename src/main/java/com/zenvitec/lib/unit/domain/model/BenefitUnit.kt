/*
 * Domain models of a unit. The defaults of the settings classes mean switched off: no banner,
 * first position -1, ratio 0, lock screen inactive, and the mappers fall back to them.
 */
package com.zenvitec.lib.unit.domain.model

/**
 * A unit as its server describes it.
 */
data class BenefitUnit(
    val id: String,
    val type: UnitType,
    val benefitSettings: BenefitSettings,
    val lockScreenSettings: LockScreenSettings
)

enum class UnitType { FEED, POP, LOCKSCREEN, UNKNOWN }

/**
 * Banner placement in a feed: whether banners show, after how many items the first goes, and
 * how many items lie between the next ones.
 */
data class BenefitSettings(
    val isBannerActive: Boolean = false,
    val bannerFirstPosition: Int = -1,
    val bannerRatio: Int = 0
)

data class LockScreenSettings(val isActive: Boolean = false)
