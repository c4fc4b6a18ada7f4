/*
 * Builds FeedHandler through its four-argument constructor for the dependency graph, pulling each
 * argument from its own Provider at the moment an instance is needed. The create method wraps four
 * providers into a factory, and get calls them and hands the values to newInstance.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import com.zenvitec.buzzad.benefit.core.unit.UnitManager;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes FeedHandler from its four constructor arguments; members are filled afterwards by
 * FeedHandler_MembersInjector.
 */
public final class FeedHandler_Factory implements Factory<FeedHandler> {
  /**
   * Kept as providers, not values, so each get() asks for the current value instead of one
   * captured at construction.
   */
  private final Provider<FeedConfig> feedConfigProvider;
  private final Provider<UnitManager> unitManagerProvider;
  private final Provider<String> appIdProvider;
  private final Provider<PrivacyPolicyManager> privacyPolicyManagerProvider;

  public FeedHandler_Factory(Provider<FeedConfig> feedConfigProvider,
      Provider<UnitManager> unitManagerProvider, Provider<String> appIdProvider,
      Provider<PrivacyPolicyManager> privacyPolicyManagerProvider) {
    this.feedConfigProvider = feedConfigProvider;
    this.unitManagerProvider = unitManagerProvider;
    this.appIdProvider = appIdProvider;
    this.privacyPolicyManagerProvider = privacyPolicyManagerProvider;
  }

  /**
   * Calls the providers in argument order and returns a new handler each time; whether repeated
   * calls share arguments depends on how those providers are scoped.
   */
  @Override
  public FeedHandler get() {
    return newInstance(feedConfigProvider.get(), unitManagerProvider.get(), appIdProvider.get(),
        privacyPolicyManagerProvider.get());
  }

  public static FeedHandler_Factory create(Provider<FeedConfig> feedConfigProvider,
      Provider<UnitManager> unitManagerProvider, Provider<String> appIdProvider,
      Provider<PrivacyPolicyManager> privacyPolicyManagerProvider) {
    return new FeedHandler_Factory(feedConfigProvider, unitManagerProvider, appIdProvider,
        privacyPolicyManagerProvider);
  }

  /**
   * Only runs the constructor, so the returned handler still has null preloader, loader-manager
   * and reward use cases.
   */
  public static FeedHandler newInstance(FeedConfig feedConfig, UnitManager unitManager,
      String appId, PrivacyPolicyManager privacyPolicyManager) {
    return new FeedHandler(feedConfig, unitManager, appId, privacyPolicyManager);
  }
}
