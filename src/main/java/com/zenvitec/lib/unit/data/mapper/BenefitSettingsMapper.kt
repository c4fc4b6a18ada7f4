/*
 * Turns the server's benefit settings into the domain model one field at a time, and each missing
 * field falls back to the matching field of a default BenefitSettings.
 */
package com.zenvitec.lib.unit.data.mapper

import com.zenvitec.lib.apiclient.feature.unit.BenefitSettingsResponse
import com.zenvitec.lib.unit.domain.model.BenefitSettings

/**
 * Missing settings or fields take BenefitSettings' defaults (no banners).
 */
class BenefitSettingsMapper {
    fun transform(response: BenefitSettingsResponse?): BenefitSettings {
        val default = BenefitSettings()
        if (response == null) return default
        // Each null field falls back on its own: a response with only bannerActive = true gives
        // (true, -1, 0).
        return BenefitSettings(
                isBannerActive = response.bannerActive ?: default.isBannerActive,
                bannerFirstPosition = response.bannerFirstPosition ?: default.bannerFirstPosition,
                bannerRatio = response.bannerRatio ?: default.bannerRatio)
    }
}
