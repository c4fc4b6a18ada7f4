/*
 * Creates ExternalAuthProviderRemoteDatasource objects from an ExternalAuthServiceApi provider.
 * create records the provider. get resolves it and calls newInstance, returning a new datasource
 * each time.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalAuthProviderRemoteDatasource_Factory implements Factory<ExternalAuthProviderRemoteDatasource> {
    private final Provider<ExternalAuthServiceApi> apiProvider;

    public ExternalAuthProviderRemoteDatasource_Factory(Provider<ExternalAuthServiceApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static ExternalAuthProviderRemoteDatasource_Factory create(Provider<ExternalAuthServiceApi> apiProvider) {
        return new ExternalAuthProviderRemoteDatasource_Factory(apiProvider);
    }

    public static ExternalAuthProviderRemoteDatasource newInstance(ExternalAuthServiceApi api) {
        return new ExternalAuthProviderRemoteDatasource(api);
    }

    @Override
    public ExternalAuthProviderRemoteDatasource get() {
        // Whether datasources share one API object is left to the provider.
        return newInstance(apiProvider.get());
    }
}
