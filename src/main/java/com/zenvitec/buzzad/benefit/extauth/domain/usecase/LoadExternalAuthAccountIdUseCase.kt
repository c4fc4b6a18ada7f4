/*
 * Reads the account id synchronously from ExternalAuthAccountIdRepository, which the save and
 * reset use cases also write through.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountIdRepository

/**
 * 외부 인증의 계정 id 를 불러옵니다.
 */
class LoadExternalAuthAccountIdUseCase(
    private val accountIdRepository: ExternalAuthAccountIdRepository
) {
    fun execute(): String {
        return accountIdRepository.loadAccountId()
    }
}
