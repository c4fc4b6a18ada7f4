/*
 * Builds the object graph for the benefit SDK from one Context, app id, config, Retrofit instance
 * and navigator, which the nested factory passes in. Two wiring styles sit side by side.
 * initialize() assembles a chain of Provider objects that ends in a single BuzzAdBenefitCore per
 * component. The private builder methods, by contrast, construct fresh objects on every call and
 * serve the inject methods and public accessors. Shared state is limited to four DoubleCheck
 * providers and the lazily created unit repository. The constructor runs initialize() before
 * anything else can be reached, and the builders that touch the core rely on that.
 */
package com.zenvitec.buzzad.benefit.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvitec.buzzad.benefit.BaseRewardManager;
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase_MembersInjector;
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore_Factory;
import com.zenvitec.buzzad.benefit.core.VersionContext_Factory;
import com.zenvitec.buzzad.benefit.core.ad.AdsLoader;
import com.zenvitec.buzzad.benefit.core.ad.AdsLoader_MembersInjector;
import com.zenvitec.buzzad.benefit.core.ad.CampaignEventDispatcher;
import com.zenvitec.buzzad.benefit.core.ad.CampaignEventDispatcher_Factory;
import com.zenvitec.buzzad.benefit.core.ad.PostRewardParamBuilder_Factory;
import com.zenvitec.buzzad.benefit.core.ad.data.repository.AdRepositoryImpl;
import com.zenvitec.buzzad.benefit.core.ad.data.repository.EventUrlRepositoryImpl_Factory;
import com.zenvitec.buzzad.benefit.core.ad.data.repository.RewardRepositoryImpl_Factory;
import com.zenvitec.buzzad.benefit.core.ad.data.service.CreativeSupplementServiceImpl;
import com.zenvitec.buzzad.benefit.core.ad.data.source.remote.AdRemoteDataSourceRetrofit;
import com.zenvitec.buzzad.benefit.core.ad.data.source.remote.EventUrlDataSourceRetrofit_Factory;
import com.zenvitec.buzzad.benefit.core.ad.data.source.remote.RewardDataSourceRetrofit_Factory;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.FetchAdUseCase;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestConversionCheckUseCase_Factory;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestEventUrlUseCase_Factory;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestRewardCheckStatusUseCase_Factory;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestRewardEventUseCase_Factory;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestRewardUseCase_Factory;
import com.zenvitec.buzzad.benefit.core.ad.reward.RewardErrorFactory_Factory;
import com.zenvitec.buzzad.benefit.core.article.ArticlesLoader;
import com.zenvitec.buzzad.benefit.core.article.ArticlesLoader_MembersInjector;
import com.zenvitec.buzzad.benefit.core.article.data.repository.ArticleRepositoryImpl;
import com.zenvitec.buzzad.benefit.core.article.data.source.ArticleRemoteDataSourceRetrofit;
import com.zenvitec.buzzad.benefit.core.article.domain.usecase.FetchArticleUseCase;
import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.core.auth.AuthManager_Factory;
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.network.BaseRewardServiceApi;
import com.zenvitec.buzzad.benefit.core.network.ExternalProfileServiceApi;
import com.zenvitec.buzzad.benefit.core.reward.data.repository.BaseRewardRepositoryImpl;
import com.zenvitec.buzzad.benefit.core.reward.data.source.remote.BaseRewardDataSourceRetrofit;
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase;
import com.zenvitec.buzzad.benefit.core.unit.UnitManager;
import com.zenvitec.buzzad.benefit.core.usercontext.di.UserContextModule;
import com.zenvitec.buzzad.benefit.core.usercontext.di.UserContextModule_Factory;
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.ClearUserContextUsecase;
import com.zenvitec.buzzad.benefit.core.video.BuzzCoviAgent;
import com.zenvitec.buzzad.benefit.core.video.VideoEventDispatcher_Factory;
import com.zenvitec.buzzad.benefit.core.video.data.repository.VideoPlayTimeRepositoryImpl_Factory;
import com.zenvitec.buzzad.benefit.core.video.data.repository.VideoPostbackRepositoryImpl_Factory;
import com.zenvitec.buzzad.benefit.core.video.data.repository.VideoRepositoryImpl_Factory;
import com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoDataSourceRetrofit_Factory;
import com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoPlayTimeDataSourceRetrofit_Factory;
import com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoPostbackDataSourceRetrofit_Factory;
import com.zenvitec.buzzad.benefit.core.video.domain.usecase.FetchVideoPlayTimeUseCase_Factory;
import com.zenvitec.buzzad.benefit.core.video.domain.usecase.FetchVideoUseCase_Factory;
import com.zenvitec.buzzad.benefit.core.video.domain.usecase.SendPostbackUseCase_Factory;
import com.zenvitec.buzzad.benefit.externalprofile.data.repository.ExternalProfileRepositoryImpl;
import com.zenvitec.buzzad.benefit.externalprofile.data.source.remote.ExternalProfileDataSourceRetrofit;
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase;
import com.zenvitec.buzzad.benefit.permission.notification.PostNotificationPermissionHelper;
import com.zenvitec.buzzad.benefit.permission.notification.PostNotificationPreferenceStore;
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyEventManager;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyEventManager_Factory;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager_Factory;
import com.zenvitec.buzzad.benefit.privacy.data.repository.PrivacyPolicyRepositoryImpl;
import com.zenvitec.buzzad.benefit.privacy.data.repository.PrivacyPolicyRepositoryImpl_Factory;
import com.zenvitec.buzzad.benefit.privacy.data.source.PrivacyPolicyLocalDataSource;
import com.zenvitec.buzzad.benefit.privacy.data.source.PrivacyPolicyLocalDataSource_Factory;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase_Factory;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase_Factory;
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigImpl;
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService;
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService_Factory;
import com.zenvitec.lib.apiclient.ApiClientModule;
import com.zenvitec.lib.apiclient.ApiClientModule_ProvideSessionServiceApiFactory;
import com.zenvitec.lib.apiclient.ApiClientModule_ProvideUnitServiceApiFactory;
import com.zenvitec.lib.apiclient.feature.session.SessionServiceApi;
import com.zenvitec.lib.apiclient.feature.unit.UnitServiceApi;
import com.zenvitec.lib.session.SessionModule;
import com.zenvitec.lib.session.SessionModule_ProvideIoSchedulerFactory;
import com.zenvitec.lib.session.SessionModule_ProvideMainSchedulerFactory;
import com.zenvitec.lib.session.SessionModule_ProvideParamsBuilderFactory;
import com.zenvitec.lib.session.SessionModule_ProvideSessionMapperFactory;
import com.zenvitec.lib.session.SessionModule_ProvideSessionRequestMapperFactory;
import com.zenvitec.lib.session.data.cache.SessionSharedPreferenceCache;
import com.zenvitec.lib.session.data.cache.SessionSharedPreferenceCache_Factory;
import com.zenvitec.lib.session.data.repository.SessionRepositoryImpl;
import com.zenvitec.lib.session.data.repository.SessionRepositoryImpl_Factory;
import com.zenvitec.lib.session.data.source.SessionCacheDataSource;
import com.zenvitec.lib.session.data.source.SessionCacheDataSource_Factory;
import com.zenvitec.lib.session.data.source.SessionRemoteDataSource;
import com.zenvitec.lib.session.data.source.SessionRemoteDataSource_Factory;
import com.zenvitec.lib.session.domain.SessionUseCase;
import com.zenvitec.lib.session.domain.SessionUseCase_Factory;
import com.zenvitec.lib.unit.UnitModule;
import com.zenvitec.lib.unit.UnitModule_ProvideIoSchedulerFactory;
import com.zenvitec.lib.unit.UnitModule_ProvideMainSchedulerFactory;
import com.zenvitec.lib.unit.data.UnitLocalDataSource;
import com.zenvitec.lib.unit.data.UnitRepositoryImpl;
import com.zenvitec.lib.unit.data.cache.MemoryCache;
import com.zenvitec.lib.unit.data.mapper.BenefitSettingsMapper;
import com.zenvitec.lib.unit.data.mapper.ErrorTypeMapper;
import com.zenvitec.lib.unit.data.mapper.LockScreenSettingsMapper;
import com.zenvitec.lib.unit.data.mapper.UnitMapper;
import com.zenvitec.lib.unit.data.mapper.UnitTypeMapper;
import com.zenvitec.lib.unit.domain.FetchBenefitUnitUseCase;
import com.zenvitec.lib.unit.domain.GetBenefitUnitUseCase;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Implements each inject method and accessor of BuzzAdBenefitBaseComponent. Most accessors return
 * new instances per call, so callers must not expect identity between two calls unless the object
 * comes from a memoized provider or the unit repository.
 */
