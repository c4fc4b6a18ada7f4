/*
 * Fills the two injected fields of a PottoFragment. injectMembers pulls one value from each
 * Provider and hands it to a static setter, which assigns the field directly. The static setters
 * can also be called on their own with ready values. create only wraps the two providers in a new
 * injector.
 */
package com.zenvitec.buzzad.benefit.pop.potto;

import androidx.lifecycle.ViewModelProvider;

import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PottoFragment_MembersInjector implements MembersInjector<PottoFragment> {
  private final Provider<PopEventTracker> popEventTrackerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PottoFragment_MembersInjector(Provider<PopEventTracker> popEventTrackerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.popEventTrackerProvider = popEventTrackerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PottoFragment> create(
      Provider<PopEventTracker> popEventTrackerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PottoFragment_MembersInjector(popEventTrackerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PottoFragment instance) {
    // Each call asks both providers again, and the event tracker is set before the view model
    // factory. The setters write the fields directly, so those fields cannot be private.
    injectPopEventTracker(instance, popEventTrackerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectPopEventTracker(PottoFragment instance, PopEventTracker popEventTracker) {
    instance.popEventTracker = popEventTracker;
  }

  public static void injectViewModelFactory(PottoFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
