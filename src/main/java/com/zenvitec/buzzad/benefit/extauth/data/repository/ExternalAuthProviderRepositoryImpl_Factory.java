/*
 * Builds ExternalAuthProviderRepositoryImpl objects from two providers of the same
 * ExternalAuthProviderDatasource type. create and the constructor store both providers. get
 * resolves them and passes the two datasources, in order, to newInstance, which forwards them
 * unchanged to the repository constructor.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository;

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthProviderDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalAuthProviderRepositoryImpl_Factory implements Factory<ExternalAuthProviderRepositoryImpl> {
    /**
     * Feeds the repository constructor's first datasource argument.
     */
    private final Provider<ExternalAuthProviderDatasource> firstDatasourceProvider;
    /**
     * Feeds the second argument. Because both fields share one type, the compiler cannot catch the
     * two being swapped.
     */
    private final Provider<ExternalAuthProviderDatasource> secondDatasourceProvider;

    public ExternalAuthProviderRepositoryImpl_Factory(Provider<ExternalAuthProviderDatasource> firstDatasourceProvider,
                                                      Provider<ExternalAuthProviderDatasource> secondDatasourceProvider) {
        this.firstDatasourceProvider = firstDatasourceProvider;
        this.secondDatasourceProvider = secondDatasourceProvider;
    }

    public static ExternalAuthProviderRepositoryImpl_Factory create(Provider<ExternalAuthProviderDatasource> firstDatasourceProvider,
                                                                    Provider<ExternalAuthProviderDatasource> secondDatasourceProvider) {
        return new ExternalAuthProviderRepositoryImpl_Factory(firstDatasourceProvider, secondDatasourceProvider);
    }

    public static ExternalAuthProviderRepositoryImpl newInstance(ExternalAuthProviderDatasource firstDatasource,
                                                                ExternalAuthProviderDatasource secondDatasource) {
        return new ExternalAuthProviderRepositoryImpl(firstDatasource, secondDatasource);
    }

    @Override
    public ExternalAuthProviderRepositoryImpl get() {
        // First is resolved before second and keeps its position. Reversing these arguments would
        // still compile but would exchange the roles of the two datasources inside the repository.
        return newInstance(firstDatasourceProvider.get(), secondDatasourceProvider.get());
    }
}
