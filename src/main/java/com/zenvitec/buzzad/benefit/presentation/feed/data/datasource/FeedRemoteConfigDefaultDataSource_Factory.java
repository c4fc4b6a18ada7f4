/*
 * Supplies FeedRemoteConfigDefaultDataSource objects, which take no dependencies. The factory
 * therefore keeps no state, and one shared factory object serves every caller of create().
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource;

import dagger.internal.Factory;

public final class FeedRemoteConfigDefaultDataSource_Factory implements Factory<FeedRemoteConfigDefaultDataSource> {
  @Override
  public FeedRemoteConfigDefaultDataSource get() {
    // Each call still builds a new data source; only the factory itself is shared.
    return newInstance();
  }

  public static FeedRemoteConfigDefaultDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FeedRemoteConfigDefaultDataSource newInstance() {
    return new FeedRemoteConfigDefaultDataSource();
  }

  // Holds the shared factory instance, created on first use.
  private abstract static class InstanceHolder {
    private static final FeedRemoteConfigDefaultDataSource_Factory INSTANCE = new FeedRemoteConfigDefaultDataSource_Factory();
  }
}
