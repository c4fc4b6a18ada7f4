/*
 * Builds SessionRepositoryImpl for Dagger from two providers. Each get pulls a cache and a remote
 * data source and constructs a new repository. Whether those sources are shared depends on what
 * the providers return.
 */
package com.zenvitec.lib.session.data.repository;

import com.zenvitec.lib.session.data.source.SessionCacheDataSource;
import com.zenvitec.lib.session.data.source.SessionRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SessionRepositoryImpl; a new repository on each get(), so sharing one needs scoping in the component.
 */
public final class SessionRepositoryImpl_Factory implements Factory<SessionRepositoryImpl> {
    /**
     * The providers are stored, not resolved, so building this factory creates no data sources.
     */
    private final Provider<SessionCacheDataSource> cacheDataSourceProvider;
    private final Provider<SessionRemoteDataSource> remoteDataSourceProvider;

    public SessionRepositoryImpl_Factory(Provider<SessionCacheDataSource> cacheDataSourceProvider, Provider<SessionRemoteDataSource> remoteDataSourceProvider) {
        this.cacheDataSourceProvider = cacheDataSourceProvider;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
    }

    public static SessionRepositoryImpl_Factory create(Provider<SessionCacheDataSource> cacheDataSourceProvider, Provider<SessionRemoteDataSource> remoteDataSourceProvider) {
        return new SessionRepositoryImpl_Factory(cacheDataSourceProvider, remoteDataSourceProvider);
    }

    /**
     * Calls the constructor directly with ready instances and bypasses the providers.
     */
    public static SessionRepositoryImpl newInstance(SessionCacheDataSource cacheDataSource, SessionRemoteDataSource remoteDataSource) {
        return new SessionRepositoryImpl(cacheDataSource, remoteDataSource);
    }

    public SessionRepositoryImpl get() {
        // The cache source is requested before the remote one, matching the constructor's
        // parameter order.
        return newInstance(this.cacheDataSourceProvider.get(), this.remoteDataSourceProvider.get());
    }
}
