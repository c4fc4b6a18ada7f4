/*
 * Gives Dagger LoadExternalAuthSessionUseCase instances built from a session repository provider.
 * get pulls the repository at call time and wraps it, so repeated gets return separate use cases.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase;

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthSessionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadExternalAuthSessionUseCase_Factory implements Factory<LoadExternalAuthSessionUseCase> {
    private final Provider<ExternalAuthSessionRepository> sessionRepositoryProvider;

    public LoadExternalAuthSessionUseCase_Factory(Provider<ExternalAuthSessionRepository> sessionRepositoryProvider) {
        this.sessionRepositoryProvider = sessionRepositoryProvider;
    }

    public static LoadExternalAuthSessionUseCase_Factory create(Provider<ExternalAuthSessionRepository> sessionRepositoryProvider) {
        return new LoadExternalAuthSessionUseCase_Factory(sessionRepositoryProvider);
    }

    /**
     * Builds from a given repository with no provider involved; get uses the same path.
     */
    public static LoadExternalAuthSessionUseCase newInstance(ExternalAuthSessionRepository sessionRepository) {
        return new LoadExternalAuthSessionUseCase(sessionRepository);
    }

    @Override
    public LoadExternalAuthSessionUseCase get() {
        return newInstance(sessionRepositoryProvider.get());
    }
}
