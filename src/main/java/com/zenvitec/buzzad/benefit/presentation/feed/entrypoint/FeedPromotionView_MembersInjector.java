/*
 * Fills the viewModel field of an already constructed FeedPromotionView with a
 * FeedPromotionViewModel taken from the provider. Injection happens only when injectMembers is
 * called, so until then the field keeps whatever it held.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.entrypoint;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedPromotionView_MembersInjector implements MembersInjector<FeedPromotionView> {
  private final Provider<FeedPromotionViewModel> viewModelProvider;

  public FeedPromotionView_MembersInjector(Provider<FeedPromotionViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<FeedPromotionView> create(
      Provider<FeedPromotionViewModel> viewModelProvider) {
    return new FeedPromotionView_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(FeedPromotionView instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(FeedPromotionView instance, FeedPromotionViewModel viewModel) {
    // This is a direct field write, so viewModel must be visible from this package and any earlier
    // value is replaced.
    instance.viewModel = viewModel;
  }
}
