/*
 * Dagger members injector that fills the view model factory and auth manager fields of a
 * FeedBottomSheetActivity, pulling each value from its provider every time injectMembers runs. The
 * static inject methods set one field each, so they can also be called by hand.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import com.zenvitec.buzzad.benefit.core.auth.AuthManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedBottomSheetActivity_MembersInjector implements MembersInjector {
  private final Provider feedViewModelFactoryProvider;

  private final Provider authManagerProvider;

  public FeedBottomSheetActivity_MembersInjector(
      Provider feedViewModelFactoryProvider, Provider authManagerProvider) {
    this.feedViewModelFactoryProvider = feedViewModelFactoryProvider;
    this.authManagerProvider = authManagerProvider;
  }

  public static MembersInjector create(
      Provider feedViewModelFactoryProvider, Provider authManagerProvider) {
    return new FeedBottomSheetActivity_MembersInjector(feedViewModelFactoryProvider, authManagerProvider);
  }

  public static void injectAuthManager(FeedBottomSheetActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectFeedViewModelFactory(FeedBottomSheetActivity instance,
                                                FeedViewModelFactory feedViewModelFactory) {
    instance.feedViewModelFactory = feedViewModelFactory;
  }

  @Override
  public void injectMembers(Object instance) {
    // The raw MembersInjector interface passes an Object, and this cast throws ClassCastException
    // if anything but a FeedBottomSheetActivity arrives.
    injectMembers((FeedBottomSheetActivity) instance);
  }

  public void injectMembers(FeedBottomSheetActivity instance) {
    // Provider values are untyped, so a binding of the wrong type fails here with a
    // ClassCastException.
    injectFeedViewModelFactory(instance, (FeedViewModelFactory) feedViewModelFactoryProvider.get());
    injectAuthManager(instance, (AuthManager) authManagerProvider.get());
  }
}
