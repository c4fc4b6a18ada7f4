/*
 * Dagger factory for VersionContext: each get() pulls a DataStore from the provider and builds a
 * new VersionContext, while newInstance builds one from a DataStore passed in directly.
 */
package com.zenvitec.buzzad.benefit.core;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VersionContext_Factory implements Factory<VersionContext> {
  private final Provider dataStoreProvider;

  public VersionContext_Factory(Provider dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public VersionContext get() {
    // The provider is untyped, so this cast is where a binding of the wrong type fails, with
    // ClassCastException.
    return newInstance((com.zenvitec.buzzad.benefit.core.io.DataStore) dataStoreProvider.get());
  }

  public static VersionContext_Factory create(Provider dataStoreProvider) {
    return new VersionContext_Factory(dataStoreProvider);
  }

  public static VersionContext newInstance(com.zenvitec.buzzad.benefit.core.io.DataStore dataStore) {
    return new VersionContext(dataStore);
  }
}
