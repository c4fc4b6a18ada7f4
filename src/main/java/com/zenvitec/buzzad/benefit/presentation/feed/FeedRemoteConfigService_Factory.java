/*
 * Dagger factory that builds a FeedRemoteConfigService from a context, a string and a
 * FeedRemoteConfigUseCase, reading all three providers afresh on each get call.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import android.content.Context;

import com.zenvitec.buzzad.benefit.presentation.feed.domain.FeedRemoteConfigUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedRemoteConfigService_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider stringProvider;

  private final Provider feedRemoteConfigUseCaseProvider;

  /**
   * Keeps the three providers; nothing is built until get is called.
   */
  public FeedRemoteConfigService_Factory(Provider contextProvider, Provider stringProvider,
      Provider feedRemoteConfigUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.stringProvider = stringProvider;
    this.feedRemoteConfigUseCaseProvider = feedRemoteConfigUseCaseProvider;
  }

  public static FeedRemoteConfigService_Factory create(Provider contextProvider,
      Provider stringProvider, Provider feedRemoteConfigUseCaseProvider) {
    return new FeedRemoteConfigService_Factory(contextProvider, stringProvider, feedRemoteConfigUseCaseProvider);
  }

  /**
   * The string argument is passed to the service as its unitId.
   */
  public static FeedRemoteConfigService newInstance(Context context, String unitId,
      FeedRemoteConfigUseCase feedRemoteConfigUseCase) {
    return new FeedRemoteConfigService(context, unitId, feedRemoteConfigUseCase);
  }

  @Override
  public FeedRemoteConfigService get() {
    // Providers are read in constructor order: context, then string, then use case. A provider of
    // the wrong type fails at its cast.
    return newInstance((Context) contextProvider.get(), (String) stringProvider.get(), (FeedRemoteConfigUseCase) feedRemoteConfigUseCaseProvider.get());
  }
}
