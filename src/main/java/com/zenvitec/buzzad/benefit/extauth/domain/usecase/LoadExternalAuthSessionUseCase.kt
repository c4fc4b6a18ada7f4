/*
 * Reads the cached session from ExternalAuthSessionRepository, and the result is nullable, so
 * callers must handle a missing session.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthSessionRepository

class LoadExternalAuthSessionUseCase(private val sessionRepository: ExternalAuthSessionRepository) {
    fun execute(): String? {
        return sessionRepository.loadSession()
    }
}