public final class DaggerBuzzAdBenefitBaseComponent implements BuzzAdBenefitBaseComponent {
  /**
   * Supplies the unit and session service APIs over retrofit, both in the Provider chain and in
   * the direct builders.
   */
  private final ApiClientModule apiClientModule;

  private final SessionModule sessionModule;

  /**
   * Passed raw to data sources, AuthManager and the module methods that build preferences and the
   * data store; contextProvider wraps the same object for the Provider chain.
   */
  private final Context context;

  private Provider contextProvider;

  /**
   * Passed with context to the module methods for shared preferences and the data store. It also
   * goes to the ad and article data sources, the reward data source and BaseRewardUseCase.
   */
  private final String appId;

  private Provider appIdProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() asks the module again. AuthManager, VersionContext
   * and the core each receive whatever that call returns.
   */
  private Provider dataStoreProvider;

  /**
   * Memoized, so a single UserContextModule per component feeds the clear, get-user-context and
   * set-point-info use cases as well as clearUserContextUsecase().
   */
  private Provider userContextModuleProvider;

  private Provider clearUserContextUseCaseProvider;

  /**
   * Feeds the session cache and the privacy local data source in the Provider chain;
   * sharedPreferences() is the direct counterpart.
   */
  private Provider sharedPreferencesProvider;

  private Provider sessionSharedPreferenceCacheProvider;

  private Provider ioSchedulerProvider;

  private Provider sessionCacheDataSourceProvider;

  /**
   * Wraps the same Retrofit held in the retrofit field. It is handed to the session API, the
   * campaign and video event clients, and AuthManager in the chain.
   */
  private Provider retrofitServiceProvider;

