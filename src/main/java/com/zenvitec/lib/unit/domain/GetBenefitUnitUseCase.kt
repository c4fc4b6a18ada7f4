/*
 * A synchronous read, passed straight through to the repository's getUnit.
 */
package com.zenvitec.lib.unit.domain

import com.zenvitec.lib.unit.domain.model.BenefitUnit

/**
 * The unit fetched last, without asking the server; null before the first fetch.
 */
class GetBenefitUnitUseCase(private val repository: UnitRepository) {
    operator fun invoke(unitId: String): BenefitUnit? = repository.getUnit(unitId)
}
