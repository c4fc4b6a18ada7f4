/*
 * Builds ExternalAuthAccountIdLocalDatasource objects on top of a DataStore. The factory keeps a
 * DataStore provider. get resolves it and passes the store to newInstance, so each call creates a
 * new datasource.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.local;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalAuthAccountIdLocalDatasource_Factory implements Factory<ExternalAuthAccountIdLocalDatasource> {
    private final Provider<DataStore> dataStoreProvider;

    public ExternalAuthAccountIdLocalDatasource_Factory(Provider<DataStore> dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    public static ExternalAuthAccountIdLocalDatasource_Factory create(Provider<DataStore> dataStoreProvider) {
        return new ExternalAuthAccountIdLocalDatasource_Factory(dataStoreProvider);
    }

    public static ExternalAuthAccountIdLocalDatasource newInstance(DataStore dataStore) {
        return new ExternalAuthAccountIdLocalDatasource(dataStore);
    }

    @Override
    public ExternalAuthAccountIdLocalDatasource get() {
        // Whether datasources share one DataStore depends entirely on what the provider returns.
        return newInstance(dataStoreProvider.get());
    }
}
