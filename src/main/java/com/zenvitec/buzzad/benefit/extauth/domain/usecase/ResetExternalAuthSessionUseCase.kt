/*
 * Clears the cached session; it runs on a 401, before a new login and on logout.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthSessionRepository

class ResetExternalAuthSessionUseCase(private val sessionRepository: ExternalAuthSessionRepository) {
    fun execute() {
        sessionRepository.resetSession()
    }
}
