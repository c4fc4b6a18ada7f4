/*
 * Dagger members injector for FeedHandler that fills seven fields: the feed config, the privacy
 * policy manager, the unit manager, the AppId-qualified string, the feed item loader manager, the
 * total reward use case and the preloader use case. The providers are held from construction and
 * queried only inside injectMembers, with one get per field per call. The static inject helpers
 * assign single fields for callers that already have the value.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import com.zenvitec.buzzad.benefit.core.unit.UnitManager;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.PreloaderUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.TotalRewardUseCase;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.dagger.base.qualifier.AppId;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedHandler_MembersInjector implements MembersInjector {
  private final Provider feedConfigProvider;

  private final Provider privacyPolicyManagerProvider;

  private final Provider unitManagerProvider;

  /**
   * Yields the string bound under the AppId qualifier.
   */
  private final Provider appIdProvider;

  private final Provider feedItemLoaderManagerProvider;

  private final Provider totalRewardUseCaseProvider;

  private final Provider preloaderUseCaseProvider;

  /**
   * Stores the seven providers unchanged and calls none of them here.
   */
  public FeedHandler_MembersInjector(Provider feedConfigProvider,
      Provider privacyPolicyManagerProvider, Provider unitManagerProvider,
      Provider appIdProvider, Provider feedItemLoaderManagerProvider,
      Provider totalRewardUseCaseProvider, Provider preloaderUseCaseProvider) {
    this.feedConfigProvider = feedConfigProvider;
    this.privacyPolicyManagerProvider = privacyPolicyManagerProvider;
    this.unitManagerProvider = unitManagerProvider;
    this.appIdProvider = appIdProvider;
    this.feedItemLoaderManagerProvider = feedItemLoaderManagerProvider;
    this.totalRewardUseCaseProvider = totalRewardUseCaseProvider;
    this.preloaderUseCaseProvider = preloaderUseCaseProvider;
  }

  public static MembersInjector create(Provider feedConfigProvider,
      Provider privacyPolicyManagerProvider,
      Provider unitManagerProvider,
      Provider appIdProvider,
      Provider feedItemLoaderManagerProvider,
      Provider totalRewardUseCaseProvider,
      Provider preloaderUseCaseProvider) {
    // Providers go to the constructor in the same order. Because they are raw, a swapped pair
    // would fail only at a cast during injection.
    return new FeedHandler_MembersInjector(feedConfigProvider, privacyPolicyManagerProvider, unitManagerProvider, appIdProvider, feedItemLoaderManagerProvider, totalRewardUseCaseProvider, preloaderUseCaseProvider);
  }

  /**
   * The qualifier marks which string binding feeds this field; the value lands in FeedHandler's
   * appId field.
   */
  @AppId
  public static void injectAppId(FeedHandler instance, String appId) {
    instance.appId = appId;
  }

  public static void injectFeedConfig(FeedHandler instance, FeedConfig feedConfig) {
    instance.feedConfig = feedConfig;
  }

  public static void injectFeedItemLoaderManager(FeedHandler instance,
                                                 FeedItemLoaderManager feedItemLoaderManager) {
    instance.feedItemLoaderManager = feedItemLoaderManager;
  }

  public static void injectPreloaderUseCase(FeedHandler instance,
                                            PreloaderUseCase preloaderUseCase) {
    instance.preloaderUseCase = preloaderUseCase;
  }

  public static void injectPrivacyPolicyManager(FeedHandler instance,
                                                PrivacyPolicyManager privacyPolicyManager) {
    instance.privacyPolicyManager = privacyPolicyManager;
  }

  public static void injectTotalRewardUseCase(FeedHandler instance,
                                              TotalRewardUseCase totalRewardUseCase) {
    instance.totalRewardUseCase = totalRewardUseCase;
  }

  public static void injectUnitManager(FeedHandler instance, UnitManager unitManager) {
    instance.unitManager = unitManager;
  }

  @Override
  public void injectMembers(Object instance) {
    // Narrows the untyped argument to FeedHandler and throws ClassCastException for anything else.
    injectMembers((FeedHandler) instance);
  }

  /**
   * The feed config is set first and the preloader use case last. Each provider is read once, and
   * an exception partway through leaves the remaining fields untouched.
   */
  public void injectMembers(FeedHandler instance) {
    injectFeedConfig(instance, (FeedConfig) feedConfigProvider.get());
    injectPrivacyPolicyManager(instance, (PrivacyPolicyManager) privacyPolicyManagerProvider.get());
    injectUnitManager(instance, (UnitManager) unitManagerProvider.get());
    // A binding of another type for the AppId qualifier fails at this String cast.
    injectAppId(instance, (String) appIdProvider.get());
    injectFeedItemLoaderManager(instance, (FeedItemLoaderManager) feedItemLoaderManagerProvider.get());
    injectTotalRewardUseCase(instance, (TotalRewardUseCase) totalRewardUseCaseProvider.get());
    injectPreloaderUseCase(instance, (PreloaderUseCase) preloaderUseCaseProvider.get());
  }
}