  private Provider sessionServiceApiProvider;

  private Provider sessionMapperProvider;

  private Provider sessionRequestMapperProvider;

  private Provider paramsBuilderProvider;

  private Provider sessionRemoteDataSourceProvider;

  private Provider sessionRepositoryProvider;

  private Provider mainSchedulerProvider;

  private Provider sessionUseCaseProvider;

  private Provider privacyPolicyLocalDataSourceProvider;

  private Provider privacyPolicyRepositoryProvider;

  /**
   * Memoized, so the grant use case inside the core's chain and every privacyPolicyGrantUseCase()
   * result share one event manager.
   */
  private Provider privacyPolicyEventManagerProvider;

  private Provider privacyPolicyGrantUseCaseProvider;

  private Provider privacyPolicyUiUseCaseProvider;

  private Provider privacyPolicyManagerProvider;

  /**
   * Not memoized, so each get() builds a new AuthManager. The core still ends up holding only one
   * because the core provider is memoized and calls get() just once.
   */
  private Provider authManagerProvider;

  private Provider versionContextProvider;

  private Provider getUserContextUseCaseProvider;

  private Provider setPointInfoUseCaseProvider;

  private Provider headerBuilderProvider;

  /**
   * One client provider backs both the event-url and reward data sources.
   */
  private Provider campaignEventRetrofitProvider;

  private Provider eventUrlDataSourceProvider;

  private Provider eventUrlRepositoryProvider;

  private Provider requestEventUrlUseCaseProvider;

  private Provider rewardDataSourceProvider;

  private Provider rewardRepositoryProvider;

  private Provider requestRewardUseCaseProvider;

  private Provider requestRewardEventUseCaseProvider;

  private Provider requestConversionCheckUseCaseProvider;

  private Provider requestRewardCheckStatusUseCaseProvider;

  private Provider campaignEventDispatcherProvider;

  /**
   * One client provider backs the video, play-time and postback data sources.
   */
  private Provider videoEventRetrofitProvider;

  private Provider videoDataSourceProvider;

  private Provider videoRepositoryProvider;

  private Provider fetchVideoUseCaseProvider;

  private Provider videoPlayTimeDataSourceProvider;

  private Provider videoPlayTimeRepositoryProvider;

  private Provider fetchVideoPlayTimeUseCaseProvider;

  private Provider videoPostbackDataSourceProvider;

  private Provider videoPostbackRepositoryProvider;

  private Provider sendPostbackUseCaseProvider;

  private Provider videoEventDispatcherProvider;

  /**
   * Memoized: the first get() builds the core from the whole chain, and every later get() returns
   * that same instance to injectBuzzAdBenefitBase, buzzAdSessionRepository() and
   * baseRewardManager().
   */
  private Provider buzzAdBenefitCoreProvider;

  /**
   * Memoized, so every CreativeSupplementServiceImpl built by this component shares one agent.
   */
  private Provider buzzCoviAgentProvider;

  private final BuzzAdBenefitBaseConfig config;

  /**
   * Read directly by the per-call builders; retrofitServiceProvider hands the same object to the
   * Provider chain.
   */
  private final Retrofit retrofit;

  private final UnitModule unitModule;

  /**
   * Stays null until the first unitRepositoryImpl() call and is reused afterwards; it is only read
   * or written inside that synchronized method.
   */
  private UnitRepositoryImpl unitRepositoryImpl;

  /**
   * The factory does not null-check this, so feedLink() returns whatever was passed, including
   * null.
   */
  private final BuzzAdNavigator navigator;

  private final DaggerBuzzAdBenefitBaseComponent buzzAdBenefitBaseComponent = this;

  /**
   * Private, so instances come only through factory(). Fields are stored first, then the Provider
   * graph is built, and no builder that reads a provider field can run before construction
   * finishes.
   */
  private DaggerBuzzAdBenefitBaseComponent(ApiClientModule apiClientModuleParam,
      SessionModule sessionModuleParam, UnitModule unitModuleParam, Context contextParam,
      String appIdParam, BuzzAdBenefitBaseConfig configParam, Retrofit retrofitParam,
      BuzzAdNavigator navigatorParam) {

    this.config = configParam;
    this.context = contextParam;
    this.appId = appIdParam;
    this.sessionModule = sessionModuleParam;
    this.apiClientModule = apiClientModuleParam;
    this.retrofit = retrofitParam;
    this.unitModule = unitModuleParam;
    this.navigator = navigatorParam;
    // Must stay in the constructor. buzzAdSessionRepository(), creativeSupplementServiceImpl() and
    // the accessors dereference provider fields that remain null until this returns.
    initialize(apiClientModuleParam, sessionModuleParam, unitModuleParam, contextParam, appIdParam, configParam, retrofitParam, navigatorParam);

  }

  /**
   * A new service per call, but the Covi agent is the memoized one and the session repository
   * comes from the shared core.
   */
  private CreativeSupplementServiceImpl creativeSupplementServiceImpl() {
    return new CreativeSupplementServiceImpl((BuzzCoviAgent) buzzCoviAgentProvider.get(), buzzAdSessionRepository());
  }

