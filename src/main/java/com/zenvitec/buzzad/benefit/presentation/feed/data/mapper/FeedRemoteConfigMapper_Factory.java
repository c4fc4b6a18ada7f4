/*
 * Supplies FeedRemoteConfigMapper objects. The mapper needs no dependencies, so create() hands out
 * one shared, stateless factory held by InstanceHolder.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.mapper;

import dagger.internal.Factory;

public final class FeedRemoteConfigMapper_Factory implements Factory<FeedRemoteConfigMapper> {
  @Override
  public FeedRemoteConfigMapper get() {
    // A fresh mapper is constructed on every call; only the factory is shared.
    return newInstance();
  }

  public static FeedRemoteConfigMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FeedRemoteConfigMapper newInstance() {
    return new FeedRemoteConfigMapper();
  }

  // Holds the shared factory instance, created on first use.
  private abstract static class InstanceHolder {
    private static final FeedRemoteConfigMapper_Factory INSTANCE = new FeedRemoteConfigMapper_Factory();
  }
}
