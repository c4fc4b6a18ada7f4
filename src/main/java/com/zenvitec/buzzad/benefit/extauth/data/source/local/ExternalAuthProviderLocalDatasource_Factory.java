/*
 * Creates ExternalAuthProviderLocalDatasource objects, each given a DataStore. The provider is
 * stored at construction and consulted on every get, whose result goes straight to newInstance.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.local;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalAuthProviderLocalDatasource_Factory implements Factory<ExternalAuthProviderLocalDatasource> {
    private final Provider<DataStore> dataStoreProvider;

    public ExternalAuthProviderLocalDatasource_Factory(Provider<DataStore> dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    public static ExternalAuthProviderLocalDatasource_Factory create(Provider<DataStore> dataStoreProvider) {
        return new ExternalAuthProviderLocalDatasource_Factory(dataStoreProvider);
    }

    /**
     * Direct route for callers that already hold a DataStore.
     */
    public static ExternalAuthProviderLocalDatasource newInstance(DataStore dataStore) {
        return new ExternalAuthProviderLocalDatasource(dataStore);
    }

    @Override
    public ExternalAuthProviderLocalDatasource get() {
        return newInstance(dataStoreProvider.get());
    }
}
