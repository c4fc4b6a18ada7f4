/*
 * Wires SessionUseCase for Dagger from a repository provider and a scheduler provider. get
 * resolves both afresh and builds a new use case, and newInstance does the construction for both
 * paths.
 */
package com.zenvitec.lib.session.domain;

import io.reactivex.Scheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SessionUseCase; a new use case on each get().
 */
public final class SessionUseCase_Factory implements Factory<SessionUseCase> {
    /**
     * Any SessionRepository binding works, for instance SessionRepositoryImpl.
     */
    private final Provider<SessionRepository> repositoryProvider;
    /**
     * The bound Scheduler decides which thread receives session results, since SessionUseCase uses
     * it for observeOn.
     */
    private final Provider<Scheduler> observeOnSchedulerProvider;

    public SessionUseCase_Factory(Provider<SessionRepository> repositoryProvider, Provider<Scheduler> observeOnSchedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.observeOnSchedulerProvider = observeOnSchedulerProvider;
    }

    public static SessionUseCase_Factory create(Provider<SessionRepository> repositoryProvider, Provider<Scheduler> observeOnSchedulerProvider) {
        return new SessionUseCase_Factory(repositoryProvider, observeOnSchedulerProvider);
    }

    public static SessionUseCase newInstance(SessionRepository repository, Scheduler observeOnScheduler) {
        return new SessionUseCase(repository, observeOnScheduler);
    }

    public SessionUseCase get() {
        return newInstance(this.repositoryProvider.get(), this.observeOnSchedulerProvider.get());
    }
}