  private ExternalProfileDataSourceRetrofit externalProfileDataSourceRetrofit() {
    return new ExternalProfileDataSourceRetrofit(externalProfileServiceApi());
  }

  private ExternalProfileRepositoryImpl externalProfileRepositoryImpl() {
    return new ExternalProfileRepositoryImpl(externalProfileDataSourceRetrofit());
  }

  /**
   * Built fresh per call from context, appId and retrofit; its only route is adRepositoryImpl(),
   * which only fetchAdUseCase() calls.
   */
  private AdRemoteDataSourceRetrofit adRemoteDataSourceRetrofit() {
    return new AdRemoteDataSourceRetrofit(context, appId, retrofit);
  }

  private AdRepositoryImpl adRepositoryImpl() {
    return new AdRepositoryImpl(adRemoteDataSourceRetrofit());
  }

  private ArticleRemoteDataSourceRetrofit articleRemoteDataSourceRetrofit() {
    return new ArticleRemoteDataSourceRetrofit(context, appId, retrofit);
  }

  private ArticleRepositoryImpl articleRepositoryImpl() {
    return new ArticleRepositoryImpl(articleRemoteDataSourceRetrofit());
  }

  /**
   * Asks the module for a base-reward API client over the shared retrofit each time. The data
   * source and repository above it are rebuilt with every fetchBaseRewardUseCase() call.
   */
  private BaseRewardServiceApi baseRewardServiceApi() {
    return BuzzAdBenefitBaseModule_ProvideBaseRewardHttpClientFactory.provideBaseRewardHttpClient(retrofit);
  }

  private BaseRewardDataSourceRetrofit baseRewardDataSourceRetrofit() {
    return new BaseRewardDataSourceRetrofit(baseRewardServiceApi());
  }

  private BaseRewardRepositoryImpl baseRewardRepositoryImpl() {
    return new BaseRewardRepositoryImpl(baseRewardDataSourceRetrofit());
  }

  /**
   * Gets its own AuthManager from authManager(), which is separate from the one inside the core,
   * so state held by an AuthManager instance is not shared between the two.
   */
  private BuzzAdBenefitRemoteConfigImpl buzzAdBenefitRemoteConfigImpl() {
    return new BuzzAdBenefitRemoteConfigImpl(context, appId, authManager());
  }

  /**
   * Starts an empty MemoryCache. Only unitRepositoryImpl() calls this, and only on its first run,
   * so one cache lives per component.
   */
  private UnitLocalDataSource unitLocalDataSource() {
    return new UnitLocalDataSource(new MemoryCache());
  }

  /**
   * Joins three sub-mappers for the unit repository; like the cache, it is built only on the first
   * unitRepositoryImpl() call.
   */
  private UnitMapper unitMapper() {
    return new UnitMapper(new BenefitSettingsMapper(), new LockScreenSettingsMapper(), new UnitTypeMapper());
  }

  /**
   * One repository (and cache) per component, so the settings a fetch stores are the ones a get
   * reads.
   */
  private synchronized UnitRepositoryImpl unitRepositoryImpl() {
    // The null check runs under the method's lock, so two threads making their first unitManager()
    // calls at the same moment cannot each create a repository with its own cache.
    if (unitRepositoryImpl == null) {
      // The repository gets unitModule's IO scheduler, while fetchBenefitUnitUseCase() pairs it
      // with the main scheduler from the same module.
      unitRepositoryImpl = new UnitRepositoryImpl(unitServiceApi(), unitLocalDataSource(), UnitModule_ProvideIoSchedulerFactory.provideIoScheduler(unitModule), unitMapper(), new ErrorTypeMapper());
    }
    return unitRepositoryImpl;
  }

  private UnitServiceApi unitServiceApi() {
    return ApiClientModule_ProvideUnitServiceApiFactory.provideUnitServiceApi(apiClientModule, retrofit);
  }

  /**
   * A new use case on each call, but it reads through the component's single repository.
   */
  private GetBenefitUnitUseCase getBenefitUnitUseCase() {
    return new GetBenefitUnitUseCase(unitRepositoryImpl());
  }

  /**
   * A new helper per call, built from context, a preference store over the component's
   * SharedPreferences and the module's permission object, which takes no arguments.
   */
  private PostNotificationPermissionHelper postNotificationPermissionHelper() {
    return new PostNotificationPermissionHelper(context, postNotificationPreferenceStore(), BuzzAdBenefitBaseModule_ProvideBuzzPermissionFactory.provideBuzzPermission());
  }

  private PostNotificationPreferenceStore postNotificationPreferenceStore() {
    return new PostNotificationPreferenceStore(sharedPreferences());
  }

  private FetchArticleUseCase fetchArticleUseCase() {
    return new FetchArticleUseCase(articleRepositoryImpl());
  }

  /**
   * Called once for each unitManager() call; it combines the shared repository with unitModule's
   * main scheduler.
   */
  private FetchBenefitUnitUseCase fetchBenefitUnitUseCase() {
    return new FetchBenefitUnitUseCase(unitRepositoryImpl(), UnitModule_ProvideMainSchedulerFactory.provideMainScheduler(unitModule));
  }

