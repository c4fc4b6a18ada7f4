/*
 * Wires the pop feature's objects by hand. The nested Factory null-checks thirteen caller-supplied
 * objects and pairs them with a new PopModule; the constructor keeps most of them in fields, and
 * initialize wraps a few in Providers. Accessors and inject methods then assemble use cases,
 * trackers and data sources on demand, mostly as new objects per call, with DataStore,
 * PopRemoteConfig and the HTTP client coming from the static PopModule_* helpers.
 * PottoComponentImpl is a child graph that reuses this graph's Providers to build the
 * PottoViewModel chain for PottoFragment.
 */
package com.zenvitec.buzzad.benefit.pop.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop;
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop_Factory;
import com.zenvitec.buzzad.benefit.pop.PopConfig;
import com.zenvitec.buzzad.benefit.pop.PopContentActivity;
import com.zenvitec.buzzad.benefit.pop.PopContentActivity_MembersInjector;
import com.zenvitec.buzzad.benefit.pop.application.PreloadAndShowPopUseCase;
import com.zenvitec.buzzad.benefit.pop.application.ShowPopUseCase;
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilderImpl;
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;
import com.zenvitec.buzzad.benefit.pop.optin.BuzzAdPopOptInManager;
import com.zenvitec.buzzad.benefit.pop.permission.OverlayPermissionUseCase;
import com.zenvitec.buzzad.benefit.pop.policy.PopIntervalPolicy;
import com.zenvitec.buzzad.benefit.pop.potto.PottoFragment;
import com.zenvitec.buzzad.benefit.pop.potto.PottoFragment_MembersInjector;
import com.zenvitec.buzzad.benefit.pop.potto.PottoStateUseCase;
import com.zenvitec.buzzad.benefit.pop.potto.PottoStateUseCase_Factory;
import com.zenvitec.buzzad.benefit.pop.potto.PottoViewModel;
import com.zenvitec.buzzad.benefit.pop.potto.PottoViewModel_Factory;
import com.zenvitec.buzzad.benefit.pop.potto.di.PottoComponent;
import com.zenvitec.buzzad.benefit.pop.potto.di.PottoModule_ProvideLotteryRetrofitFactory;
import com.zenvitec.buzzad.benefit.pop.potto.di.PottoModule_ProvidePottoAdLoaderFactory;
import com.zenvitec.buzzad.benefit.pop.potto.di.PottoModule_ProvidePottoConfigFactory;
import com.zenvitec.buzzad.benefit.pop.potto.model.PottoMapper_Factory;
import com.zenvitec.buzzad.benefit.pop.presentation.DefaultPopHeaderViewAdapter;
import com.zenvitec.buzzad.benefit.pop.presentation.DefaultPopHeaderViewAdapter_MembersInjector;
import com.zenvitec.buzzad.benefit.pop.preview.data.repository.CustomPreviewMessageRepositoryImpl;
import com.zenvitec.buzzad.benefit.pop.preview.data.source.local.CustomPreviewMessageConfigLocalDataSource;
import com.zenvitec.buzzad.benefit.pop.preview.data.source.local.CustomPreviewMessageStateLocalDataSource;
import com.zenvitec.buzzad.benefit.pop.preview.data.source.remote.CustomPreviewMessageConfigRemoteDataSource;
import com.zenvitec.buzzad.benefit.pop.preview.data.source.remote.CustomPreviewMessageHttpClient;
import com.zenvitec.buzzad.benefit.pop.preview.domain.CustomPreviewMessageUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedViewModelFactory;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.FeedToolbarMenuFactory;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry.InquiryGetNotificationCountUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry.SettingsGetNotificationCountUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.roulette.RouletteGetNotificationCountUseCase;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase;
import com.zenvitec.dagger.base.ViewModelFactory;
import com.zenvitec.lottery.LotteryUseCase_Factory;
import com.zenvitec.lottery.data.LotteryMapper_Factory;
import com.zenvitec.lottery.data.LotteryRemoteDataSource_Factory;
import com.zenvitec.lottery.data.LotteryRepositoryImpl_Factory;
import com.zenvitec.lottery.di.LotteryModule_ProvideLotteryServiceApiFactory;

