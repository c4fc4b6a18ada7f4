/*
 * Passes a session string to ExternalAuthSessionRepository.cacheSession, and
 * LoadExternalAuthSessionUseCase reads sessions through the same repository type.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthSessionRepository

class CacheExternalAuthSessionUseCase(private val sessionRepository: ExternalAuthSessionRepository) {
    fun execute(session: String) {
        sessionRepository.cacheSession(session)
    }
}
