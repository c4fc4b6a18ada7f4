/*
 * Produces ResetExternalAuthSessionUseCase for Dagger from a session repository provider. Each get
 * asks the provider for a repository and returns a new use case around it; nothing is cached.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase;

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthSessionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetExternalAuthSessionUseCase_Factory implements Factory<ResetExternalAuthSessionUseCase> {
    private final Provider<ExternalAuthSessionRepository> sessionRepositoryProvider;

    public ResetExternalAuthSessionUseCase_Factory(Provider<ExternalAuthSessionRepository> sessionRepositoryProvider) {
        this.sessionRepositoryProvider = sessionRepositoryProvider;
    }

    public static ResetExternalAuthSessionUseCase_Factory create(Provider<ExternalAuthSessionRepository> sessionRepositoryProvider) {
        return new ResetExternalAuthSessionUseCase_Factory(sessionRepositoryProvider);
    }

    /**
     * Direct construction from a repository the caller holds; get delegates here after resolving
     * the provider.
     */
    public static ResetExternalAuthSessionUseCase newInstance(ExternalAuthSessionRepository sessionRepository) {
        return new ResetExternalAuthSessionUseCase(sessionRepository);
    }

    @Override
    public ResetExternalAuthSessionUseCase get() {
        return newInstance(sessionRepositoryProvider.get());
    }
}