import java.util.Collections;
import java.util.Map;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerPopComponent implements PopComponent {
  // Handed to PottoComponentFactory so that child graphs can read this graph's fields and helper
  // methods.
  private final DaggerPopComponent component = this;

  // The Provider fields are assigned once, in initialize. Of them, PottoComponentImpl reads
  // unitIdProvider, baseConfigProvider, contextProvider and pottoStateUseCaseProvider; the data
  // store Providers only feed pottoStateUseCaseProvider.
  private Provider<String> unitIdProvider;

  private Provider<BuzzAdBenefitBaseConfig> baseConfigProvider;

  private Provider<Context> contextProvider;

  private Provider<String> dataStoreProvider;

  private Provider<DataStore> provideDataStoreProvider;

  private Provider<PottoStateUseCase> pottoStateUseCaseProvider;

  // Plain fields are read directly by the accessors below without going through a Provider.
  private final PopModule popModule;

  private final Context appContext;

  private final PopConfig popConfig;

  private final FeedViewModelFactory feedViewModelFactory;

  private final FeedHandler feedHandler;

  private final String dataStoreName;

  private final String unitId;

  private final SdkFeedGame sdkFeedGame;

  private final Retrofit retrofit;

  private final PrivacyPolicyGrantUseCase privacyPolicyGrantUseCase;

  private final PrivacyPolicyUiUseCase privacyPolicyUiUseCase;

  // Only Factory.create calls this, after its null checks. initialize runs last, so every field is
  // set before any accessor can be reached.
  private DaggerPopComponent(PopModule popModuleParam, Context appContextParam, String unitIdParam,
      String dataStoreNameParam, AuthManager authManagerParam, PopConfig popConfigParam,
      BuzzAdBenefitBaseConfig baseConfigParam,
      PrivacyPolicyGrantUseCase privacyPolicyGrantUseCaseParam,
      PrivacyPolicyUiUseCase privacyPolicyUiUseCaseParam, FeedConfig feedConfigParam,
      FeedHandler feedHandlerParam, Retrofit retrofitParam,
      FeedViewModelFactory feedViewModelFactoryParam, SdkFeedGame sdkFeedGameParam) {
    this.popConfig = popConfigParam;
    this.popModule = popModuleParam;
    this.appContext = appContextParam;
    this.dataStoreName = dataStoreNameParam;
    this.unitId = unitIdParam;
    this.feedViewModelFactory = feedViewModelFactoryParam;
    this.sdkFeedGame = sdkFeedGameParam;
    this.feedHandler = feedHandlerParam;
    this.privacyPolicyGrantUseCase = privacyPolicyGrantUseCaseParam;
    this.privacyPolicyUiUseCase = privacyPolicyUiUseCaseParam;
    this.retrofit = retrofitParam;
    initialize(popModuleParam, appContextParam, unitIdParam, dataStoreNameParam, authManagerParam, popConfigParam, baseConfigParam, privacyPolicyGrantUseCaseParam, privacyPolicyUiUseCaseParam, feedConfigParam, feedHandlerParam, retrofitParam, feedViewModelFactoryParam, sdkFeedGameParam);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final PopModule popModuleParam, final Context appContextParam,
      final String unitIdParam, final String dataStoreNameParam, final AuthManager authManagerParam,
      final PopConfig popConfigParam, final BuzzAdBenefitBaseConfig baseConfigParam,
      final PrivacyPolicyGrantUseCase privacyPolicyGrantUseCaseParam,
      final PrivacyPolicyUiUseCase privacyPolicyUiUseCaseParam, final FeedConfig feedConfigParam,
      final FeedHandler feedHandlerParam, final Retrofit retrofitParam,
      final FeedViewModelFactory feedViewModelFactoryParam, final SdkFeedGame sdkFeedGameParam) {
    // InstanceFactory.create returns a Provider whose get always yields this same object.
    this.unitIdProvider = InstanceFactory.create(unitIdParam);
    this.baseConfigProvider = InstanceFactory.create(baseConfigParam);
    this.contextProvider = InstanceFactory.create(appContextParam);
    this.dataStoreProvider = InstanceFactory.create(dataStoreNameParam);
    // create captures the current field values, so contextProvider and dataStoreProvider must be
    // assigned on the lines above; reversing the order would capture null.
    this.provideDataStoreProvider = PopModule_ProvideDataStoreFactory.create(popModuleParam, contextProvider, dataStoreProvider);
    // Relies on provideDataStoreProvider being set on the line above for the same reason.
    this.pottoStateUseCaseProvider = PottoStateUseCase_Factory.create(provideDataStoreProvider);
  }

  // Callers obtain the graph by calling create on this factory; nothing else constructs
  // DaggerPopComponent.
  public static PopComponent.Factory factory() {
    return new Factory();
  }

  @Override
  public BuzzAdPop buzzAdPop() {
    // popOptInManager and createEventTracker both build new objects, so each BuzzAdPop gets its
    // own opt-in manager and tracker.
    return BuzzAdPop_Factory.newInstance(appContext, popOptInManager(), popConfig, createEventTracker());
  }

  @Override
  public ShowPopUseCase showPopUseCase() {
    // One call asks PopModule for a DataStore four times: once directly, twice through the preview
    // message repository's two local sources, and once inside createPopIntervalPolicy. Whether
    // those four are the same store depends on PopModule.provideDataStore.
    return new ShowPopUseCase(appContext, unitId, feedHandler, getDataStore(), popConfig, customPreviewMessageUseCase(), createPopIntervalPolicy(), privacyPolicyManager());
  }

  @Override
  public PreloadAndShowPopUseCase preloadAndShowPopUseCase() {
    // Builds its own ShowPopUseCase through showPopUseCase(), so it never shares one with other
    // callers of that accessor.
    return new PreloadAndShowPopUseCase(feedHandler, showPopUseCase(), createEventTracker(), popOptInManager());
  }

  @Override
  public void inject(BuzzAdPop buzzAdPop) {
  }

  @Override
  public void inject(PopContentActivity popContentPageActivity) {
    // Delegates to injectPopContentActivity, which sets eight members on the activity.
    injectPopContentActivity(popContentPageActivity);
  }

  @Override
  public FeedHandler feedHandler() {
    // Returns the object given to the factory, the same one on every call.
    return feedHandler;
  }

  @Override
  public PopConfig popConfig() {
    return popConfig;
  }

  @Override
  public PrivacyPolicyManager privacyPolicyManager() {
    // Each call creates a new manager around the two stored privacy use cases.
    return new PrivacyPolicyManager(privacyPolicyGrantUseCase, privacyPolicyUiUseCase);
  }

  private DefaultPopHeaderViewAdapter injectDefaultPopHeaderViewAdapter(
      DefaultPopHeaderViewAdapter instance) {
    DefaultPopHeaderViewAdapter_MembersInjector.injectPopConfig(instance, popConfig);
    // providePopRemoteConfig is called on every injection. checkNotNullFromProvides throws
    // NullPointerException if PopModule returns null.
    DefaultPopHeaderViewAdapter_MembersInjector.injectPopRemoteConfig(instance, PopModule_ProvidePopRemoteConfigFactory.providePopRemoteConfig(popModule));
    return instance;
  }

  @Override
  public void inject(DefaultPopHeaderViewAdapter defaultPopHeaderViewAdapter) {
    injectDefaultPopHeaderViewAdapter(defaultPopHeaderViewAdapter);
  }

  @Override
  public PottoComponent.Factory pottoComponent() {
    // Each call returns a new factory bound to this graph, and each create on it builds a fresh
    // PottoComponentImpl.
    return new PottoComponentFactory(component);
  }

  @Override
  public CustomPreviewMessageUseCase customPreviewMessageUseCase() {
    // A new repository, and with it new remote and local sources, is built on every call.
    return new CustomPreviewMessageUseCase(unitId, createCustomPreviewMessageRepository());
  }

  private PopEventTracker createEventTracker() {
    // Each tracker gets a new AttributeMapBuilderImpl, so trackers share only unitId.
    return new PopEventTracker(unitId, new AttributeMapBuilderImpl());
  }

  private DataStore getDataStore() {
    // Calls the static helper directly rather than provideDataStoreProvider. Both paths pass the
    // same appContext and dataStoreName.
    return PopModule_ProvideDataStoreFactory.provideDataStore(popModule, appContext, dataStoreName);
  }

  private PopIntervalPolicy createPopIntervalPolicy() {
    return new PopIntervalPolicy(getDataStore(), PopModule_ProvidePopRemoteConfigFactory.providePopRemoteConfig(popModule), popConfig);
  }

  private CustomPreviewMessageHttpClient createCustomPreviewMessageHttpClient() {
    // Uses the Retrofit instance supplied to the factory, not the separate lottery Retrofit built
    // in PottoComponentImpl.
    return PopModule_ProvideCustomPreviewMessageHttpClientFactory.provideCustomPreviewMessageHttpClient(popModule, retrofit);
  }

  private CustomPreviewMessageConfigRemoteDataSource createCustomPreviewMessageConfigRemoteDataSource(
      ) {
    return new CustomPreviewMessageConfigRemoteDataSource(createCustomPreviewMessageHttpClient());
  }

  private CustomPreviewMessageStateLocalDataSource createCustomPreviewMessageStateLocalDataSource() {
    return new CustomPreviewMessageStateLocalDataSource(getDataStore());
  }

  private CustomPreviewMessageConfigLocalDataSource createCustomPreviewMessageConfigLocalDataSource(
      ) {
    return new CustomPreviewMessageConfigLocalDataSource(getDataStore());
  }

  private CustomPreviewMessageRepositoryImpl createCustomPreviewMessageRepository() {
    // Argument order is remote source, state local source, config local source, then remote
    // config; the two local sources each fetch their own DataStore.
    return new CustomPreviewMessageRepositoryImpl(createCustomPreviewMessageConfigRemoteDataSource(), createCustomPreviewMessageStateLocalDataSource(), createCustomPreviewMessageConfigLocalDataSource(), PopModule_ProvidePopRemoteConfigFactory.providePopRemoteConfig(popModule));
  }

  private PottoStateUseCase createPottoStateUseCase() {
    // Builds the same kind of object that pottoStateUseCaseProvider yields, but directly. Only
    // PopContentActivity injection uses this one.
    return new PottoStateUseCase(getDataStore());
  }

  private RouletteGetNotificationCountUseCase createRouletteGetNotificationCountUseCase() {
    return new RouletteGetNotificationCountUseCase(sdkFeedGame);
  }

  private FeedToolbarMenuFactory createFeedToolbarMenuFactory() {
    // Only the roulette count depends on sdkFeedGame; the settings and inquiry count use cases are
    // constructed here with no arguments.
    return new FeedToolbarMenuFactory(createRouletteGetNotificationCountUseCase(), new SettingsGetNotificationCountUseCase(), new InquiryGetNotificationCountUseCase());
  }

  private OverlayPermissionUseCase createOverlayPermissionUseCase() {
    // The permission use case gets its own tracker instance, separate from the one injected into
    // the activity.
    return new OverlayPermissionUseCase(createEventTracker());
  }

  private PopContentActivity injectPopContentActivity(PopContentActivity instance) {
    // The activity and its overlay permission use case each receive a distinct PopEventTracker,
    // since createEventTracker is called once for each.
    PopContentActivity_MembersInjector.injectPopConfig(instance, popConfig);
    PopContentActivity_MembersInjector.injectPottoStateUseCase(instance, createPottoStateUseCase());
    PopContentActivity_MembersInjector.injectPopEventTracker(instance, createEventTracker());
    PopContentActivity_MembersInjector.injectPopUnitId(instance, unitId);
    PopContentActivity_MembersInjector.injectFeedViewModelFactory(instance, feedViewModelFactory);
    PopContentActivity_MembersInjector.injectOverlayPermissionUseCase(instance, createOverlayPermissionUseCase());
    PopContentActivity_MembersInjector.injectBuzzRoulette(instance, sdkFeedGame);
    PopContentActivity_MembersInjector.injectToolbarMenuFactory(instance, createFeedToolbarMenuFactory());
    return instance;
  }

  @Override
  public BuzzAdPopOptInManager popOptInManager() {
    // A new opt-in manager over a fresh DataStore lookup on every call. buzzAdPop and
    // preloadAndShowPopUseCase each therefore receive their own.
    return new BuzzAdPopOptInManager(getDataStore());
  }

  private static final class Factory implements PopComponent.Factory {
    @Override
    public PopComponent create(Context appContext, String unitId, String dataStoreName, AuthManager authManager,
        PopConfig popConfig, BuzzAdBenefitBaseConfig baseConfig,
        PrivacyPolicyGrantUseCase privacyPolicyGrantUseCase,
        PrivacyPolicyUiUseCase privacyPolicyUiUseCase, FeedConfig feedConfig,
        FeedHandler feedHandler, Retrofit retrofit, FeedViewModelFactory feedViewModelFactory,
        SdkFeedGame sdkFeedGame) {
      // Each argument is checked before any object is built, so a null fails here with
      // NullPointerException rather than at first use deep in the graph.
      Preconditions.checkNotNull(appContext);
      Preconditions.checkNotNull(unitId);
      Preconditions.checkNotNull(dataStoreName);
      Preconditions.checkNotNull(authManager);
      Preconditions.checkNotNull(popConfig);
      Preconditions.checkNotNull(baseConfig);
      Preconditions.checkNotNull(privacyPolicyGrantUseCase);
      Preconditions.checkNotNull(privacyPolicyUiUseCase);
      Preconditions.checkNotNull(feedConfig);
      Preconditions.checkNotNull(feedHandler);
      Preconditions.checkNotNull(retrofit);
      Preconditions.checkNotNull(feedViewModelFactory);
      Preconditions.checkNotNull(sdkFeedGame);
      // Every create call makes a new PopModule, so no module state is shared between two
      // components.
      return new DaggerPopComponent(new PopModule(), appContext, unitId, dataStoreName, authManager, popConfig, baseConfig, privacyPolicyGrantUseCase, privacyPolicyUiUseCase, feedConfig, feedHandler, retrofit, feedViewModelFactory, sdkFeedGame);
    }
  }

  private static final class PottoComponentFactory implements PottoComponent.Factory {
    private final DaggerPopComponent component;

    private PottoComponentFactory(DaggerPopComponent component) {
      this.component = component;
    }

    @Override
    public PottoComponent create() {
      return new PottoComponentImpl(component);
    }
  }

  // Child graph built per PottoComponentFactory.create call. It keeps its own lottery chain but
  // reads context, unit id, base config and potto state through the parent's Providers.
  private static final class PottoComponentImpl implements PottoComponent {
    private final DaggerPopComponent component;

    private final PottoComponentImpl pottoComponentImpl = this;

    private Provider pottoConfigProvider;

    private Provider<Retrofit> provideLotteryRetrofitProvider;

    private Provider provideLotteryServiceApiProvider;

    private Provider lotteryRemoteDataSourceProvider;

    private Provider lotteryRepositoryProvider;

    private Provider lotteryUseCaseProvider;

    private Provider pottoMapperProvider;

    private Provider providePottoAdLoaderProvider;

    private Provider pottoViewModelProvider;

    /**
     * initialize runs inside the constructor, so all Providers exist before inject can be called.
     */
    private PottoComponentImpl(DaggerPopComponent component) {
      this.component = component;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Each line uses Providers assigned above it; pottoViewModelProvider, for instance, needs
      // pottoConfig, lotteryUseCase, pottoMapper and providePottoAdLoader to be set first, or it
      // would capture null.
      this.pottoConfigProvider = PottoModule_ProvidePottoConfigFactory.create(component.unitIdProvider, component.baseConfigProvider);
      // The lottery chain gets its own Retrofit, built from the context, rather than the parent's
      // retrofit field.
      this.provideLotteryRetrofitProvider = PottoModule_ProvideLotteryRetrofitFactory.create(component.contextProvider);
      this.provideLotteryServiceApiProvider = LotteryModule_ProvideLotteryServiceApiFactory.create(provideLotteryRetrofitProvider);
      this.lotteryRemoteDataSourceProvider = LotteryRemoteDataSource_Factory.create(provideLotteryServiceApiProvider, LotteryMapper_Factory.create());
      this.lotteryRepositoryProvider = LotteryRepositoryImpl_Factory.create(lotteryRemoteDataSourceProvider);
      this.lotteryUseCaseProvider = LotteryUseCase_Factory.create(lotteryRepositoryProvider);
      this.pottoMapperProvider = PottoMapper_Factory.create(component.contextProvider);
      this.providePottoAdLoaderProvider = PottoModule_ProvidePottoAdLoaderFactory.create(pottoConfigProvider);
      // The unit id and potto state come from the parent's Providers, so this view model sees the
      // same unit id and data store name as the parent graph.
      this.pottoViewModelProvider = PottoViewModel_Factory.create(pottoConfigProvider, lotteryUseCaseProvider, component.pottoStateUseCaseProvider, pottoMapperProvider, providePottoAdLoaderProvider, component.unitIdProvider);
    }

    @Override
    public void inject(PottoFragment pottoFragment) {
      injectPottoFragment(pottoFragment);
    }

    private ViewModelFactory createViewModelFactory() {
      // Each injection builds a new ViewModelFactory over a new map.
      return new ViewModelFactory(createViewModelMap());
    }

    private Map createViewModelMap() {
      // The map holds exactly one entry, keyed by PottoViewModel.class, and
      // Collections.singletonMap makes it immutable.
      return Collections.singletonMap(PottoViewModel.class, pottoViewModelProvider);
    }

    private PottoFragment injectPottoFragment(PottoFragment instance) {
      // The tracker comes from the parent graph's helper, so it carries the parent's unitId.
      PottoFragment_MembersInjector.injectPopEventTracker(instance, component.createEventTracker());
      PottoFragment_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      return instance;
    }
  }
}
