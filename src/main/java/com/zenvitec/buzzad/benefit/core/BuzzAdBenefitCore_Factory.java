/*
 * Dagger factory for BuzzAdBenefitCore, holding one provider per constructor parameter. create
 * only wraps the providers. get asks each provider for its value, casts it from the raw Provider
 * type, and passes all ten to newInstance. newInstance is the plain constructor call, usable
 * without any providers.
 */
package com.zenvitec.buzzad.benefit.core;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BuzzAdBenefitCore_Factory implements Factory<BuzzAdBenefitCore> {
  /**
   * The fields keep the constructor's parameter order, and get reads them in that same order,
   * which must match BuzzAdBenefitCore's constructor.
   */
  private final Provider contextProvider;

  private final Provider appIdProvider;

  private final Provider dataStoreProvider;

  private final Provider authManagerProvider;

  private final Provider versionContextProvider;

  private final Provider getUserContextUsecaseProvider;

  private final Provider setPointInfoUsecaseProvider;

  /**
   * The core keeps this one private and uses it only to build request headers.
   */
  private final Provider headerBuilderProvider;

  private final Provider campaignEventDispatcherProvider;

  private final Provider videoEventDispatcherProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved or built until get runs.
   */
  public BuzzAdBenefitCore_Factory(Provider contextProvider, Provider appIdProvider, Provider dataStoreProvider, Provider authManagerProvider, Provider versionContextProvider, Provider getUserContextUsecaseProvider, Provider setPointInfoUsecaseProvider, Provider headerBuilderProvider, Provider campaignEventDispatcherProvider, Provider videoEventDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.appIdProvider = appIdProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.authManagerProvider = authManagerProvider;
    this.versionContextProvider = versionContextProvider;
    this.getUserContextUsecaseProvider = getUserContextUsecaseProvider;
    this.setPointInfoUsecaseProvider = setPointInfoUsecaseProvider;
    this.headerBuilderProvider = headerBuilderProvider;
    this.campaignEventDispatcherProvider = campaignEventDispatcherProvider;
    this.videoEventDispatcherProvider = videoEventDispatcherProvider;
  }

  @Override
  public BuzzAdBenefitCore get() {
    // Each call resolves all ten providers and constructs a new core; sharing one core is left to
    // the binding's scope, not to this factory. The casts are checked only here, so a provider of
    // the wrong type fails with ClassCastException when get runs, not at create.
    return newInstance((android.content.Context) contextProvider.get(), (java.lang.String) appIdProvider.get(), (com.zenvitec.buzzad.benefit.core.io.DataStore) dataStoreProvider.get(), (com.zenvitec.buzzad.benefit.core.auth.AuthManager) authManagerProvider.get(), (com.zenvitec.buzzad.benefit.core.VersionContext) versionContextProvider.get(), (com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.GetUserContextUsecase) getUserContextUsecaseProvider.get(), (com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.SetPointInfoUsecase) setPointInfoUsecaseProvider.get(), (com.zenvitec.lib.header.HeaderBuilder) headerBuilderProvider.get(), (com.zenvitec.buzzad.benefit.core.ad.CampaignEventDispatcher) campaignEventDispatcherProvider.get(), (com.zenvitec.buzzad.benefit.core.video.VideoEventDispatcher) videoEventDispatcherProvider.get());
  }

  /**
   * Same as the constructor; static so callers need no instance.
   */
  public static BuzzAdBenefitCore_Factory create(Provider contextProvider, Provider appIdProvider, Provider dataStoreProvider, Provider authManagerProvider, Provider versionContextProvider, Provider getUserContextUsecaseProvider, Provider setPointInfoUsecaseProvider, Provider headerBuilderProvider, Provider campaignEventDispatcherProvider, Provider videoEventDispatcherProvider) {
    return new BuzzAdBenefitCore_Factory(contextProvider, appIdProvider, dataStoreProvider, authManagerProvider, versionContextProvider, getUserContextUsecaseProvider, setPointInfoUsecaseProvider, headerBuilderProvider, campaignEventDispatcherProvider, videoEventDispatcherProvider);
  }

  /**
   * Arguments follow the constructor: context, appId, dataStore, authManager, versionContext, the
   * two use cases, headerBuilder, then the campaign and video dispatchers.
   */
  public static BuzzAdBenefitCore newInstance(android.content.Context context, java.lang.String appId, com.zenvitec.buzzad.benefit.core.io.DataStore dataStore, com.zenvitec.buzzad.benefit.core.auth.AuthManager authManager, com.zenvitec.buzzad.benefit.core.VersionContext versionContext, com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.GetUserContextUsecase getUserContextUsecase, com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.SetPointInfoUsecase setPointInfoUsecase, com.zenvitec.lib.header.HeaderBuilder headerBuilder, com.zenvitec.buzzad.benefit.core.ad.CampaignEventDispatcher campaignEventDispatcher, com.zenvitec.buzzad.benefit.core.video.VideoEventDispatcher videoEventDispatcher) {
    return new BuzzAdBenefitCore(context, appId, dataStore, authManager, versionContext, getUserContextUsecase, setPointInfoUsecase, headerBuilder, campaignEventDispatcher, videoEventDispatcher);
  }
}
