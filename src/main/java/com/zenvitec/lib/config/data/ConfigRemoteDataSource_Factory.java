/*
 * A Dagger factory that assembles a ConfigRemoteDataSource from four provided dependencies: the
 * ConfigServiceApi client, an RxJava Scheduler, a ConfigRequest and a ConfigMapper. create only
 * stores the providers. get takes one value from each provider and hands them to newInstance,
 * which calls the constructor.
 */
package com.zenvitec.lib.config.data;

import com.zenvitec.config.api.ConfigServiceApi;
import com.zenvitec.lib.config.domain.model.ConfigRequest;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ConfigRemoteDataSource_Factory implements Factory<ConfigRemoteDataSource> {

    private final Provider<ConfigServiceApi> configServiceApiProvider;
    private final Provider<Scheduler> schedulerProvider;
    private final Provider<ConfigRequest> configRequestProvider;
    private final Provider<ConfigMapper> mapperProvider;

    public ConfigRemoteDataSource_Factory(Provider<ConfigServiceApi> configServiceApiProvider, Provider<Scheduler> schedulerProvider, Provider<ConfigRequest> configRequestProvider, Provider<ConfigMapper> mapperProvider) {
        this.configServiceApiProvider = configServiceApiProvider;
        this.schedulerProvider = schedulerProvider;
        this.configRequestProvider = configRequestProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public ConfigRemoteDataSource get() {
        // Queries the providers in constructor-argument order on every call, so each get yields a
        // new data source.
        return newInstance(configServiceApiProvider.get(), schedulerProvider.get(), configRequestProvider.get(), mapperProvider.get());
    }

    public static ConfigRemoteDataSource_Factory create(Provider<ConfigServiceApi> configServiceApiProvider, Provider<Scheduler> schedulerProvider, Provider<ConfigRequest> configRequestProvider, Provider<ConfigMapper> mapperProvider) {
        return new ConfigRemoteDataSource_Factory(configServiceApiProvider, schedulerProvider, configRequestProvider, mapperProvider);
    }

    /**
     * The argument order must match the ConfigRemoteDataSource constructor. Because this method is
     * static, a caller can build an instance directly from ready values without any providers.
     */
    public static ConfigRemoteDataSource newInstance(ConfigServiceApi configServiceApi, Scheduler scheduler, ConfigRequest configRequest, ConfigMapper mapper) {
        return new ConfigRemoteDataSource(configServiceApi, scheduler, configRequest, mapper);
    }
}
