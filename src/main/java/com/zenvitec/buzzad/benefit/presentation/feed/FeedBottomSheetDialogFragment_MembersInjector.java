/*
 * Dagger members injector for FeedBottomSheetDialogFragment that sets three fields: the view model
 * factory, the SdkFeedGame held in the buzzRoulette field, and the feed event tracker. Each value
 * comes from its own provider on every injectMembers call, and the static helpers let one field be
 * set directly.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedBottomSheetDialogFragment_MembersInjector implements MembersInjector {
  private final Provider feedViewModelFactoryProvider;

  private final Provider buzzRouletteProvider;

  private final Provider feedEventTrackerProvider;

  /**
   * Keeps the providers and calls none of them; values are fetched only during injection.
   */
  public FeedBottomSheetDialogFragment_MembersInjector(
      Provider feedViewModelFactoryProvider,
      Provider buzzRouletteProvider, Provider feedEventTrackerProvider) {
    this.feedViewModelFactoryProvider = feedViewModelFactoryProvider;
    this.buzzRouletteProvider = buzzRouletteProvider;
    this.feedEventTrackerProvider = feedEventTrackerProvider;
  }

  public static MembersInjector create(
      Provider feedViewModelFactoryProvider,
      Provider buzzRouletteProvider, Provider feedEventTrackerProvider) {
    return new FeedBottomSheetDialogFragment_MembersInjector(feedViewModelFactoryProvider, buzzRouletteProvider, feedEventTrackerProvider);
  }

  public static void injectBuzzRoulette(FeedBottomSheetDialogFragment instance,
                                        SdkFeedGame buzzRoulette) {
    instance.buzzRoulette = buzzRoulette;
  }

  public static void injectFeedEventTracker(FeedBottomSheetDialogFragment instance,
                                            FeedEventTracker feedEventTracker) {
    instance.feedEventTracker = feedEventTracker;
  }

  public static void injectFeedViewModelFactory(FeedBottomSheetDialogFragment instance,
                                                FeedViewModelFactory feedViewModelFactory) {
    instance.feedViewModelFactory = feedViewModelFactory;
  }

  @Override
  public void injectMembers(Object instance) {
    // Bridges the untyped interface method to the typed overload, and a wrong instance type fails
    // at the cast.
    injectMembers((FeedBottomSheetDialogFragment) instance);
  }

  /**
   * Fields are set in provider order: view model factory, then game, then event tracker. If a
   * provider throws, the fields after it stay unset.
   */
  public void injectMembers(FeedBottomSheetDialogFragment instance) {
    injectFeedViewModelFactory(instance, (FeedViewModelFactory) feedViewModelFactoryProvider.get());
    injectBuzzRoulette(instance, (SdkFeedGame) buzzRouletteProvider.get());
    injectFeedEventTracker(instance, (FeedEventTracker) feedEventTrackerProvider.get());
  }
}
