/*
 * Supplies BuzzAdPopOptInManager instances: each get() fetches a DataStore from the held provider
 * and passes it to the constructor, while create and newInstance build the factory or the manager
 * directly.
 */
package com.zenvitec.buzzad.benefit.pop.optin;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuzzAdPopOptInManager_Factory implements Factory {
  private final Provider dataStoreProvider;

  public BuzzAdPopOptInManager_Factory(Provider dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  public static BuzzAdPopOptInManager_Factory create(Provider dataStoreProvider) {
    return new BuzzAdPopOptInManager_Factory(dataStoreProvider);
  }

  public static BuzzAdPopOptInManager newInstance(DataStore dataStore) {
    return new BuzzAdPopOptInManager(dataStore);
  }

  @Override
  public BuzzAdPopOptInManager get() {
    // The provider is asked again on every call, so whether managers share one DataStore depends
    // on that provider.
    return newInstance((DataStore) dataStoreProvider.get());
  }
}
