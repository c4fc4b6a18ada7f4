package com.zenvitec.buzzad.benefit.core.unit.model

/**
 * Banner placement in a feed unit: whether banners show, the position of the first one, and the
 * number of items between the next ones. The defaults show none.
 */
data class BenefitSettings(
    val isBannerActive: Boolean = false,
    val bannerFirstPosition: Int = -1,
    val bannerRatio: Int = 0,
)
