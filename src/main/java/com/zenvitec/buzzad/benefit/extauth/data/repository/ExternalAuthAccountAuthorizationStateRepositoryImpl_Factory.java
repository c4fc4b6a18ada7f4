/*
 * Builds ExternalAuthAccountAuthorizationStateRepositoryImpl objects for Dagger from a datasource
 * provider. create wraps the provider in a new factory. Each get asks that provider for a
 * datasource and passes it to newInstance. So every call yields a new repository, while how long
 * the datasource lives is up to the provider.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository;

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAccountAuthorizationStateDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalAuthAccountAuthorizationStateRepositoryImpl_Factory implements Factory<ExternalAuthAccountAuthorizationStateRepositoryImpl> {
    /**
     * Kept as a provider and read only inside get, so building the factory does not need a
     * datasource yet.
     */
    private final Provider<ExternalAuthAccountAuthorizationStateDatasource> datasourceProvider;

    public ExternalAuthAccountAuthorizationStateRepositoryImpl_Factory(Provider<ExternalAuthAccountAuthorizationStateDatasource> datasourceProvider) {
        this.datasourceProvider = datasourceProvider;
    }

    public static ExternalAuthAccountAuthorizationStateRepositoryImpl_Factory create(Provider<ExternalAuthAccountAuthorizationStateDatasource> datasourceProvider) {
        return new ExternalAuthAccountAuthorizationStateRepositoryImpl_Factory(datasourceProvider);
    }

    public static ExternalAuthAccountAuthorizationStateRepositoryImpl newInstance(ExternalAuthAccountAuthorizationStateDatasource datasource) {
        return new ExternalAuthAccountAuthorizationStateRepositoryImpl(datasource);
    }

    @Override
    public ExternalAuthAccountAuthorizationStateRepositoryImpl get() {
        // A fresh provider lookup per call means two repositories share a datasource only if the
        // provider returns the same one.
        return newInstance(datasourceProvider.get());
    }
}