  /**
   * Entry point for building a component. Components from separate create() calls share no
   * memoized providers, unit repository or modules.
   */
  public static BuzzAdBenefitBaseComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Assignments follow dependency order. Each factory keeps the Provider references handed to it,
   * so a field must be set before any line that passes it on, or the later factory would hold
   * null. Only the four DoubleCheck-wrapped providers memoize; every other get() builds a new
   * object.
   */
  private void initialize(final ApiClientModule apiClientModuleParam,
      final SessionModule sessionModuleParam, final UnitModule unitModuleParam,
      final Context contextParam, final String appIdParam,
      final BuzzAdBenefitBaseConfig configParam, final Retrofit retrofitParam,
      final BuzzAdNavigator navigatorParam) {
    // Wraps the already checked context, appId and retrofit so they can go wherever a Provider is
    // expected.
    this.contextProvider = InstanceFactory.create(contextParam);
    this.appIdProvider = InstanceFactory.create(appIdParam);
    // In this chain one data store provider feeds AuthManager, VersionContext and the core.
    this.dataStoreProvider = BuzzAdBenefitBaseModule_ProvideDataStoreFactory.create(contextProvider, appIdProvider);
    this.userContextModuleProvider = DoubleCheck.provider(UserContextModule_Factory.create(contextProvider));
    this.clearUserContextUseCaseProvider = BuzzAdBenefitBaseModule_ProvideClearUserContextUseCaseFactory.create(userContextModuleProvider);
    this.sharedPreferencesProvider = BuzzAdBenefitBaseModule_ProvideSharedPreferencesFactory.create(contextProvider, appIdProvider);
    this.sessionSharedPreferenceCacheProvider = SessionSharedPreferenceCache_Factory.create(sharedPreferencesProvider);
    // This session chain mirrors sessionUseCase(): a cache source from preferences and the IO
    // scheduler, a remote source from the session API, mappers and params builder, joined in the
    // repository and paired with the main scheduler.
    this.ioSchedulerProvider = SessionModule_ProvideIoSchedulerFactory.create(sessionModuleParam);
    this.sessionCacheDataSourceProvider = SessionCacheDataSource_Factory.create(sessionSharedPreferenceCacheProvider, ioSchedulerProvider);
    this.retrofitServiceProvider = InstanceFactory.create(retrofitParam);
    this.sessionServiceApiProvider = ApiClientModule_ProvideSessionServiceApiFactory.create(apiClientModuleParam, retrofitServiceProvider);
    this.sessionMapperProvider = SessionModule_ProvideSessionMapperFactory.create(sessionModuleParam);
    this.sessionRequestMapperProvider = SessionModule_ProvideSessionRequestMapperFactory.create(sessionModuleParam);
    this.paramsBuilderProvider = SessionModule_ProvideParamsBuilderFactory.create(sessionModuleParam);
    this.sessionRemoteDataSourceProvider = SessionRemoteDataSource_Factory.create(sessionServiceApiProvider, ioSchedulerProvider, sessionMapperProvider, sessionRequestMapperProvider, paramsBuilderProvider);
    this.sessionRepositoryProvider = SessionRepositoryImpl_Factory.create(sessionCacheDataSourceProvider, sessionRemoteDataSourceProvider);
    this.mainSchedulerProvider = SessionModule_ProvideMainSchedulerFactory.create(sessionModuleParam);
    this.sessionUseCaseProvider = SessionUseCase_Factory.create(sessionRepositoryProvider, mainSchedulerProvider);
    this.privacyPolicyLocalDataSourceProvider = PrivacyPolicyLocalDataSource_Factory.create(sharedPreferencesProvider);
    this.privacyPolicyRepositoryProvider = PrivacyPolicyRepositoryImpl_Factory.create(privacyPolicyLocalDataSourceProvider, BuzzAdBenefitRemoteConfigService_Factory.create());
    // DoubleCheck gives the chain's grant use case the same event manager that
    // privacyPolicyGrantUseCase() uses.
    this.privacyPolicyEventManagerProvider = DoubleCheck.provider(PrivacyPolicyEventManager_Factory.create());
    this.privacyPolicyGrantUseCaseProvider = PrivacyPolicyGrantUseCase_Factory.create(privacyPolicyRepositoryProvider, privacyPolicyEventManagerProvider);
    this.privacyPolicyUiUseCaseProvider = PrivacyPolicyUiUseCase_Factory.create(privacyPolicyRepositoryProvider);
    this.privacyPolicyManagerProvider = PrivacyPolicyManager_Factory.create(privacyPolicyGrantUseCaseProvider, privacyPolicyUiUseCaseProvider);
    // AuthManager draws on the data store, user-context clearing, session use case, ad-id loader,
    // privacy manager and retrofit. The ad-id loader factory is created inline rather than kept in
    // a field.
    this.authManagerProvider = AuthManager_Factory.create(contextProvider, appIdProvider, dataStoreProvider, clearUserContextUseCaseProvider, sessionUseCaseProvider, BuzzAdBenefitBaseModule_ProvideLoadAdIdUseCaseFactory.create(), privacyPolicyManagerProvider, retrofitServiceProvider);
    this.versionContextProvider = VersionContext_Factory.create(dataStoreProvider);
    this.getUserContextUseCaseProvider = BuzzAdBenefitBaseModule_ProvideGetUserContextUseCaseFactory.create(userContextModuleProvider);
    this.setPointInfoUseCaseProvider = BuzzAdBenefitBaseModule_ProvideSetPointInfoUseCaseFactory.create(userContextModuleProvider);
    this.headerBuilderProvider = BuzzAdBenefitBaseModule_ProvideHeaderBuilderFactory.create(appIdProvider);
    this.campaignEventRetrofitProvider = BuzzAdBenefitBaseModule_ProvideCampaignEventHttpClientFactory.create(retrofitServiceProvider);
    this.eventUrlDataSourceProvider = EventUrlDataSourceRetrofit_Factory.create(campaignEventRetrofitProvider);
    this.eventUrlRepositoryProvider = EventUrlRepositoryImpl_Factory.create(eventUrlDataSourceProvider);
    this.requestEventUrlUseCaseProvider = RequestEventUrlUseCase_Factory.create(eventUrlRepositoryProvider);
    // Besides the campaign event client, the reward data source receives a param builder and the
    // appId.
    this.rewardDataSourceProvider = RewardDataSourceRetrofit_Factory.create(campaignEventRetrofitProvider, PostRewardParamBuilder_Factory.create(), appIdProvider);
    this.rewardRepositoryProvider = RewardRepositoryImpl_Factory.create(rewardDataSourceProvider);
    // The four reward use cases below take the same rewardRepositoryProvider. Because that
    // provider is not wrapped in DoubleCheck, each get() along the way asks its factory anew.
    this.requestRewardUseCaseProvider = RequestRewardUseCase_Factory.create(rewardRepositoryProvider);
    this.requestRewardEventUseCaseProvider = RequestRewardEventUseCase_Factory.create(rewardRepositoryProvider);
    this.requestConversionCheckUseCaseProvider = RequestConversionCheckUseCase_Factory.create(rewardRepositoryProvider);
    this.requestRewardCheckStatusUseCaseProvider = RequestRewardCheckStatusUseCase_Factory.create(rewardRepositoryProvider);
    // The campaign dispatcher gets the five request use cases plus a reward error factory.
    this.campaignEventDispatcherProvider = CampaignEventDispatcher_Factory.create(requestEventUrlUseCaseProvider, requestRewardUseCaseProvider, requestRewardEventUseCaseProvider, requestConversionCheckUseCaseProvider, requestRewardCheckStatusUseCaseProvider, RewardErrorFactory_Factory.create());
    this.videoEventRetrofitProvider = BuzzAdBenefitBaseModule_ProvideVideoEventHttpClientFactory.create(retrofitServiceProvider);
    this.videoDataSourceProvider = VideoDataSourceRetrofit_Factory.create(videoEventRetrofitProvider);
    this.videoRepositoryProvider = VideoRepositoryImpl_Factory.create(videoDataSourceProvider);
    this.fetchVideoUseCaseProvider = FetchVideoUseCase_Factory.create(videoRepositoryProvider);
    this.videoPlayTimeDataSourceProvider = VideoPlayTimeDataSourceRetrofit_Factory.create(videoEventRetrofitProvider);
    this.videoPlayTimeRepositoryProvider = VideoPlayTimeRepositoryImpl_Factory.create(videoPlayTimeDataSourceProvider);
    this.fetchVideoPlayTimeUseCaseProvider = FetchVideoPlayTimeUseCase_Factory.create(videoPlayTimeRepositoryProvider);
    this.videoPostbackDataSourceProvider = VideoPostbackDataSourceRetrofit_Factory.create(videoEventRetrofitProvider);
    this.videoPostbackRepositoryProvider = VideoPostbackRepositoryImpl_Factory.create(videoPostbackDataSourceProvider);
    this.sendPostbackUseCaseProvider = SendPostbackUseCase_Factory.create(videoPostbackRepositoryProvider);
    // Reuses requestEventUrlUseCaseProvider from the campaign chain, so both dispatchers obtain
    // event URLs through the same use case type and repository chain.
    this.videoEventDispatcherProvider = VideoEventDispatcher_Factory.create(fetchVideoUseCaseProvider, fetchVideoPlayTimeUseCaseProvider, sendPostbackUseCaseProvider, requestEventUrlUseCaseProvider, RewardErrorFactory_Factory.create());
    // Every provider the core depends on is assigned above this line, which the ordering rule
    // requires. This is the end of the chain, and nothing is built until the first get().
    this.buzzAdBenefitCoreProvider = DoubleCheck.provider(BuzzAdBenefitCore_Factory.create(contextProvider, appIdProvider, dataStoreProvider, authManagerProvider, versionContextProvider, getUserContextUseCaseProvider, setPointInfoUseCaseProvider, headerBuilderProvider, campaignEventDispatcherProvider, videoEventDispatcherProvider));
    // The Covi agent has no inputs and is memoized, so it is created on first use and then reused.
    this.buzzCoviAgentProvider = DoubleCheck.provider(BuzzAdBenefitBaseModule_ProvidesBuzzCoviAgentFactory.create());
  }

