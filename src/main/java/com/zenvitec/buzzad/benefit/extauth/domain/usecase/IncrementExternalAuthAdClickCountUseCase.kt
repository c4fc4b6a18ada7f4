/*
 * Increments the stored ad click count through ExternalAuthAdClickCountRepository, and
 * LoadExternalAuthAdClickCountUseCase reads the count through the same repository type.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAdClickCountRepository

class IncrementExternalAuthAdClickCountUseCase(private val adClickCountRepository: ExternalAuthAdClickCountRepository) {
    fun execute() {
        adClickCountRepository.incrementAdClickCount()
    }
}
