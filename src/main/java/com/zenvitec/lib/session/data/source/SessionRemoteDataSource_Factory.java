/*
 * Dagger factory that assembles SessionRemoteDataSource from five providers: the API service, the
 * I/O scheduler, both mappers and the params builder. Building this factory only stores the
 * providers. Every dependency is resolved inside get, which calls each provider once in
 * constructor order and passes the results to newInstance.
 */
package com.zenvitec.lib.session.data.source;

import com.zenvitec.lib.apiclient.feature.session.SessionServiceApi;
import com.zenvitec.lib.session.data.mapper.SessionMapper;
import com.zenvitec.lib.session.data.mapper.SessionRequestMapper;
import io.reactivex.Scheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SessionRemoteDataSource; a new data source on each get().
 */
public final class SessionRemoteDataSource_Factory implements Factory<SessionRemoteDataSource> {
    private final Provider<SessionServiceApi> apiProvider;
    /**
     * Must supply a background scheduler, since requestSession subscribes on it for the mapping
     * and the network call.
     */
    private final Provider<Scheduler> ioSchedulerProvider;
    /**
     * When SessionModule is bound, this provider and the next two yield new instances on every
     * get, because the module's methods construct them each time.
     */
    private final Provider<SessionMapper> sessionMapperProvider;
    private final Provider<SessionRequestMapper> sessionRequestMapperProvider;
    private final Provider<ParamsBuilder> paramsBuilderProvider;

    public SessionRemoteDataSource_Factory(Provider<SessionServiceApi> apiProvider, Provider<Scheduler> ioSchedulerProvider, Provider<SessionMapper> sessionMapperProvider, Provider<SessionRequestMapper> sessionRequestMapperProvider, Provider<ParamsBuilder> paramsBuilderProvider) {
        this.apiProvider = apiProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.sessionMapperProvider = sessionMapperProvider;
        this.sessionRequestMapperProvider = sessionRequestMapperProvider;
        this.paramsBuilderProvider = paramsBuilderProvider;
    }

    public static SessionRemoteDataSource_Factory create(Provider<SessionServiceApi> apiProvider, Provider<Scheduler> ioSchedulerProvider, Provider<SessionMapper> sessionMapperProvider, Provider<SessionRequestMapper> sessionRequestMapperProvider, Provider<ParamsBuilder> paramsBuilderProvider) {
        return new SessionRemoteDataSource_Factory(apiProvider, ioSchedulerProvider, sessionMapperProvider, sessionRequestMapperProvider, paramsBuilderProvider);
    }

    /**
     * Public so that callers with ready instances can build a data source without providers.
     */
    public static SessionRemoteDataSource newInstance(SessionServiceApi api, Scheduler ioScheduler, SessionMapper sessionMapper, SessionRequestMapper sessionRequestMapper, ParamsBuilder paramsBuilder) {
        return new SessionRemoteDataSource(api, ioScheduler, sessionMapper, sessionRequestMapper, paramsBuilder);
    }

    public SessionRemoteDataSource get() {
        // Five provider calls on every get; nothing is cached here.
        return newInstance(this.apiProvider.get(), this.ioSchedulerProvider.get(), this.sessionMapperProvider.get(), this.sessionRequestMapperProvider.get(), this.paramsBuilderProvider.get());
    }
}
