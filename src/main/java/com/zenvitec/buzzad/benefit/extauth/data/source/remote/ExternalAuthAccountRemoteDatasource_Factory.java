/*
 * Supplies ExternalAuthAccountRemoteDatasource objects backed by an ExternalAuthServiceApi. The
 * factory holds the API provider and resolves it on every get. It then constructs the datasource
 * through newInstance.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalAuthAccountRemoteDatasource_Factory implements Factory<ExternalAuthAccountRemoteDatasource> {
    private final Provider<ExternalAuthServiceApi> apiProvider;

    public ExternalAuthAccountRemoteDatasource_Factory(Provider<ExternalAuthServiceApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static ExternalAuthAccountRemoteDatasource_Factory create(Provider<ExternalAuthServiceApi> apiProvider) {
        return new ExternalAuthAccountRemoteDatasource_Factory(apiProvider);
    }

    public static ExternalAuthAccountRemoteDatasource newInstance(ExternalAuthServiceApi api) {
        return new ExternalAuthAccountRemoteDatasource(api);
    }

    @Override
    public ExternalAuthAccountRemoteDatasource get() {
        // A separate provider lookup happens for each datasource created.
        return newInstance(apiProvider.get());
    }
}