  /**
   * Sets four members of BuzzAdBenefitBase. The core is the shared one, while the remote config
   * and notification helper are rebuilt each time this runs, each remote config bringing its own
   * AuthManager and PrivacyPolicyManager chain.
   */
  private BuzzAdBenefitBase injectBuzzAdBenefitBase(BuzzAdBenefitBase instance) {
    BuzzAdBenefitBase_MembersInjector.injectCore(instance, (BuzzAdBenefitCore) buzzAdBenefitCoreProvider.get());
    BuzzAdBenefitBase_MembersInjector.injectConfig(instance, config);
    BuzzAdBenefitBase_MembersInjector.injectBuzzAdBenefitRemoteConfig(instance, buzzAdBenefitRemoteConfigImpl());
    BuzzAdBenefitBase_MembersInjector.injectPostNotificationPermissionHelper(instance, postNotificationPermissionHelper());
    return instance;
  }

  /**
   * AdsLoader receives the raw context and appId, a session repository taken from the shared core,
   * and a fresh FetchAdUseCase.
   */
  private AdsLoader injectAdsLoader(AdsLoader instance) {
    AdsLoader_MembersInjector.injectContext(instance, context);
    AdsLoader_MembersInjector.injectAppId(instance, appId);
    AdsLoader_MembersInjector.injectBuzzAdSessionRepository(instance, buzzAdSessionRepository());
    AdsLoader_MembersInjector.injectFetchAdUseCase(instance, fetchAdUseCase());
    return instance;
  }

