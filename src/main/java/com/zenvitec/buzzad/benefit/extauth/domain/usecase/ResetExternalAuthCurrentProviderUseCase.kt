/*
 * Resets the selected auth provider through ExternalAuthProviderRepository, and the class is
 * internal, so it can be used only within its module.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthProviderRepository

/**
 * 선택된 인증 제공자를 리셋합니다.
 */
internal class ResetExternalAuthCurrentProviderUseCase(private val providerRepository: ExternalAuthProviderRepository) {
    fun execute() {
        providerRepository.resetCurrentAuthProvider()
    }
}
