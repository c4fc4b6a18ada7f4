/*
 * Returns the ad click count synchronously from ExternalAuthAdClickCountRepository as a Long, the
 * value that IncrementExternalAuthAdClickCountUseCase raises.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAdClickCountRepository

class LoadExternalAuthAdClickCountUseCase(private val adClickCountRepository: ExternalAuthAdClickCountRepository) {
    fun execute(): Long {
        return adClickCountRepository.loadAdClickCount()
    }
}
