/*
 * Supplies PopIntervalPolicy instances built from three dependencies: a DataStore, a
 * PopRemoteConfig and a PopConfig. Each get() resolves all three providers anew and passes them to
 * newInstance, which calls the constructor. The static create method wraps three providers without
 * resolving them.
 */
package com.zenvitec.buzzad.benefit.pop.policy;

import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.pop.PopConfig;
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PopIntervalPolicy_Factory implements Factory {
  private final Provider dataStoreProvider;

  private final Provider popRemoteConfigProvider;

  private final Provider popConfigProvider;

  public PopIntervalPolicy_Factory(Provider dataStoreProvider, Provider popRemoteConfigProvider,
      Provider popConfigProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.popRemoteConfigProvider = popRemoteConfigProvider;
    this.popConfigProvider = popConfigProvider;
  }

  /**
   * The three providers must be passed in this order, because get() casts each one to the type
   * expected in the same position.
   */
  public static PopIntervalPolicy_Factory create(Provider dataStoreProvider,
      Provider popRemoteConfigProvider, Provider popConfigProvider) {
    return new PopIntervalPolicy_Factory(dataStoreProvider, popRemoteConfigProvider, popConfigProvider);
  }

  public static PopIntervalPolicy newInstance(DataStore dataStore,
      PopRemoteConfig popRemoteConfig, PopConfig popConfig) {
    return new PopIntervalPolicy(dataStore, popRemoteConfig, popConfig);
  }

  @Override
  public PopIntervalPolicy get() {
    // Providers are resolved left to right, in the constructor's parameter order: data store,
    // remote config, then config.
    return newInstance((DataStore) dataStoreProvider.get(), (PopRemoteConfig) popRemoteConfigProvider.get(), (PopConfig) popConfigProvider.get());
  }
}
