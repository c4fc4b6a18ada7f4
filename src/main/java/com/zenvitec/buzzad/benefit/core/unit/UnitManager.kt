/*
 * Wraps the unit library's fetch and get use cases and maps each result to the SDK's
 * BenefitSettings through the mapper.
 */
package com.zenvitec.buzzad.benefit.core.unit

import com.zenvitec.buzzad.benefit.core.unit.model.BenefitSettings
import com.zenvitec.lib.unit.domain.FetchBenefitUnitUseCase
import com.zenvitec.lib.unit.domain.GetBenefitUnitUseCase
import io.reactivex.Single

/**
 * The settings of the SDK's units: fetched from the server, or read from the last fetch (the
 * defaults before any).
 */
class UnitManager(
    private val benefitSettingsMapper: BenefitSettingsMapper,
    private val fetchBenefitUnitUseCase: FetchBenefitUnitUseCase,
    private val getBenefitUnitUseCase: GetBenefitUnitUseCase,
) {
    /**
     * Errors from the fetch pass through; only success values are mapped.
     */
    fun fetchBenefitSettings(unitId: String): Single<BenefitSettings> =
        fetchBenefitUnitUseCase(unitId).map { benefitSettingsMapper.map(it.benefitSettings) }

    /**
     * Reads synchronously. When the use case has no unit, the defaults give isBannerActive false,
     * bannerFirstPosition -1 and bannerRatio 0.
     */
    fun getBenefitSettings(unitId: String): BenefitSettings =
        getBenefitUnitUseCase(unitId)?.let { benefitSettingsMapper.map(it.benefitSettings) } ?: BenefitSettings()
}
