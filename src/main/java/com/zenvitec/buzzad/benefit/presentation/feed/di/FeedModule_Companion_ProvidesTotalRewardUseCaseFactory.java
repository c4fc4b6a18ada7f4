/*
 * Builds a TotalRewardUseCase for Dagger from a FeedConfig and a FeedItemLoaderManager. Each get()
 * fetches both from their providers and passes them to
 * FeedModule.Companion.providesTotalRewardUseCase. The result is null-checked before it is
 * returned.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.di;

import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedItemLoaderManager;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.TotalRewardUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedModule_Companion_ProvidesTotalRewardUseCaseFactory implements Factory<TotalRewardUseCase> {
  private final Provider<FeedConfig> configProvider;

  private final Provider<FeedItemLoaderManager> managerProvider;

  public FeedModule_Companion_ProvidesTotalRewardUseCaseFactory(Provider<FeedConfig> configProvider,
      Provider<FeedItemLoaderManager> managerProvider) {
    this.configProvider = configProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public TotalRewardUseCase get() {
    // Both providers are queried on every call, so whether the config and manager are shared or
    // fresh is decided by how those providers are scoped, not by this factory.
    return providesTotalRewardUseCase(configProvider.get(), managerProvider.get());
  }

  public static FeedModule_Companion_ProvidesTotalRewardUseCaseFactory create(
      Provider<FeedConfig> configProvider, Provider<FeedItemLoaderManager> managerProvider) {
    return new FeedModule_Companion_ProvidesTotalRewardUseCaseFactory(configProvider, managerProvider);
  }

  public static TotalRewardUseCase providesTotalRewardUseCase(FeedConfig config,
      FeedItemLoaderManager manager) {
    // A null from the module method raises an exception here instead of being injected.
    return Preconditions.checkNotNullFromProvides(FeedModule.Companion.providesTotalRewardUseCase(config, manager));
  }
}
