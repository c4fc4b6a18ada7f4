/*
 * Supplies FeedNavigator for Dagger through one shared, stateless factory, and each get() still
 * builds a new FeedNavigator.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.navigation;

import dagger.internal.Factory;

public final class FeedNavigator_Factory implements Factory<FeedNavigator> {
  @Override
  public FeedNavigator get() {
    return newInstance();
  }

  public static FeedNavigator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FeedNavigator newInstance() {
    return new FeedNavigator();
  }

  /**
   * Created on the first create() call, when this holder class is initialized.
   */
  private abstract static class InstanceHolder {
    private static final FeedNavigator_Factory INSTANCE = new FeedNavigator_Factory();
  }
}
