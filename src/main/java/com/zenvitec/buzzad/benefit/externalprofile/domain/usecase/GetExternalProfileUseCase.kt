/*
 * Entry point for callers: execute forwards the unit ID to ExternalProfileRepository and returns
 * its Single unchanged, adding no logic of its own.
 */
package com.zenvitec.buzzad.benefit.externalprofile.domain.usecase

import com.zenvitec.buzzad.benefit.externalprofile.domain.model.ExternalProfile
import com.zenvitec.buzzad.benefit.externalprofile.domain.repository.ExternalProfileRepository

import io.reactivex.Single

class GetExternalProfileUseCase(private val repository: ExternalProfileRepository) {
    fun execute(unitId: String): Single<ExternalProfile> = repository.getExternalProfile(unitId)
}
