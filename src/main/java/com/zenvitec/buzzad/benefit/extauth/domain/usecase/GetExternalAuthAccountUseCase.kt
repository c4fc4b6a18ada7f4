/*
 * Loads the external auth account as a Single from ExternalAuthAccountRepository without
 * transforming it.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthAccount
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountRepository
import io.reactivex.Single

/**
 * 외부 인증의 계정 정보를 불러옵니다.
 */
class GetExternalAuthAccountUseCase(private val accountRepository: ExternalAuthAccountRepository) {
    fun execute(): Single<ExternalAuthAccount> {
        // Errors from the repository reach the subscriber unchanged.
        return accountRepository.getAccount()
    }
}
