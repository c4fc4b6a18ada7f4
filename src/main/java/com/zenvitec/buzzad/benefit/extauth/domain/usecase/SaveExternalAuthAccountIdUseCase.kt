/*
 * Saves the given account id through ExternalAuthAccountIdRepository, and the load and reset
 * account id use cases use the same repository type.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountIdRepository

/**
 * 외부 인증의 계정 id 를 저장합니다.
 */
class SaveExternalAuthAccountIdUseCase(
    private val accountIdRepository: ExternalAuthAccountIdRepository
) {
    fun execute(accountId: String) {
        accountIdRepository.saveAccountId(accountId)
    }
}
