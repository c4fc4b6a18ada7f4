/*
 * Supplies FeedEventTracker instances through FeedModule.Companion. They come either from get,
 * which reads the string from a provider, or from the static method DaggerFeedComponent calls with
 * its unit ID. Either way, checkNotNullFromProvides turns a null result from the module into a
 * NullPointerException.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.di;

import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedModule_Companion_ProvideFeedEventTrackerFactory implements Factory {
  private final Provider<String> stringProvider;

  public FeedModule_Companion_ProvideFeedEventTrackerFactory(Provider<String> stringProvider) {
    this.stringProvider = stringProvider;
  }

  /**
   * Caches nothing, so each get yields a new tracker from the provider's current string.
   */
  @Override
  public FeedEventTracker get() {
    return provideFeedEventTracker(stringProvider.get());
  }

  public static FeedModule_Companion_ProvideFeedEventTrackerFactory create(
      Provider<String> stringProvider) {
    return new FeedModule_Companion_ProvideFeedEventTrackerFactory(stringProvider);
  }

  public static FeedEventTracker provideFeedEventTracker(String string) {
    return (FeedEventTracker) Preconditions.checkNotNullFromProvides(FeedModule.Companion.provideFeedEventTracker(string));
  }
}
