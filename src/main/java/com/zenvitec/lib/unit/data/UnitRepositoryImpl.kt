/*
 * Network-then-cache repository for units: fetchUnit maps the API answer and stores it before
 * emitting. getUnit reads only the memory cache, so it sees only units fetched earlier.
 */
package com.zenvitec.lib.unit.data

import com.zenvitec.lib.apiclient.feature.unit.UnitServiceApi
import com.zenvitec.lib.unit.data.mapper.ErrorTypeMapper
import com.zenvitec.lib.unit.data.mapper.UnitMapper
import com.zenvitec.lib.unit.domain.UnitRepository
import com.zenvitec.lib.unit.domain.model.BenefitUnit
import com.zenvitec.lib.unit.domain.model.UnitException
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * Fetches units on the I/O scheduler and keeps each in memory; failures come as UnitException.
 */
class UnitRepositoryImpl(private val api: UnitServiceApi,
                         private val localDataSource: UnitLocalDataSource,
                         private val ioScheduler: Scheduler,
                         private val unitMapper: UnitMapper,
                         private val errorTypeMapper: ErrorTypeMapper) : UnitRepository {

    override fun fetchUnit(unitId: String): Single<BenefitUnit> =
            api.getUnit(unitId)
                    .map { unitMapper.transform(unitId, it) }
                    .doOnSuccess { localDataSource.saveUnit(it) }
                    .onErrorResumeNext { error: Throwable ->
                        Single.error(error as? UnitException ?: UnitException(errorTypeMapper.transform(error), error))
                    }
                    .subscribeOn(ioScheduler)

    override fun getUnit(unitId: String): BenefitUnit? = localDataSource.getUnit(unitId)
}
