/*
 * Reads the selected auth provider from ExternalAuthProviderRepository, which the save and reset
 * provider use cases also write through.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthProvider
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthProviderRepository

/**
 * 선택된 인증 제공자를 불러옵니다.
 */
internal class LoadExternalAuthCurrentProviderUseCase(private val providerRepository: ExternalAuthProviderRepository) {
    /**
     * Callers must handle null.
     */
    fun execute(): ExternalAuthProvider? {
        return providerRepository.loadCurrentAuthProvider()
    }
}
