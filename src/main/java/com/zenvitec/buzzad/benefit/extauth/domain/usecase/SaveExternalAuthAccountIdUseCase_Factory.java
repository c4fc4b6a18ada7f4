/*
 * Feeds Dagger SaveExternalAuthAccountIdUseCase instances from an account id repository provider.
 * The repository is resolved lazily in get, and each get wraps it in a new use case rather than
 * reusing one.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase;

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountIdRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveExternalAuthAccountIdUseCase_Factory implements Factory<SaveExternalAuthAccountIdUseCase> {
    private final Provider<ExternalAuthAccountIdRepository> accountIdRepositoryProvider;

    public SaveExternalAuthAccountIdUseCase_Factory(Provider<ExternalAuthAccountIdRepository> accountIdRepositoryProvider) {
        this.accountIdRepositoryProvider = accountIdRepositoryProvider;
    }

    public static SaveExternalAuthAccountIdUseCase_Factory create(Provider<ExternalAuthAccountIdRepository> accountIdRepositoryProvider) {
        return new SaveExternalAuthAccountIdUseCase_Factory(accountIdRepositoryProvider);
    }

    /**
     * Builds from a repository that is already resolved, bypassing the provider; get calls it once
     * the provider has answered.
     */
    public static SaveExternalAuthAccountIdUseCase newInstance(ExternalAuthAccountIdRepository accountIdRepository) {
        return new SaveExternalAuthAccountIdUseCase(accountIdRepository);
    }

    @Override
    public SaveExternalAuthAccountIdUseCase get() {
        return newInstance(accountIdRepositoryProvider.get());
    }
}
