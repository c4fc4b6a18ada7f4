/*
 * Supplies FeedRemoteConfigCacheDataSource objects to Dagger, each built around a DataStore taken
 * from the stored provider when get() runs. newInstance holds the constructor call that get() and
 * any direct caller share.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedRemoteConfigCacheDataSource_Factory implements Factory<FeedRemoteConfigCacheDataSource> {
  private final Provider<DataStore> storeProvider;

  public FeedRemoteConfigCacheDataSource_Factory(Provider<DataStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public FeedRemoteConfigCacheDataSource get() {
    // A new data source is built on every call, and nothing is kept in this factory.
    return newInstance(storeProvider.get());
  }

  public static FeedRemoteConfigCacheDataSource_Factory create(Provider<DataStore> storeProvider) {
    return new FeedRemoteConfigCacheDataSource_Factory(storeProvider);
  }

  public static FeedRemoteConfigCacheDataSource newInstance(DataStore store) {
    return new FeedRemoteConfigCacheDataSource(store);
  }
}