  /**
   * Like injectAdsLoader, the session repository comes from the shared core while the article use
   * case and its repository chain are new.
   */
  private ArticlesLoader injectArticlesLoader(ArticlesLoader instance) {
    ArticlesLoader_MembersInjector.injectBuzzAdSessionRepository(instance, buzzAdSessionRepository());
    ArticlesLoader_MembersInjector.injectFetchArticleUseCase(instance, fetchArticleUseCase());
    return instance;
  }

  @Override
  public void inject(BuzzAdBenefitBase buzzAdBenefitBase) {
    injectBuzzAdBenefitBase(buzzAdBenefitBase);
  }

  @Override
  public void inject(CampaignEventDispatcher campaignEventDispatcher) {
  }

  @Override
  public void inject(AdsLoader adsLoader) {
    injectAdsLoader(adsLoader);
  }

  @Override
  public void inject(ArticlesLoader articlesLoader) {
    injectArticlesLoader(articlesLoader);
  }

  /**
   * Direct counterpart of dataStoreProvider, used only by authManager(); each call goes to the
   * module.
   */
  private DataStore dataStore() {
    return BuzzAdBenefitBaseModule_ProvideDataStoreFactory.provideDataStore(context, appId);
  }

  /**
   * Builds a new local data source and remote config service each time. So within one
   * privacyPolicyManager() call the grant and UI use cases hold separate repositories.
   */
  private PrivacyPolicyRepositoryImpl privacyPolicyRepositoryImpl() {
    return new PrivacyPolicyRepositoryImpl(privacyPolicyLocalDataSource(), new BuzzAdBenefitRemoteConfigService());
  }

  /**
   * Used by the notification preference store, the privacy local data source and the session
   * cache; each call passes the same context and appId to the module.
   */
  private SharedPreferences sharedPreferences() {
    return BuzzAdBenefitBaseModule_ProvideSharedPreferencesFactory.provideSharedPreferences(context, appId);
  }

  private PrivacyPolicyLocalDataSource privacyPolicyLocalDataSource() {
    return new PrivacyPolicyLocalDataSource(sharedPreferences());
  }

  @Override
  public PrivacyPolicyGrantUseCase privacyPolicyGrantUseCase() {
    // Across calls only the event manager is shared: two calls return use cases with different
    // repositories but one PrivacyPolicyEventManager.
    return new PrivacyPolicyGrantUseCase(privacyPolicyRepositoryImpl(), (PrivacyPolicyEventManager) privacyPolicyEventManagerProvider.get());
  }

  @Override
  public PrivacyPolicyUiUseCase privacyPolicyUiUseCase() {
    return new PrivacyPolicyUiUseCase(privacyPolicyRepositoryImpl());
  }

  @Override
  public PrivacyPolicyManager privacyPolicyManager() {
    // Example: calling this twice yields two managers, four use cases and four repositories, all
    // backed by a single event manager.
    return new PrivacyPolicyManager(privacyPolicyGrantUseCase(), privacyPolicyUiUseCase());
  }

  private ExternalProfileServiceApi externalProfileServiceApi() {
    // Asks the module for an external-profile client over the shared retrofit on every call.
    return BuzzAdBenefitBaseModule_ProvideExternalProfileHttpClientFactory.provideExternalProfileHttpClient(retrofit);
  }

  @Override
  public GetExternalProfileUseCase getExternalProfileUseCase() {
    // Rebuilds the whole external-profile chain each time: API client, data source, repository and
    // use case.
    return new GetExternalProfileUseCase(externalProfileRepositoryImpl());
  }

  private FetchAdUseCase fetchAdUseCase() {
    // Combines a new ad repository, the session repository taken from the core and a new creative
    // supplement service; only injectAdsLoader() calls it.
    return new FetchAdUseCase(adRepositoryImpl(), buzzAdSessionRepository(), creativeSupplementServiceImpl());
  }

