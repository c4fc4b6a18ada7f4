/*
 * Makes CacheExternalAuthSessionUseCase instances for Dagger from a session repository provider.
 * The provider is consulted inside get, so every get yields a new use case around whatever
 * repository the provider hands out at that moment.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase;

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthSessionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheExternalAuthSessionUseCase_Factory implements Factory<CacheExternalAuthSessionUseCase> {
    private final Provider<ExternalAuthSessionRepository> sessionRepositoryProvider;

    public CacheExternalAuthSessionUseCase_Factory(Provider<ExternalAuthSessionRepository> sessionRepositoryProvider) {
        this.sessionRepositoryProvider = sessionRepositoryProvider;
    }

    public static CacheExternalAuthSessionUseCase_Factory create(Provider<ExternalAuthSessionRepository> sessionRepositoryProvider) {
        return new CacheExternalAuthSessionUseCase_Factory(sessionRepositoryProvider);
    }

    /**
     * Skips the provider and wraps a repository the caller already has; get ends here too.
     */
    public static CacheExternalAuthSessionUseCase newInstance(ExternalAuthSessionRepository sessionRepository) {
        return new CacheExternalAuthSessionUseCase(sessionRepository);
    }

    @Override
    public CacheExternalAuthSessionUseCase get() {
        return newInstance(sessionRepositoryProvider.get());
    }
}
