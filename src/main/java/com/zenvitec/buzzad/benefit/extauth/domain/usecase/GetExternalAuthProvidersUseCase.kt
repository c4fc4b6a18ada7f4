/*
 * Forwards the provider lookup to the repository unchanged.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthProvider
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthProviderRepository
import io.reactivex.Single

/**
 * Lists the providers the user can log in with; returnUrl is where the provider's login page sends
 * the user back (the comeback deeplink).
 */
internal class GetExternalAuthProvidersUseCase(private val providerRepository: ExternalAuthProviderRepository) {
    fun execute(returnUrl: String): Single<List<ExternalAuthProvider>> {
        // Nothing subscribes here. The caller picks the threads, and a failed lookup reaches it as
        // the Single's error.
        return providerRepository.getAuthProviders(returnUrl)
    }
}
