/*
 * Supplies ExternalAuthAdClickCountLocalDatasource objects backed by a DataStore. create records
 * the DataStore provider. Each get resolves it and forwards the store to newInstance, so each call
 * returns a separate datasource object.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.local;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalAuthAdClickCountLocalDatasource_Factory implements Factory<ExternalAuthAdClickCountLocalDatasource> {
    private final Provider<DataStore> dataStoreProvider;

    public ExternalAuthAdClickCountLocalDatasource_Factory(Provider<DataStore> dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    public static ExternalAuthAdClickCountLocalDatasource_Factory create(Provider<DataStore> dataStoreProvider) {
        return new ExternalAuthAdClickCountLocalDatasource_Factory(dataStoreProvider);
    }

    public static ExternalAuthAdClickCountLocalDatasource newInstance(DataStore dataStore) {
        return new ExternalAuthAdClickCountLocalDatasource(dataStore);
    }

    @Override
    public ExternalAuthAdClickCountLocalDatasource get() {
        // The store is looked up per call rather than cached in this factory.
        return newInstance(dataStoreProvider.get());
    }
}
