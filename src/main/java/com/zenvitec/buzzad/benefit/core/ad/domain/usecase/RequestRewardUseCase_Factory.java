/*
 * Dagger factory for RequestRewardUseCase; its single input is the RewardRepository provider kept
 * in rewardRepositoryProvider.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RequestRewardUseCase_Factory implements Factory<RequestRewardUseCase> {
  private final Provider rewardRepositoryProvider;

  public RequestRewardUseCase_Factory(Provider rewardRepositoryProvider) {
    this.rewardRepositoryProvider = rewardRepositoryProvider;
  }

  @Override
  public RequestRewardUseCase get() {
    // One provider lookup and one new RequestRewardUseCase per get.
    return newInstance((com.zenvitec.buzzad.benefit.core.ad.domain.repository.RewardRepository) rewardRepositoryProvider.get());
  }

  /**
   * Only stores the provider; nothing is resolved until get.
   */
  public static RequestRewardUseCase_Factory create(Provider rewardRepositoryProvider) {
    return new RequestRewardUseCase_Factory(rewardRepositoryProvider);
  }

  public static RequestRewardUseCase newInstance(com.zenvitec.buzzad.benefit.core.ad.domain.repository.RewardRepository rewardRepository) {
    return new RequestRewardUseCase(rewardRepository);
  }
}
