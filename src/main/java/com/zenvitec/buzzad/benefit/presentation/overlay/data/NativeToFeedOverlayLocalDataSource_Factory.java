/*
 * Builds the overlay local data source around a DataStore that is pulled from a provider at
 * request time.
 */
package com.zenvitec.buzzad.benefit.presentation.overlay.data;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NativeToFeedOverlayLocalDataSource_Factory implements Factory<NativeToFeedOverlayLocalDataSource> {
  private final Provider<DataStore> storeProvider;

  public NativeToFeedOverlayLocalDataSource_Factory(Provider<DataStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public NativeToFeedOverlayLocalDataSource get() {
    // The provider is queried on every get(), so each call builds a new data source; whether the
    // DataStore is shared depends on the provider's scope.
    return newInstance(storeProvider.get());
  }

  public static NativeToFeedOverlayLocalDataSource_Factory create(
      Provider<DataStore> storeProvider) {
    return new NativeToFeedOverlayLocalDataSource_Factory(storeProvider);
  }

  /**
   * Lets a caller that already holds a DataStore construct the source directly, without any
   * provider.
   */
  public static NativeToFeedOverlayLocalDataSource newInstance(DataStore store) {
    return new NativeToFeedOverlayLocalDataSource(store);
  }
}
