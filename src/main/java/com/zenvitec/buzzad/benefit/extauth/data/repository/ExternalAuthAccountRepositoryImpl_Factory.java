/*
 * Supplies ExternalAuthAccountRepositoryImpl objects to Dagger. create stores the given datasource
 * provider in a new factory. Each get then resolves the provider and forwards the datasource to
 * newInstance, which constructs the repository.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository;

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAccountDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalAuthAccountRepositoryImpl_Factory implements Factory<ExternalAuthAccountRepositoryImpl> {
    private final Provider<ExternalAuthAccountDatasource> datasourceProvider;

    public ExternalAuthAccountRepositoryImpl_Factory(Provider<ExternalAuthAccountDatasource> datasourceProvider) {
        this.datasourceProvider = datasourceProvider;
    }

    public static ExternalAuthAccountRepositoryImpl_Factory create(Provider<ExternalAuthAccountDatasource> datasourceProvider) {
        return new ExternalAuthAccountRepositoryImpl_Factory(datasourceProvider);
    }

    public static ExternalAuthAccountRepositoryImpl newInstance(ExternalAuthAccountDatasource datasource) {
        return new ExternalAuthAccountRepositoryImpl(datasource);
    }

    @Override
    public ExternalAuthAccountRepositoryImpl get() {
        // The provider is resolved here rather than at construction, so each repository receives
        // whatever datasource the provider returns at call time.
        return newInstance(datasourceProvider.get());
    }
}
