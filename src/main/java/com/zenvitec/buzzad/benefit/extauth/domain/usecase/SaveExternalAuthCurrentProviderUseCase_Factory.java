/*
 * Lets Dagger obtain SaveExternalAuthCurrentProviderUseCase from a provider repository provider.
 * Only get touches the provider, and each call returns a new use case around the repository it
 * gets back.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase;

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthProviderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveExternalAuthCurrentProviderUseCase_Factory implements Factory<SaveExternalAuthCurrentProviderUseCase> {
    private final Provider<ExternalAuthProviderRepository> providerRepositoryProvider;

    public SaveExternalAuthCurrentProviderUseCase_Factory(Provider<ExternalAuthProviderRepository> providerRepositoryProvider) {
        this.providerRepositoryProvider = providerRepositoryProvider;
    }

    public static SaveExternalAuthCurrentProviderUseCase_Factory create(Provider<ExternalAuthProviderRepository> providerRepositoryProvider) {
        return new SaveExternalAuthCurrentProviderUseCase_Factory(providerRepositoryProvider);
    }

    /**
     * Wraps a repository the caller already holds, with no provider lookup. get reaches the same
     * constructor after resolving its provider.
     */
    public static SaveExternalAuthCurrentProviderUseCase newInstance(ExternalAuthProviderRepository providerRepository) {
        return new SaveExternalAuthCurrentProviderUseCase(providerRepository);
    }

    @Override
    public SaveExternalAuthCurrentProviderUseCase get() {
        return newInstance(providerRepositoryProvider.get());
    }
}
