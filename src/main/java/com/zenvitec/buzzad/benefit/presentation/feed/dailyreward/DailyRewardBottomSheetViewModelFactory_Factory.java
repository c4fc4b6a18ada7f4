/*
 * Builds DailyRewardBottomSheetViewModelFactory objects for Dagger from a DailyRewardService
 * provider. get() takes a service from the provider and passes it to the static newInstance, which
 * calls the constructor. create() wraps a provider in a new factory.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward;

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation.DailyRewardService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DailyRewardBottomSheetViewModelFactory_Factory implements Factory<DailyRewardBottomSheetViewModelFactory> {
  private final Provider<DailyRewardService> serviceProvider;

  public DailyRewardBottomSheetViewModelFactory_Factory(Provider<DailyRewardService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DailyRewardBottomSheetViewModelFactory get() {
    // Each call asks the service provider again and returns a newly constructed view model
    // factory.
    return newInstance(serviceProvider.get());
  }

  public static DailyRewardBottomSheetViewModelFactory_Factory create(
      Provider<DailyRewardService> serviceProvider) {
    return new DailyRewardBottomSheetViewModelFactory_Factory(serviceProvider);
  }

  public static DailyRewardBottomSheetViewModelFactory newInstance(DailyRewardService service) {
    return new DailyRewardBottomSheetViewModelFactory(service);
  }
}
