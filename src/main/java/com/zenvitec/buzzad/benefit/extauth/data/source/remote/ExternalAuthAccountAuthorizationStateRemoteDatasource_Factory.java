/*
 * Builds ExternalAuthAccountAuthorizationStateRemoteDatasource objects on an
 * ExternalAuthServiceApi, a type from this same package. create stores the API provider. Each get
 * resolves the provider and passes the API to newInstance, giving a fresh datasource per call.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalAuthAccountAuthorizationStateRemoteDatasource_Factory implements Factory<ExternalAuthAccountAuthorizationStateRemoteDatasource> {
    private final Provider<ExternalAuthServiceApi> apiProvider;

    public ExternalAuthAccountAuthorizationStateRemoteDatasource_Factory(Provider<ExternalAuthServiceApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static ExternalAuthAccountAuthorizationStateRemoteDatasource_Factory create(Provider<ExternalAuthServiceApi> apiProvider) {
        return new ExternalAuthAccountAuthorizationStateRemoteDatasource_Factory(apiProvider);
    }

    public static ExternalAuthAccountAuthorizationStateRemoteDatasource newInstance(ExternalAuthServiceApi api) {
        return new ExternalAuthAccountAuthorizationStateRemoteDatasource(api);
    }

    @Override
    public ExternalAuthAccountAuthorizationStateRemoteDatasource get() {
        // The API is obtained lazily here, so constructing the factory does not require it.
        return newInstance(apiProvider.get());
    }
}
