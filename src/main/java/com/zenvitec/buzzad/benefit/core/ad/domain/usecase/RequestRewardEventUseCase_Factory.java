/*
 * Dagger factory that turns a RewardRepository provider into RequestRewardEventUseCase instances.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RequestRewardEventUseCase_Factory implements Factory<RequestRewardEventUseCase> {
  private final Provider rewardRepositoryProvider;

  public RequestRewardEventUseCase_Factory(Provider rewardRepositoryProvider) {
    this.rewardRepositoryProvider = rewardRepositoryProvider;
  }

  @Override
  public RequestRewardEventUseCase get() {
    // Reads the provider on every call, so the use case gets whatever repository the provider
    // returns at that moment.
    return newInstance((com.zenvitec.buzzad.benefit.core.ad.domain.repository.RewardRepository) rewardRepositoryProvider.get());
  }

  public static RequestRewardEventUseCase_Factory create(Provider rewardRepositoryProvider) {
    return new RequestRewardEventUseCase_Factory(rewardRepositoryProvider);
  }

  /**
   * Static path for when the repository is already resolved.
   */
  public static RequestRewardEventUseCase newInstance(com.zenvitec.buzzad.benefit.core.ad.domain.repository.RewardRepository rewardRepository) {
    return new RequestRewardEventUseCase(rewardRepository);
  }
}
