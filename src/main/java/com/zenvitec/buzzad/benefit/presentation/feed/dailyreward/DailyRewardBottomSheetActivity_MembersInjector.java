/*
 * Sets the view model factory on a DailyRewardBottomSheetActivity through Dagger's MembersInjector
 * contract. The injector holds a provider. injectMembers pulls one factory from it and hands it to
 * the static injectViewModelFactory, which writes the activity's field directly.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DailyRewardBottomSheetActivity_MembersInjector implements MembersInjector<DailyRewardBottomSheetActivity> {
  private final Provider<DailyRewardBottomSheetViewModelFactory> viewModelFactoryProvider;

  public DailyRewardBottomSheetActivity_MembersInjector(
      Provider<DailyRewardBottomSheetViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DailyRewardBottomSheetActivity> create(
      Provider<DailyRewardBottomSheetViewModelFactory> viewModelFactoryProvider) {
    return new DailyRewardBottomSheetActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DailyRewardBottomSheetActivity instance) {
    // The provider is asked again on every call, so whether repeated injections share one factory
    // depends on what the provider returns.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(DailyRewardBottomSheetActivity instance,
      DailyRewardBottomSheetViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
