/*
 * Dagger members injector for FeedFullscreenActivity that sets five fields: the view model
 * factory, the auth manager, the SdkFeedGame kept in buzzRoulette, the toolbar menu factory and
 * the feed event tracker. Providers are kept at construction, and each one's get is called on
 * every injectMembers run. The static inject helpers set one field apiece for callers that already
 * hold the value.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.FeedToolbarMenuFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedFullscreenActivity_MembersInjector implements MembersInjector {
  private final Provider feedViewModelFactoryProvider;

  private final Provider authManagerProvider;

  private final Provider buzzRouletteProvider;

  private final Provider toolbarMenuFactoryProvider;

  private final Provider feedEventTrackerProvider;

  /**
   * Only stores the providers; nothing is created until injection.
   */
  public FeedFullscreenActivity_MembersInjector(
      Provider feedViewModelFactoryProvider,
      Provider authManagerProvider,
      Provider buzzRouletteProvider,
      Provider toolbarMenuFactoryProvider,
      Provider feedEventTrackerProvider) {
    this.feedViewModelFactoryProvider = feedViewModelFactoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.buzzRouletteProvider = buzzRouletteProvider;
    this.toolbarMenuFactoryProvider = toolbarMenuFactoryProvider;
    this.feedEventTrackerProvider = feedEventTrackerProvider;
  }

  public static MembersInjector create(
      Provider feedViewModelFactoryProvider,
      Provider authManagerProvider,
      Provider buzzRouletteProvider,
      Provider toolbarMenuFactoryProvider,
      Provider feedEventTrackerProvider) {
    // Arguments pass straight through in constructor order. Because the providers are raw, a
    // mismatched order fails only when a cast runs during injection.
    return new FeedFullscreenActivity_MembersInjector(feedViewModelFactoryProvider, authManagerProvider, buzzRouletteProvider, toolbarMenuFactoryProvider, feedEventTrackerProvider);
  }

  public static void injectAuthManager(FeedFullscreenActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectBuzzRoulette(FeedFullscreenActivity instance,
                                        SdkFeedGame buzzRoulette) {
    instance.buzzRoulette = buzzRoulette;
  }

  public static void injectFeedEventTracker(FeedFullscreenActivity instance,
                                            FeedEventTracker feedEventTracker) {
    instance.feedEventTracker = feedEventTracker;
  }

  public static void injectFeedViewModelFactory(FeedFullscreenActivity instance,
                                                FeedViewModelFactory feedViewModelFactory) {
    instance.feedViewModelFactory = feedViewModelFactory;
  }

  public static void injectToolbarMenuFactory(FeedFullscreenActivity instance,
                                              FeedToolbarMenuFactory toolbarMenuFactory) {
    instance.toolbarMenuFactory = toolbarMenuFactory;
  }

  @Override
  public void injectMembers(Object instance) {
    // Untyped entry point required by MembersInjector; the cast rejects any other type with
    // ClassCastException.
    injectMembers((FeedFullscreenActivity) instance);
  }

  /**
   * The five get calls run in sequence, and if one throws, the fields after it are left as they
   * were. This order therefore decides which fields are filled when a provider fails.
   */
  public void injectMembers(FeedFullscreenActivity instance) {
    injectFeedViewModelFactory(instance, (FeedViewModelFactory) feedViewModelFactoryProvider.get());
    injectAuthManager(instance, (AuthManager) authManagerProvider.get());
    injectBuzzRoulette(instance, (SdkFeedGame) buzzRouletteProvider.get());
    injectToolbarMenuFactory(instance, (FeedToolbarMenuFactory) toolbarMenuFactoryProvider.get());
    injectFeedEventTracker(instance, (FeedEventTracker) feedEventTrackerProvider.get());
  }
}
