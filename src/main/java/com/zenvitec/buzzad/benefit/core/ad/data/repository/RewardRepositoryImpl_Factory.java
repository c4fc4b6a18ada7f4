/*
 * Dagger factory for RewardRepositoryImpl: on every call, get() takes a RewardDataSource from the
 * provider and wraps it in a new repository, and newInstance does the same with a data source in
 * hand.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.repository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RewardRepositoryImpl_Factory implements Factory<RewardRepositoryImpl> {
  private final Provider rewardDataSourceProvider;

  public RewardRepositoryImpl_Factory(Provider rewardDataSourceProvider) {
    this.rewardDataSourceProvider = rewardDataSourceProvider;
  }

  @Override
  public RewardRepositoryImpl get() {
    // The untyped provider's value is cast here, so a wrong binding fails with ClassCastException.
    return newInstance((com.zenvitec.buzzad.benefit.core.ad.data.source.RewardDataSource) rewardDataSourceProvider.get());
  }

  public static RewardRepositoryImpl_Factory create(Provider rewardDataSourceProvider) {
    return new RewardRepositoryImpl_Factory(rewardDataSourceProvider);
  }

  public static RewardRepositoryImpl newInstance(com.zenvitec.buzzad.benefit.core.ad.data.source.RewardDataSource rewardDataSource) {
    return new RewardRepositoryImpl(rewardDataSource);
  }
}
