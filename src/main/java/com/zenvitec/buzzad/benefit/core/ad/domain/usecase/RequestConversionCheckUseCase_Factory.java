/*
 * Dagger factory that builds RequestConversionCheckUseCase from a provider of RewardRepository:
 * create wraps the provider, get builds from it, and newInstance builds from a repository already
 * in hand.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RequestConversionCheckUseCase_Factory implements Factory<RequestConversionCheckUseCase> {
  private final Provider rewardRepositoryProvider;

  public RequestConversionCheckUseCase_Factory(Provider rewardRepositoryProvider) {
    this.rewardRepositoryProvider = rewardRepositoryProvider;
  }

  @Override
  public RequestConversionCheckUseCase get() {
    // Each call pulls a repository from the provider and returns a new use case; nothing is cached
    // here.
    return newInstance((com.zenvitec.buzzad.benefit.core.ad.domain.repository.RewardRepository) rewardRepositoryProvider.get());
  }

  public static RequestConversionCheckUseCase_Factory create(Provider rewardRepositoryProvider) {
    return new RequestConversionCheckUseCase_Factory(rewardRepositoryProvider);
  }

  public static RequestConversionCheckUseCase newInstance(com.zenvitec.buzzad.benefit.core.ad.domain.repository.RewardRepository rewardRepository) {
    return new RequestConversionCheckUseCase(rewardRepository);
  }
}
