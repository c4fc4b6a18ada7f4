/*
 * Supplies DailyRewardService instances built from a FeedConfig through FeedModule.Companion in
 * two ways. One is a Dagger Factory whose get reads the config from a provider on each call. The
 * other is the static provideDailyRewardService, which DaggerFeedComponent calls directly. Both go
 * through checkNotNullFromProvides, so a null from the module method becomes a
 * NullPointerException instead of a null service.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.di;

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation.DailyRewardService;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedModule_Companion_ProvideDailyRewardServiceFactory implements Factory {
  private final Provider<FeedConfig> configProvider;

  public FeedModule_Companion_ProvideDailyRewardServiceFactory(
      Provider<FeedConfig> configProvider) {
    this.configProvider = configProvider;
  }

  /**
   * Keeps no instance; each get reads the provider again and builds a new service.
   */
  @Override
  public DailyRewardService get() {
    return provideDailyRewardService(configProvider.get());
  }

  public static FeedModule_Companion_ProvideDailyRewardServiceFactory create(
      Provider<FeedConfig> configProvider) {
    return new FeedModule_Companion_ProvideDailyRewardServiceFactory(configProvider);
  }

  public static DailyRewardService provideDailyRewardService(FeedConfig config) {
    return (DailyRewardService) Preconditions.checkNotNullFromProvides(FeedModule.Companion.provideDailyRewardService(config));
  }
}
