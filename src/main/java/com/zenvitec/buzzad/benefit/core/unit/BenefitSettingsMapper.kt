/*
 * Copies the three banner fields from the unit library's BenefitSettings into the SDK's own model,
 * field for field, so UnitManager returns only the SDK type.
 */
package com.zenvitec.buzzad.benefit.core.unit

import com.zenvitec.buzzad.benefit.core.unit.model.BenefitSettings
import com.zenvitec.lib.unit.domain.model.BenefitSettings as UnitBenefitSettings

class BenefitSettingsMapper {
    fun map(settings: UnitBenefitSettings) = BenefitSettings(
        isBannerActive = settings.isBannerActive,
        bannerFirstPosition = settings.bannerFirstPosition,
        bannerRatio = settings.bannerRatio,
    )
}
