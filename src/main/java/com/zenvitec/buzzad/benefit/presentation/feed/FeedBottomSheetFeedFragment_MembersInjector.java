/*
 * Dagger members injector for FeedBottomSheetFeedFragment that writes four fields: the view model
 * factory, the feed event tracker, the toolbar menu factory and the SdkFeedGame stored in
 * buzzRoulette. The constructor and create only keep the providers, and values are fetched from
 * them each time injectMembers runs. The static inject methods assign a single field, so a caller
 * can set one without providers.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.FeedToolbarMenuFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedBottomSheetFeedFragment_MembersInjector implements MembersInjector {
  private final Provider feedViewModelFactoryProvider;

  private final Provider feedEventTrackerProvider;

  private final Provider toolbarMenuFactoryProvider;

  private final Provider buzzRouletteProvider;

  public FeedBottomSheetFeedFragment_MembersInjector(
      Provider feedViewModelFactoryProvider,
      Provider feedEventTrackerProvider,
      Provider toolbarMenuFactoryProvider,
      Provider buzzRouletteProvider) {
    this.feedViewModelFactoryProvider = feedViewModelFactoryProvider;
    this.feedEventTrackerProvider = feedEventTrackerProvider;
    this.toolbarMenuFactoryProvider = toolbarMenuFactoryProvider;
    this.buzzRouletteProvider = buzzRouletteProvider;
  }

  public static MembersInjector create(
      Provider feedViewModelFactoryProvider,
      Provider feedEventTrackerProvider,
      Provider toolbarMenuFactoryProvider,
      Provider buzzRouletteProvider) {
    // Argument order must match the constructor. Because the providers are raw, swapping two of
    // them surfaces as a ClassCastException at injection rather than at build time.
    return new FeedBottomSheetFeedFragment_MembersInjector(feedViewModelFactoryProvider,
        feedEventTrackerProvider, toolbarMenuFactoryProvider, buzzRouletteProvider);
  }

  public static void injectBuzzRoulette(FeedBottomSheetFeedFragment instance,
                                        SdkFeedGame buzzRoulette) {
    instance.buzzRoulette = buzzRoulette;
  }

  public static void injectFeedEventTracker(FeedBottomSheetFeedFragment instance,
                                            FeedEventTracker feedEventTracker) {
    instance.feedEventTracker = feedEventTracker;
  }

  public static void injectFeedViewModelFactory(FeedBottomSheetFeedFragment instance,
                                                FeedViewModelFactory feedViewModelFactory) {
    instance.feedViewModelFactory = feedViewModelFactory;
  }

  public static void injectToolbarMenuFactory(FeedBottomSheetFeedFragment instance,
                                              FeedToolbarMenuFactory toolbarMenuFactory) {
    instance.toolbarMenuFactory = toolbarMenuFactory;
  }

  @Override
  public void injectMembers(Object instance) {
    // Casts the untyped argument and hands off to the typed overload.
    injectMembers((FeedBottomSheetFeedFragment) instance);
  }

  /**
   * Each get is called once per injection, in field order; if one throws, the fields after it stay
   * unset on the fragment.
   */
  public void injectMembers(FeedBottomSheetFeedFragment instance) {
    injectFeedViewModelFactory(instance, (FeedViewModelFactory) feedViewModelFactoryProvider.get());
    injectFeedEventTracker(instance, (FeedEventTracker) feedEventTrackerProvider.get());
    // Replaces any earlier value, so injecting twice swaps in newly provided objects.
    injectToolbarMenuFactory(instance, (FeedToolbarMenuFactory) toolbarMenuFactoryProvider.get());
    injectBuzzRoulette(instance, (SdkFeedGame) buzzRouletteProvider.get());
  }
}
