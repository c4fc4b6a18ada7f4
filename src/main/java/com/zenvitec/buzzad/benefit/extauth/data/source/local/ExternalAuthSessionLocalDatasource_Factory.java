/*
 * Produces ExternalAuthSessionLocalDatasource objects around a DataStore. The factory only stores
 * the DataStore provider. get resolves it per call and constructs a new datasource through
 * newInstance.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.local;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalAuthSessionLocalDatasource_Factory implements Factory<ExternalAuthSessionLocalDatasource> {
    private final Provider<DataStore> dataStoreProvider;

    public ExternalAuthSessionLocalDatasource_Factory(Provider<DataStore> dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    public static ExternalAuthSessionLocalDatasource_Factory create(Provider<DataStore> dataStoreProvider) {
        return new ExternalAuthSessionLocalDatasource_Factory(dataStoreProvider);
    }

    public static ExternalAuthSessionLocalDatasource newInstance(DataStore dataStore) {
        return new ExternalAuthSessionLocalDatasource(dataStore);
    }

    @Override
    public ExternalAuthSessionLocalDatasource get() {
        // No instance is cached here, so each get call returns a new datasource.
        return newInstance(dataStoreProvider.get());
    }
}