  private SessionSharedPreferenceCache sessionSharedPreferenceCache() {
    return new SessionSharedPreferenceCache(sharedPreferences());
  }

  private SessionCacheDataSource sessionCacheDataSource() {
    // Takes the IO scheduler straight from sessionModule, the same source as ioSchedulerProvider
    // in the chain.
    return new SessionCacheDataSource(sessionSharedPreferenceCache(), SessionModule_ProvideIoSchedulerFactory.provideIoScheduler(sessionModule));
  }

  private SessionServiceApi sessionServiceApi() {
    return ApiClientModule_ProvideSessionServiceApiFactory.provideSessionServiceApi(apiClientModule, retrofit);
  }

  private SessionRemoteDataSource sessionRemoteDataSource() {
    return new SessionRemoteDataSource(sessionServiceApi(), SessionModule_ProvideIoSchedulerFactory.provideIoScheduler(sessionModule), SessionModule_ProvideSessionMapperFactory.provideSessionMapper(sessionModule), SessionModule_ProvideSessionRequestMapperFactory.provideSessionRequestMapper(sessionModule), SessionModule_ProvideParamsBuilderFactory.provideParamsBuilder(sessionModule));
  }

  private SessionRepositoryImpl sessionRepositoryImpl() {
    // Joins a new cache source and a new remote source per call; the cache still reads the
    // component's SharedPreferences through sharedPreferences().
    return new SessionRepositoryImpl(sessionCacheDataSource(), sessionRemoteDataSource());
  }

  private SessionUseCase sessionUseCase() {
    return new SessionUseCase(sessionRepositoryImpl(), SessionModule_ProvideMainSchedulerFactory.provideMainScheduler(sessionModule));
  }

  private AuthManager authManager() {
    // A new AuthManager on each call, with its own data store, session use case and privacy
    // manager. clearUserContextUsecase() ties it to the shared UserContextModule; only
    // buzzAdBenefitRemoteConfigImpl() calls this.
    return new AuthManager(context, appId, dataStore(), clearUserContextUsecase(), sessionUseCase(), BuzzAdBenefitBaseModule_ProvideLoadAdIdUseCaseFactory.provideLoadAdIdUseCase(), privacyPolicyManager(), retrofit);
  }

  private ClearUserContextUsecase clearUserContextUsecase() {
    // Reads the memoized module, so this use case is built on the same UserContextModule as the
    // core's get-user-context and set-point-info use cases.
    return BuzzAdBenefitBaseModule_ProvideClearUserContextUseCaseFactory.provideClearUserContextUseCase((UserContextModule) userContextModuleProvider.get());
  }

  private BuzzAdSessionRepository buzzAdSessionRepository() {
    // Derives the session repository from the memoized core. If nothing has asked for the core
    // yet, this get() triggers its construction, along with the chain's AuthManager and both
    // dispatchers.
    return BuzzAdBenefitBaseModule_ProvideBuzzAdSessionRepositoryFactory.provideBuzzAdSessionRepository((BuzzAdBenefitCore) buzzAdBenefitCoreProvider.get());
  }

  @Override
  public BaseRewardUseCase baseRewardUseCase() {
    // Delegates, so both reward use case accessors return a new BaseRewardUseCase per call.
    return fetchBaseRewardUseCase();
  }

  @Override
  public BuzzAdNavigator feedLink() {
    return navigator;
  }

  @Override
  public UnitManager unitManager() {
    // A new UnitManager on each call, but its fetch and get use cases share the component's single
    // repository. The settings mapper here is the core.unit one, not the lib mapper inside
    // unitMapper().
    return new UnitManager(new com.zenvitec.buzzad.benefit.core.unit.BenefitSettingsMapper(), fetchBenefitUnitUseCase(), getBenefitUnitUseCase());
  }

  @Override
  public BaseRewardManager baseRewardManager() {
    // Pairs a freshly built reward use case with the shared core.
    return new BaseRewardManager(fetchBaseRewardUseCase(), (BuzzAdBenefitCore) buzzAdBenefitCoreProvider.get());
  }

  @Override
  public BaseRewardUseCase fetchBaseRewardUseCase() {
    // appId goes into the use case together with a repository chain rebuilt on this call.
    return new BaseRewardUseCase(appId, baseRewardRepositoryImpl());
  }

  /**
   * Holds no state; each create() returns an independent component with its own modules and
   * memoized providers.
   */
  private static final class Factory implements BuzzAdBenefitBaseComponent.Factory {
    @Override
    public BuzzAdBenefitBaseComponent create(Context context, String appId, BuzzAdBenefitBaseConfig config, Retrofit retrofit, BuzzAdNavigator navigator) {
      // context, appId, config and retrofit must be non-null, and a null one throws
      // NullPointerException here before any wiring happens; navigator is passed through
      // unchecked.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(appId);
      Preconditions.checkNotNull(config);
      Preconditions.checkNotNull(retrofit);
      // Fresh module instances per component, so no module object is shared between components.
      return new DaggerBuzzAdBenefitBaseComponent(new ApiClientModule(), new SessionModule(), new UnitModule(), context, appId, config, retrofit, navigator);
    }
  }
}
