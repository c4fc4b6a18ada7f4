/*
 * Clears the account id through ExternalAuthAccountIdRepository, the repository type that the load
 * and save account id use cases also use.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountIdRepository

/**
 * 외부 인증의 계정 id 를 제거합니다.
 */
class ResetExternalAuthAccountIdUseCase(
    private val accountIdRepository: ExternalAuthAccountIdRepository
) {
    fun execute() {
        accountIdRepository.resetAccountId()
    }
}
