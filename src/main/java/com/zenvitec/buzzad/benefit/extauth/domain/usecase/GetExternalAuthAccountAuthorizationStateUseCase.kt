/*
 * Gets the account's authorization state for one auth provider key as a Single, by delegating to
 * the authorization state repository.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.model.AccountAuthorizationState
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountAuthorizationStateRepository
import io.reactivex.Single

class GetExternalAuthAccountAuthorizationStateUseCase(private val authorizationStateRepository: ExternalAuthAccountAuthorizationStateRepository) {
    fun execute(authProviderKey: String): Single<AccountAuthorizationState> {
        // No retry or fallback happens here.
        return authorizationStateRepository.getAccountAuthorizationState(authProviderKey)
    }
}
