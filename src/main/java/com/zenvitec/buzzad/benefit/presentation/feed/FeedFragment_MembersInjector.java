/*
 * Dagger members injector for FeedFragment that fills eight fields from eight providers: the
 * privacy policy manager, the AppId-qualified string, the opt-in command, the event tracker, the
 * view model factory, the feed game, the external profile use case and the auth manager. Several
 * fields have names that differ from their inject methods, so the static helpers show which field
 * each value lands in. Providers are stored at construction and read only when injectMembers runs.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase;
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker;
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowCommand;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.dagger.base.qualifier.AppId;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedFragment_MembersInjector implements MembersInjector {
  private final Provider privacyPolicyManagerProvider;

  /**
   * Supplies the string bound under the AppId qualifier.
   */
  private final Provider appIdProvider;

  private final Provider optInAndShowCommandProvider;

  private final Provider eventTrackerProvider;

  private final Provider feedViewModelFactoryProvider;

  private final Provider buzzRouletteProvider;

  private final Provider getExternalProfileUseCaseProvider;

  private final Provider authManagerProvider;

  /**
   * Stores the eight providers without calling them.
   */
  public FeedFragment_MembersInjector(Provider privacyPolicyManagerProvider,
      Provider appIdProvider, Provider optInAndShowCommandProvider,
      Provider eventTrackerProvider, Provider feedViewModelFactoryProvider,
      Provider buzzRouletteProvider,
      Provider getExternalProfileUseCaseProvider, Provider authManagerProvider) {
    this.privacyPolicyManagerProvider = privacyPolicyManagerProvider;
    this.appIdProvider = appIdProvider;
    this.optInAndShowCommandProvider = optInAndShowCommandProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.feedViewModelFactoryProvider = feedViewModelFactoryProvider;
    this.buzzRouletteProvider = buzzRouletteProvider;
    this.getExternalProfileUseCaseProvider = getExternalProfileUseCaseProvider;
    this.authManagerProvider = authManagerProvider;
  }

  /**
   * Parameter order must line up with the constructor's. Because every provider is raw, a swap
   * shows up only as a ClassCastException during injection.
   */
  public static MembersInjector create(Provider privacyPolicyManagerProvider,
      Provider appIdProvider,
      Provider optInAndShowCommandProvider,
      Provider eventTrackerProvider,
      Provider feedViewModelFactoryProvider,
      Provider buzzRouletteProvider,
      Provider getExternalProfileUseCaseProvider,
      Provider authManagerProvider) {
    return new FeedFragment_MembersInjector(privacyPolicyManagerProvider, appIdProvider, optInAndShowCommandProvider, eventTrackerProvider, feedViewModelFactoryProvider, buzzRouletteProvider, getExternalProfileUseCaseProvider, authManagerProvider);
  }

  /**
   * The AppId-qualified value is written into the lastPlacementId field, not into a field named
   * appId.
   */
  @AppId
  public static void injectAppId(FeedFragment instance, String appId) {
    instance.lastPlacementId = appId;
  }

  public static void injectAuthManager(FeedFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  /**
   * Sets the sdkFeedGame field; the buzzRoulette name appears only on this method and its
   * provider.
   */
  public static void injectBuzzRoulette(FeedFragment instance, SdkFeedGame sdkFeedGame) {
    instance.sdkFeedGame = sdkFeedGame;
  }

  public static void injectEventTracker(FeedFragment instance, FeedEventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  /**
   * The target field is viewModelFactory.
   */
  public static void injectFeedViewModelFactory(FeedFragment instance,
                                                FeedViewModelFactory feedViewModelFactory) {
    instance.viewModelFactory = feedViewModelFactory;
  }

  public static void injectGetExternalProfileUseCase(FeedFragment instance,
                                                     GetExternalProfileUseCase getExternalProfileUseCase) {
    instance.getExternalProfileUseCase = getExternalProfileUseCase;
  }

  /**
   * The method name says ShowPop, but it writes the optInAndShowCommand field.
   */
  public static void injectOptInAndShowPopCommand(FeedFragment instance,
                                                  OptInAndShowCommand optInAndShowCommand) {
    instance.optInAndShowCommand = optInAndShowCommand;
  }

  public static void injectPrivacyPolicyManager(FeedFragment instance,
                                                PrivacyPolicyManager privacyPolicyManager) {
    instance.privacyPolicyManager = privacyPolicyManager;
  }

  @Override
  public void injectMembers(Object instance) {
    // Casts the untyped argument to FeedFragment and forwards to the typed overload.
    injectMembers((FeedFragment) instance);
  }

  /**
   * Calls each provider's get once, in the order listed. A failing provider or a bad cast stops
   * the sequence and leaves the later fields at their previous values.
   */
  public void injectMembers(FeedFragment instance) {
    injectPrivacyPolicyManager(instance, (PrivacyPolicyManager) privacyPolicyManagerProvider.get());
    injectAppId(instance, (String) appIdProvider.get());
    injectOptInAndShowPopCommand(instance, (OptInAndShowCommand) optInAndShowCommandProvider.get());
    injectEventTracker(instance, (FeedEventTracker) eventTrackerProvider.get());
    injectFeedViewModelFactory(instance, (FeedViewModelFactory) feedViewModelFactoryProvider.get());
    injectBuzzRoulette(instance, (SdkFeedGame) buzzRouletteProvider.get());
    injectGetExternalProfileUseCase(instance, (GetExternalProfileUseCase) getExternalProfileUseCaseProvider.get());
    injectAuthManager(instance, (AuthManager) authManagerProvider.get());
  }
}
