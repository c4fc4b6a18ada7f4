/*
 * Creates FeedPromotionViewModel instances for Dagger from a FeedConfig, an AuthManager and a
 * BaseRewardUseCase. get() resolves the three providers and passes their values to newInstance,
 * which calls the view model constructor. The factory keeps only the providers, so each get()
 * returns a new view model.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.entrypoint;

import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedPromotionViewModel_Factory implements Factory<FeedPromotionViewModel> {
  private final Provider<FeedConfig> configProvider;

  private final Provider<AuthManager> authManagerProvider;

  /**
   * Typed as BaseRewardUseCase, so the view model receives whatever binding the graph supplies for
   * that type.
   */
  private final Provider<BaseRewardUseCase> rewardUseCaseProvider;

  public FeedPromotionViewModel_Factory(Provider<FeedConfig> configProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<BaseRewardUseCase> rewardUseCaseProvider) {
    this.configProvider = configProvider;
    this.authManagerProvider = authManagerProvider;
    this.rewardUseCaseProvider = rewardUseCaseProvider;
  }

  @Override
  public FeedPromotionViewModel get() {
    // All three providers are resolved, in declaration order, before the constructor runs.
    return newInstance(configProvider.get(), authManagerProvider.get(), rewardUseCaseProvider.get());
  }

  public static FeedPromotionViewModel_Factory create(Provider<FeedConfig> configProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<BaseRewardUseCase> rewardUseCaseProvider) {
    return new FeedPromotionViewModel_Factory(configProvider, authManagerProvider, rewardUseCaseProvider);
  }

  public static FeedPromotionViewModel newInstance(FeedConfig config, AuthManager authManager,
      BaseRewardUseCase rewardUseCase) {
    return new FeedPromotionViewModel(config, authManager, rewardUseCase);
  }
}
