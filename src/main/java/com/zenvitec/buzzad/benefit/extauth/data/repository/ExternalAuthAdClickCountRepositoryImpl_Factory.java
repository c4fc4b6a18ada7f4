/*
 * Creates ExternalAuthAdClickCountRepositoryImpl objects for Dagger from an
 * ExternalAuthAdClickCountDatasource provider. The constructor and create only record the
 * provider. Each get resolves it and passes the datasource to newInstance, giving a new repository
 * per call.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository;

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAdClickCountDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalAuthAdClickCountRepositoryImpl_Factory implements Factory<ExternalAuthAdClickCountRepositoryImpl> {
    private final Provider<ExternalAuthAdClickCountDatasource> datasourceProvider;

    public ExternalAuthAdClickCountRepositoryImpl_Factory(Provider<ExternalAuthAdClickCountDatasource> datasourceProvider) {
        this.datasourceProvider = datasourceProvider;
    }

    public static ExternalAuthAdClickCountRepositoryImpl_Factory create(Provider<ExternalAuthAdClickCountDatasource> datasourceProvider) {
        return new ExternalAuthAdClickCountRepositoryImpl_Factory(datasourceProvider);
    }

    /**
     * Usable without the factory when a datasource is already at hand; it adds no checks beyond
     * the repository constructor.
     */
    public static ExternalAuthAdClickCountRepositoryImpl newInstance(ExternalAuthAdClickCountDatasource datasource) {
        return new ExternalAuthAdClickCountRepositoryImpl(datasource);
    }

    @Override
    public ExternalAuthAdClickCountRepositoryImpl get() {
        return newInstance(datasourceProvider.get());
    }
}
