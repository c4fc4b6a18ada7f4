/*
 * Produces ExternalAuthAccountIdRepositoryImpl objects, each built around an
 * ExternalAuthAccountIdDatasource. The factory stores only a provider. get pulls one datasource
 * from it per call and hands it to newInstance. Code that already holds a datasource can call
 * newInstance directly and skip the provider.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository;

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAccountIdDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalAuthAccountIdRepositoryImpl_Factory implements Factory<ExternalAuthAccountIdRepositoryImpl> {
    /**
     * Read on each get call, never in the constructor.
     */
    private final Provider<ExternalAuthAccountIdDatasource> datasourceProvider;

    public ExternalAuthAccountIdRepositoryImpl_Factory(Provider<ExternalAuthAccountIdDatasource> datasourceProvider) {
        this.datasourceProvider = datasourceProvider;
    }

    public static ExternalAuthAccountIdRepositoryImpl_Factory create(Provider<ExternalAuthAccountIdDatasource> datasourceProvider) {
        return new ExternalAuthAccountIdRepositoryImpl_Factory(datasourceProvider);
    }

    public static ExternalAuthAccountIdRepositoryImpl newInstance(ExternalAuthAccountIdDatasource datasource) {
        return new ExternalAuthAccountIdRepositoryImpl(datasource);
    }

    @Override
    public ExternalAuthAccountIdRepositoryImpl get() {
        return newInstance(datasourceProvider.get());
    }
}
