/*
 * Supplies GetExternalAuthProvidersUseCase to Dagger from a provider repository provider.
 * Construction is deferred to get, which fetches the repository and builds a new use case each
 * time.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase;

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthProviderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetExternalAuthProvidersUseCase_Factory implements Factory<GetExternalAuthProvidersUseCase> {
    private final Provider<ExternalAuthProviderRepository> providerRepositoryProvider;

    public GetExternalAuthProvidersUseCase_Factory(Provider<ExternalAuthProviderRepository> providerRepositoryProvider) {
        this.providerRepositoryProvider = providerRepositoryProvider;
    }

    public static GetExternalAuthProvidersUseCase_Factory create(Provider<ExternalAuthProviderRepository> providerRepositoryProvider) {
        return new GetExternalAuthProvidersUseCase_Factory(providerRepositoryProvider);
    }

    /**
     * The static path for callers that already hold the repository; get builds through it as well.
     */
    public static GetExternalAuthProvidersUseCase newInstance(ExternalAuthProviderRepository providerRepository) {
        return new GetExternalAuthProvidersUseCase(providerRepository);
    }

    @Override
    public GetExternalAuthProvidersUseCase get() {
        // A new instance on every call; no instance is kept.
        return newInstance(providerRepositoryProvider.get());
    }
}
