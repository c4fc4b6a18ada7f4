/*
 * Builds ShowPopUseCase objects for Dagger from eight providers. The providers cover a context, a
 * unit ID string, the feed handler, a data store, pop configuration, a preview-message use case,
 * an interval policy and a privacy policy manager. get() resolves all eight in that order and
 * forwards them positionally to newInstance, which calls the constructor directly. create() wraps
 * the providers without resolving them, and newInstance() lets callers pass already-built
 * dependencies.
 */
package com.zenvitec.buzzad.benefit.pop.application;

import android.content.Context;

import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.pop.PopConfig;
import com.zenvitec.buzzad.benefit.pop.policy.PopIntervalPolicy;
import com.zenvitec.buzzad.benefit.pop.preview.domain.CustomPreviewMessageUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowPopUseCase_Factory implements Factory<ShowPopUseCase> {
  private final Provider<Context> contextProvider;

  /**
   * The value from this provider reaches the use case as the unitId argument of newInstance; it is
   * the only String dependency, so nothing else can be confused with it by type.
   */
  private final Provider<String> stringProvider;

  private final Provider<FeedHandler> feedHandlerProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<PopConfig> popConfigProvider;

  private final Provider<CustomPreviewMessageUseCase> customPreviewMessageUseCaseProvider;

  private final Provider<PopIntervalPolicy> popIntervalPolicyProvider;

  private final Provider<PrivacyPolicyManager> privacyPolicyManagerProvider;

  public ShowPopUseCase_Factory(Provider<Context> contextProvider,
      Provider<String> stringProvider, Provider<FeedHandler> feedHandlerProvider,
      Provider<DataStore> dataStoreProvider, Provider<PopConfig> popConfigProvider,
      Provider<CustomPreviewMessageUseCase> customPreviewMessageUseCaseProvider,
      Provider<PopIntervalPolicy> popIntervalPolicyProvider,
      Provider<PrivacyPolicyManager> privacyPolicyManagerProvider) {
    this.contextProvider = contextProvider;
    this.stringProvider = stringProvider;
    this.feedHandlerProvider = feedHandlerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.popConfigProvider = popConfigProvider;
    this.customPreviewMessageUseCaseProvider = customPreviewMessageUseCaseProvider;
    this.popIntervalPolicyProvider = popIntervalPolicyProvider;
    this.privacyPolicyManagerProvider = privacyPolicyManagerProvider;
  }

  @Override
  public ShowPopUseCase get() {
    // Arguments are matched to newInstance by position. Changing the constructor's parameter order
    // means changing this call, create() and newInstance together.
    return newInstance(contextProvider.get(), stringProvider.get(), feedHandlerProvider.get(), dataStoreProvider.get(), popConfigProvider.get(), customPreviewMessageUseCaseProvider.get(), popIntervalPolicyProvider.get(), privacyPolicyManagerProvider.get());
  }

  public static ShowPopUseCase_Factory create(Provider<Context> contextProvider,
      Provider<String> stringProvider, Provider<FeedHandler> feedHandlerProvider,
      Provider<DataStore> dataStoreProvider, Provider<PopConfig> popConfigProvider,
      Provider<CustomPreviewMessageUseCase> customPreviewMessageUseCaseProvider,
      Provider<PopIntervalPolicy> popIntervalPolicyProvider,
      Provider<PrivacyPolicyManager> privacyPolicyManagerProvider) {
    return new ShowPopUseCase_Factory(contextProvider, stringProvider, feedHandlerProvider, dataStoreProvider, popConfigProvider, customPreviewMessageUseCaseProvider, popIntervalPolicyProvider, privacyPolicyManagerProvider);
  }

  /**
   * Bypasses every provider, so the caller must supply all eight dependencies, including the unit
   * ID string, already resolved.
   */
  public static ShowPopUseCase newInstance(Context context, String unitId,
      FeedHandler feedHandler, DataStore dataStore, PopConfig popConfig,
      CustomPreviewMessageUseCase customPreviewMessageUseCase, PopIntervalPolicy popIntervalPolicy,
      PrivacyPolicyManager privacyPolicyManager) {
    return new ShowPopUseCase(context, unitId, feedHandler, dataStore, popConfig, customPreviewMessageUseCase, popIntervalPolicy, privacyPolicyManager);
  }
}
