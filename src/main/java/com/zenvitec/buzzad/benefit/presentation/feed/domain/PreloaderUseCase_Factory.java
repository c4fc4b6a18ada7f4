/*
 * Assembles a PreloaderUseCase for Dagger from four dependencies: the feed configuration, the
 * privacy policy manager, the remote config service and the item loader manager. get() resolves
 * each Provider and hands the results to newInstance, which calls the constructor directly. create
 * is the static way to wire the four providers in. The factory holds only those providers, with no
 * other state.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain;

import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedItemLoaderManager;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreloaderUseCase_Factory implements Factory<PreloaderUseCase> {
  private final Provider<FeedConfig> configProvider;

  private final Provider<PrivacyPolicyManager> privacyPolicyManagerProvider;

  private final Provider<FeedRemoteConfigService> remoteConfigServiceProvider;

  private final Provider<FeedItemLoaderManager> itemLoaderManagerProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get() runs.
   */
  public PreloaderUseCase_Factory(Provider<FeedConfig> configProvider,
      Provider<PrivacyPolicyManager> privacyPolicyManagerProvider,
      Provider<FeedRemoteConfigService> remoteConfigServiceProvider,
      Provider<FeedItemLoaderManager> itemLoaderManagerProvider) {
    this.configProvider = configProvider;
    this.privacyPolicyManagerProvider = privacyPolicyManagerProvider;
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
    this.itemLoaderManagerProvider = itemLoaderManagerProvider;
  }

  @Override
  public PreloaderUseCase get() {
    // Providers are resolved left to right, config first and item loader manager last; if one
    // throws, the use case is never built. Every call yields a new PreloaderUseCase.
    return newInstance(configProvider.get(), privacyPolicyManagerProvider.get(), remoteConfigServiceProvider.get(), itemLoaderManagerProvider.get());
  }

  public static PreloaderUseCase_Factory create(Provider<FeedConfig> configProvider,
      Provider<PrivacyPolicyManager> privacyPolicyManagerProvider,
      Provider<FeedRemoteConfigService> remoteConfigServiceProvider,
      Provider<FeedItemLoaderManager> itemLoaderManagerProvider) {
    return new PreloaderUseCase_Factory(configProvider, privacyPolicyManagerProvider, remoteConfigServiceProvider, itemLoaderManagerProvider);
  }

  /**
   * Passes the arguments to the constructor by position, so their order must match the
   * PreloaderUseCase constructor.
   */
  public static PreloaderUseCase newInstance(FeedConfig config,
      PrivacyPolicyManager privacyPolicyManager, FeedRemoteConfigService remoteConfigService,
      FeedItemLoaderManager itemLoaderManager) {
    return new PreloaderUseCase(config, privacyPolicyManager, remoteConfigService, itemLoaderManager);
  }
}
