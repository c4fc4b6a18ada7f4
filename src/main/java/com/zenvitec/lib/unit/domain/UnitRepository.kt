/*
 * Contract between the use cases and the data layer: an asynchronous fetch that asks the server,
 * and a synchronous read of what it kept.
 */
package com.zenvitec.lib.unit.domain

import com.zenvitec.lib.unit.domain.model.BenefitUnit
import io.reactivex.Single

interface UnitRepository {
    /** Asks the server and keeps the answer. */
    fun fetchUnit(unitId: String): Single<BenefitUnit>

    /** The unit last fetched, if any. */
    fun getUnit(unitId: String): BenefitUnit?
}
