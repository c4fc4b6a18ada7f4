/*
 * Wraps the repository's fetch and moves only the delivery of its result to the given scheduler;
 * the repository decides where the fetch itself runs.
 */
package com.zenvitec.lib.unit.domain

import com.zenvitec.lib.unit.domain.model.BenefitUnit
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * Fetches a unit from the server, delivering on the given scheduler.
 */
class FetchBenefitUnitUseCase(private val repository: UnitRepository,
                              private val observeOnScheduler: Scheduler) {
    operator fun invoke(unitId: String): Single<BenefitUnit> =
            repository.fetchUnit(unitId).observeOn(observeOnScheduler)
}
