/*
 * Creates GetExternalAuthAccountUseCase for Dagger from an account repository provider. Nothing is
 * kept between calls, so each get returns a fresh use case.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase;

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetExternalAuthAccountUseCase_Factory implements Factory<GetExternalAuthAccountUseCase> {
    private final Provider<ExternalAuthAccountRepository> accountRepositoryProvider;

    public GetExternalAuthAccountUseCase_Factory(Provider<ExternalAuthAccountRepository> accountRepositoryProvider) {
        this.accountRepositoryProvider = accountRepositoryProvider;
    }

    public static GetExternalAuthAccountUseCase_Factory create(Provider<ExternalAuthAccountRepository> accountRepositoryProvider) {
        return new GetExternalAuthAccountUseCase_Factory(accountRepositoryProvider);
    }

    /**
     * Wraps a repository already in hand without going through a provider.
     */
    public static GetExternalAuthAccountUseCase newInstance(ExternalAuthAccountRepository accountRepository) {
        return new GetExternalAuthAccountUseCase(accountRepository);
    }

    @Override
    public GetExternalAuthAccountUseCase get() {
        // Asks the provider anew on every call, then builds through newInstance.
        return newInstance(accountRepositoryProvider.get());
    }
}
