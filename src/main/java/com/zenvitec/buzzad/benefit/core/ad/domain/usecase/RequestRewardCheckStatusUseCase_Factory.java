/*
 * Dagger factory for RequestRewardCheckStatusUseCase, which needs only a RewardRepository taken
 * from the provider passed to create or to the constructor.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RequestRewardCheckStatusUseCase_Factory implements Factory<RequestRewardCheckStatusUseCase> {
  private final Provider rewardRepositoryProvider;

  public RequestRewardCheckStatusUseCase_Factory(Provider rewardRepositoryProvider) {
    this.rewardRepositoryProvider = rewardRepositoryProvider;
  }

  @Override
  public RequestRewardCheckStatusUseCase get() {
    // No instance is kept: every get reads the provider anew and constructs another use case.
    return newInstance((com.zenvitec.buzzad.benefit.core.ad.domain.repository.RewardRepository) rewardRepositoryProvider.get());
  }

  public static RequestRewardCheckStatusUseCase_Factory create(Provider rewardRepositoryProvider) {
    return new RequestRewardCheckStatusUseCase_Factory(rewardRepositoryProvider);
  }

  /**
   * Builds directly from a repository already in hand, skipping the provider.
   */
  public static RequestRewardCheckStatusUseCase newInstance(com.zenvitec.buzzad.benefit.core.ad.domain.repository.RewardRepository rewardRepository) {
    return new RequestRewardCheckStatusUseCase(rewardRepository);
  }
}
