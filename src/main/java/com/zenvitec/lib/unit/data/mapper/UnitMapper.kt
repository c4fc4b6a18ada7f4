/*
 * Builds the domain unit from a server response by handing each part to its own mapper. When the
 * response carries no id, the id the caller asked for is used, so a unit always has an id.
 */
package com.zenvitec.lib.unit.data.mapper

import com.zenvitec.lib.apiclient.feature.unit.UnitResponse
import com.zenvitec.lib.unit.domain.model.BenefitUnit

class UnitMapper(private val benefitSettingsMapper: BenefitSettingsMapper,
                 private val lockScreenSettingsMapper: LockScreenSettingsMapper,
                 private val unitTypeMapper: UnitTypeMapper) {
    fun transform(unitId: String, response: UnitResponse): BenefitUnit = BenefitUnit(
            id = response.id ?: unitId,
            type = unitTypeMapper.transform(response.type),
            benefitSettings = benefitSettingsMapper.transform(response.benefitSettings),
            lockScreenSettings = lockScreenSettingsMapper.transform(response.lockScreenSettings))
}
