/*
 * Holds providers for the preference cache and the I/O scheduler and combines their current values
 * into a SessionCacheDataSource when asked. The static newInstance is the only construction path,
 * used both by get and by code that holds ready instances.
 */
package com.zenvitec.lib.session.data.source;

import com.zenvitec.lib.session.data.cache.SessionSharedPreferenceCache;
import io.reactivex.Scheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SessionCacheDataSource; a new data source on each get().
 */
public final class SessionCacheDataSource_Factory implements Factory<SessionCacheDataSource> {
    private final Provider<SessionSharedPreferenceCache> cacheProvider;
    /**
     * This is the scheduler that saveSession subscribes on, so the binding decides which thread
     * performs preference writes.
     */
    private final Provider<Scheduler> ioSchedulerProvider;

    public SessionCacheDataSource_Factory(Provider<SessionSharedPreferenceCache> cacheProvider, Provider<Scheduler> ioSchedulerProvider) {
        this.cacheProvider = cacheProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
    }

    public static SessionCacheDataSource_Factory create(Provider<SessionSharedPreferenceCache> cacheProvider, Provider<Scheduler> ioSchedulerProvider) {
        return new SessionCacheDataSource_Factory(cacheProvider, ioSchedulerProvider);
    }

    public static SessionCacheDataSource newInstance(SessionSharedPreferenceCache cache, Scheduler ioScheduler) {
        return new SessionCacheDataSource(cache, ioScheduler);
    }

    public SessionCacheDataSource get() {
        return newInstance(this.cacheProvider.get(), this.ioSchedulerProvider.get());
    }
}
