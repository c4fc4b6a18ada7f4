/*
 * Saves the given auth provider as the current one through ExternalAuthProviderRepository, and
 * LoadExternalAuthCurrentProviderUseCase reads from the same repository type.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthProvider
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthProviderRepository

/**
 * 선택된 인증 제공자를 저장합니다.
 */
internal class SaveExternalAuthCurrentProviderUseCase(private val providerRepository: ExternalAuthProviderRepository) {
    fun execute(provider: ExternalAuthProvider) {
        providerRepository.saveCurrentAuthProvider(provider)
    }
}
