/*
 * Produces ExternalAuthSessionRepositoryImpl objects for Dagger. The factory holds an
 * ExternalAuthSessionDatasource provider. get resolves it once per call and hands the result to
 * newInstance, so each call returns a distinct repository.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository;

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthSessionDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalAuthSessionRepositoryImpl_Factory implements Factory<ExternalAuthSessionRepositoryImpl> {
    private final Provider<ExternalAuthSessionDatasource> datasourceProvider;

    public ExternalAuthSessionRepositoryImpl_Factory(Provider<ExternalAuthSessionDatasource> datasourceProvider) {
        this.datasourceProvider = datasourceProvider;
    }

    public static ExternalAuthSessionRepositoryImpl_Factory create(Provider<ExternalAuthSessionDatasource> datasourceProvider) {
        return new ExternalAuthSessionRepositoryImpl_Factory(datasourceProvider);
    }

    public static ExternalAuthSessionRepositoryImpl newInstance(ExternalAuthSessionDatasource datasource) {
        return new ExternalAuthSessionRepositoryImpl(datasource);
    }

    @Override
    public ExternalAuthSessionRepositoryImpl get() {
        // Resolving the provider here defers any datasource creation until a repository is
        // actually requested.
        return newInstance(datasourceProvider.get());
    }
}
