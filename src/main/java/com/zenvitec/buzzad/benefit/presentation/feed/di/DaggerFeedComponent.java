/*
 * Wires the feed screens, view models and handler from the values passed to its factory,
 * implementing FeedComponent with Dagger's runtime helpers. A caller gets a component from
 * factory().create, which null-checks the inputs and builds it; the constructor stores the inputs
 * and then runs initialize, which sets up the two memoized providers, for the
 * FeedItemLoaderManager and the remote-config cache data source. All other dependencies, including
 * each FeedViewModelFactory, PrivacyPolicyManager and FeedEventTracker, are built anew on every
 * call. So the objects that the inject methods and feedHandler give their targets share only those
 * two singletons and the instances that were passed in.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation.DailyRewardService;
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase;
import com.zenvitec.buzzad.benefit.core.unit.UnitManager;
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase;
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetActivity;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetActivity_MembersInjector;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetDialogFragment;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetDialogFragment_MembersInjector;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetFeedFragment;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetFeedFragment_MembersInjector;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment_MembersInjector;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFullscreenActivity;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFullscreenActivity_MembersInjector;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler_Factory;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler_MembersInjector;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedItemLoaderManager;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedViewModelFactory;
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.DailyRewardBottomSheetActivity;
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.DailyRewardBottomSheetActivity_MembersInjector;
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.DailyRewardBottomSheetViewModelFactory;
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigCacheDataSource_Factory;
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigDefaultDataSource;
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigRemoteDataSource;
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigWritableDataSource;
import com.zenvitec.buzzad.benefit.presentation.feed.data.mapper.FeedRemoteConfigMapper;
import com.zenvitec.buzzad.benefit.presentation.feed.data.repository.FeedRemoteConfigRepositoryImpl;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.FeedRemoteConfigUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.PreloaderUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.TotalRewardUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.entrypoint.FeedPromotionView;
import com.zenvitec.buzzad.benefit.presentation.feed.entrypoint.FeedPromotionViewModel;
import com.zenvitec.buzzad.benefit.presentation.feed.entrypoint.FeedPromotionView_MembersInjector;
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowCommand;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;
import com.zenvitec.buzzad.benefit.presentation.feed.navigation.FeedNavigator;
import com.zenvitec.buzzad.benefit.presentation.feed.settings.SettingsFragment;
import com.zenvitec.buzzad.benefit.presentation.feed.settings.SettingsFragment_MembersInjector;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.FeedToolbarMenuFactory;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry.InquiryGetNotificationCountUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry.SettingsGetNotificationCountUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.roulette.RouletteGetNotificationCountUseCase;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerFeedComponent implements FeedComponent {
   private final DaggerFeedComponent feedComponent;

   /**
    * Set in initialize to a DoubleCheck provider, so every get on one component returns the same
    * FeedItemLoaderManager; it is null until initialize runs.
    */
   private Provider feedItemLoaderManagerProvider;
   /**
    * Wraps the DataStore given to the factory; its only use is as the input of the cache data
    * source provider.
    */
   private Provider dataStoreProvider;
   /**
    * Memoized like the loader manager provider; each repository built by this component therefore
    * reads and writes one shared cache data source.
    */
   private Provider feedRemoteConfigCacheDataSourceProvider;
   /**
    * Wraps the passed UnitManager so it can be handed to the loader manager provider.
    */
   private Provider unitManagerProvider;
   /**
    * The inputs below are kept as given and passed straight into the objects this component
    * builds.
    */
   private final PrivacyPolicyGrantUseCase privacyPolicyGrantUseCase;
   private final Context context;
   private final AuthManager authManager;
   private final BaseRewardUseCase baseRewardUseCase;
   private final FeedConfig feedConfig;
   private final GetExternalProfileUseCase getExternalProfileUseCase;
   private final String appId;
   private final SdkFeedGame buzzRoulette;
   private final OptInAndShowCommand optInAndShowCommand;
   private final PrivacyPolicyUiUseCase privacyPolicyUiUseCase;
   private final UnitManager unitManager;
   private final Retrofit retrofit;
   private final String unitId;

   private DaggerFeedComponent(Context context, String appId, String unitId, FeedConfig feedConfig, BuzzAdBenefitBaseConfig config, PrivacyPolicyGrantUseCase privacyPolicyGrantUseCase, PrivacyPolicyUiUseCase privacyPolicyUiUseCase, Retrofit retrofit, UnitManager unitManager, OptInAndShowCommand optInAndShowCommand, AuthManager authManager, BaseRewardUseCase baseRewardUseCase, GetExternalProfileUseCase getExternalProfileUseCase, SdkFeedGame buzzRoulette, DataStore dataStore) {
      this.feedComponent = this;
      this.authManager = authManager;
      this.buzzRoulette = buzzRoulette;
      this.unitId = unitId;
      this.privacyPolicyGrantUseCase = privacyPolicyGrantUseCase;
      this.privacyPolicyUiUseCase = privacyPolicyUiUseCase;
      this.appId = appId;
      this.optInAndShowCommand = optInAndShowCommand;
      this.getExternalProfileUseCase = getExternalProfileUseCase;
      this.feedConfig = feedConfig;
      this.unitManager = unitManager;
      this.context = context;
      this.retrofit = retrofit;
      this.baseRewardUseCase = baseRewardUseCase;
      // initialize runs after every field is assigned; the providers it sets stay null before
      // that, so nothing that calls a provider's get may run earlier in construction.
      this.initialize(context, appId, unitId, feedConfig, config, privacyPolicyGrantUseCase, privacyPolicyUiUseCase, retrofit, unitManager, optInAndShowCommand, authManager, baseRewardUseCase, getExternalProfileUseCase, buzzRoulette, dataStore);
   }

   /**
    * Builds a new remote source on each call, bound to this component's unitId and Retrofit.
    */
   private FeedRemoteConfigRemoteDataSource feedRemoteConfigRemoteDataSource() {
      return new FeedRemoteConfigRemoteDataSource(this.unitId, this.retrofit);
   }

   /**
    * Each call returns a new manager from FeedModule.Companion. feedViewModelFactory,
    * preloaderUseCase, injectFeedHandler and injectFeedFragment therefore each receive separate
    * instances built from the same two use cases.
    */
   private PrivacyPolicyManager privacyPolicyManager() {
      return FeedModule_Companion_ProvidePrivacyPolicyManagerFactory.providePrivacyPolicyManager(this.privacyPolicyGrantUseCase, this.privacyPolicyUiUseCase);
   }

   /**
    * A new tracker per call, keyed by this component's unitId.
    */
   private FeedEventTracker feedEventTracker() {
      return FeedModule_Companion_ProvideFeedEventTrackerFactory.provideFeedEventTracker(this.unitId);
   }

   /**
    * Only the cache data source is shared between repositories; the remote source, default source
    * and mapper are new for each repository. The memoized cache is cast to its writable interface
    * for the repository.
    */
   private FeedRemoteConfigRepositoryImpl feedRemoteConfigRepository() {
      return new FeedRemoteConfigRepositoryImpl(
         this.unitId,
         (FeedRemoteConfigWritableDataSource)this.feedRemoteConfigCacheDataSourceProvider.get(),
         this.feedRemoteConfigRemoteDataSource(),
         new FeedRemoteConfigDefaultDataSource(),
         new FeedRemoteConfigMapper()
      );
   }

   private DailyRewardService dailyRewardService() {
      return FeedModule_Companion_ProvideDailyRewardServiceFactory.provideDailyRewardService(this.feedConfig);
   }

   /**
    * Each call builds a whole new chain: use case, repository, remote source, default source and
    * mapper.
    */
   private FeedRemoteConfigUseCase feedRemoteConfigUseCase() {
      return new FeedRemoteConfigUseCase(this.feedRemoteConfigRepository());
   }

   private RouletteGetNotificationCountUseCase rouletteGetNotificationCountUseCase() {
      return new RouletteGetNotificationCountUseCase(this.buzzRoulette);
   }

   /**
    * feedViewModelFactory and preloaderUseCase each call this, so one handler or view-model
    * factory gets its own service and repository chain, all backed by the shared cache.
    */
   private FeedRemoteConfigService feedRemoteConfigService() {
      return new FeedRemoteConfigService(this.context, this.unitId, this.feedRemoteConfigUseCase());
   }

   /**
    * Combines the config, a new privacy manager, a new remote-config service chain and the shared
    * loader manager.
    */
   private PreloaderUseCase preloaderUseCase() {
      return new PreloaderUseCase(
         this.feedConfig,
         this.privacyPolicyManager(),
         this.feedRemoteConfigService(),
         (FeedItemLoaderManager)this.feedItemLoaderManagerProvider.get()
      );
   }

   /**
    * Built through the module with the shared loader manager, so totals computed here see the same
    * loader state as the handler and the view models.
    */
   private TotalRewardUseCase totalRewardUseCase() {
      return FeedModule_Companion_ProvidesTotalRewardUseCaseFactory.providesTotalRewardUseCase(
         this.feedConfig, (FeedItemLoaderManager)this.feedItemLoaderManagerProvider.get()
      );
   }

   /**
    * Sets members on a handler that already exists. inject(FeedHandler) uses it for handlers built
    * elsewhere, and feedHandler uses it for handlers built here. The loader manager is the shared
    * one, while the privacy manager and both use cases are new on each call.
    */
   private FeedHandler injectFeedHandler(FeedHandler instance) {
      FeedHandler_MembersInjector.injectFeedConfig(instance, this.feedConfig);
      FeedHandler_MembersInjector.injectPrivacyPolicyManager(instance, this.privacyPolicyManager());
      FeedHandler_MembersInjector.injectUnitManager(instance, this.unitManager);
      FeedHandler_MembersInjector.injectAppId(instance, this.appId);
      FeedHandler_MembersInjector.injectFeedItemLoaderManager(
         instance, (FeedItemLoaderManager)this.feedItemLoaderManagerProvider.get()
      );
      FeedHandler_MembersInjector.injectTotalRewardUseCase(instance, this.totalRewardUseCase());
      FeedHandler_MembersInjector.injectPreloaderUseCase(instance, this.preloaderUseCase());
      return instance;
   }

   /**
    * Of the three count use cases, only the roulette one depends on component state, the
    * SdkFeedGame; the settings and inquiry ones take no arguments.
    */
   private FeedToolbarMenuFactory feedToolbarMenuFactory() {
      return new FeedToolbarMenuFactory(
         this.rouletteGetNotificationCountUseCase(),
         new SettingsGetNotificationCountUseCase(),
         new InquiryGetNotificationCountUseCase()
      );
   }

   /**
    * Each screen injection builds its own view-model factory, tracker and menu factory. Two
    * screens injected by one component therefore share only the memoized loader manager and cache
    * source, plus the instances passed in.
    */
   private FeedFullscreenActivity injectFeedFullscreenActivity(FeedFullscreenActivity instance) {
      FeedFullscreenActivity_MembersInjector.injectFeedViewModelFactory(instance, this.feedViewModelFactory());
      FeedFullscreenActivity_MembersInjector.injectAuthManager(instance, this.authManager);
      FeedFullscreenActivity_MembersInjector.injectBuzzRoulette(instance, this.buzzRoulette);
      FeedFullscreenActivity_MembersInjector.injectToolbarMenuFactory(instance, this.feedToolbarMenuFactory());
      FeedFullscreenActivity_MembersInjector.injectFeedEventTracker(instance, this.feedEventTracker());
      return instance;
   }

   /**
    * The bottom-sheet activity gets only a view-model factory and the auth manager.
    */
   private FeedBottomSheetActivity injectFeedBottomSheetActivity(FeedBottomSheetActivity instance) {
      FeedBottomSheetActivity_MembersInjector.injectFeedViewModelFactory(instance, this.feedViewModelFactory());
      FeedBottomSheetActivity_MembersInjector.injectAuthManager(instance, this.authManager);
      return instance;
   }

   /**
    * Gets no toolbar menu factory, unlike the bottom-sheet feed fragment below.
    */
   private FeedBottomSheetDialogFragment injectFeedBottomSheetDialogFragment(FeedBottomSheetDialogFragment instance) {
      FeedBottomSheetDialogFragment_MembersInjector.injectFeedViewModelFactory(instance, this.feedViewModelFactory());
      FeedBottomSheetDialogFragment_MembersInjector.injectBuzzRoulette(instance, this.buzzRoulette);
      FeedBottomSheetDialogFragment_MembersInjector.injectFeedEventTracker(instance, this.feedEventTracker());
      return instance;
   }

   /**
    * Injected with the same four kinds of member as the fullscreen activity except the auth
    * manager.
    */
   private FeedBottomSheetFeedFragment injectFeedBottomSheetFeedFragment(FeedBottomSheetFeedFragment instance) {
      FeedBottomSheetFeedFragment_MembersInjector.injectFeedViewModelFactory(instance, this.feedViewModelFactory());
      FeedBottomSheetFeedFragment_MembersInjector.injectFeedEventTracker(instance, this.feedEventTracker());
      FeedBottomSheetFeedFragment_MembersInjector.injectToolbarMenuFactory(instance, this.feedToolbarMenuFactory());
      FeedBottomSheetFeedFragment_MembersInjector.injectBuzzRoulette(instance, this.buzzRoulette);
      return instance;
   }

   /**
    * Goes through the public dailyRewardBottomSheetViewModelFactory, so each injection gets a new
    * DailyRewardService built from the FeedConfig.
    */
   private DailyRewardBottomSheetActivity injectDailyRewardBottomSheetActivity(DailyRewardBottomSheetActivity instance) {
      DailyRewardBottomSheetActivity_MembersInjector.injectViewModelFactory(instance, this.dailyRewardBottomSheetViewModelFactory());
      return instance;
   }

   /**
    * Public on FeedComponent and also used by every screen injection except the daily-reward,
    * promotion and settings ones. Each call builds a new factory from twelve arguments; the loader
    * manager is the only memoized one, and the user-context use case comes from a module method
    * that takes no arguments.
    */
   @Override
   public FeedViewModelFactory feedViewModelFactory() {
      return new FeedViewModelFactory(
         this.context,
         this.feedConfig,
         this.authManager,
         this.privacyPolicyManager(),
         this.baseRewardUseCase,
         (FeedItemLoaderManager)this.feedItemLoaderManagerProvider.get(),
         this.totalRewardUseCase(),
         this.feedRemoteConfigService(),
         this.feedEventTracker(),
         FeedModule_Companion_ProvidesGetUserContextUsecaseFactory.providesGetUserContextUsecase(),
         this.dailyRewardService(),
         this.unitManager
      );
   }

   /**
    * The only target that receives optInAndShowCommand and getExternalProfileUseCase.
    * optInAndShowCommand is passed on as stored, and the factory does not null-check it.
    */
   private FeedFragment injectFeedFragment(FeedFragment instance) {
      FeedFragment_MembersInjector.injectPrivacyPolicyManager(instance, this.privacyPolicyManager());
      FeedFragment_MembersInjector.injectAppId(instance, this.appId);
      FeedFragment_MembersInjector.injectOptInAndShowPopCommand(instance, this.optInAndShowCommand);
      FeedFragment_MembersInjector.injectEventTracker(instance, this.feedEventTracker());
      FeedFragment_MembersInjector.injectFeedViewModelFactory(instance, this.feedViewModelFactory());
      FeedFragment_MembersInjector.injectBuzzRoulette(instance, this.buzzRoulette);
      FeedFragment_MembersInjector.injectGetExternalProfileUseCase(instance, this.getExternalProfileUseCase);
      FeedFragment_MembersInjector.injectAuthManager(instance, this.authManager);
      return instance;
   }

   /**
    * A new view model per promotion view, built from the config, the auth manager and the base
    * reward use case.
    */
   private FeedPromotionViewModel feedPromotionViewModel() {
      return new FeedPromotionViewModel(this.feedConfig, this.authManager, this.baseRewardUseCase);
   }

   private FeedPromotionView injectFeedPromotionView(FeedPromotionView instance) {
      FeedPromotionView_MembersInjector.injectViewModel(instance, this.feedPromotionViewModel());
      return instance;
   }

   /**
    * Settings needs only a FeedNavigator, which is built without dependencies.
    */
   private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectFeedNavigator(instance, new FeedNavigator());
      return instance;
   }

   /**
    * The public inject overloads delegate to the private helpers and drop the instance those
    * helpers return.
    */
   @Override
   public void inject(FeedFullscreenActivity activity) {
      this.injectFeedFullscreenActivity(activity);
   }

   @Override
   public void inject(FeedBottomSheetActivity activity) {
      this.injectFeedBottomSheetActivity(activity);
   }

   @Override
   public void inject(FeedBottomSheetDialogFragment fragment) {
      this.injectFeedBottomSheetDialogFragment(fragment);
   }

   @Override
   public void inject(FeedBottomSheetFeedFragment fragment) {
      this.injectFeedBottomSheetFeedFragment(fragment);
   }

   @Override
   public void inject(FeedFragment fragment) {
      this.injectFeedFragment(fragment);
   }

   @Override
   public void inject(FeedPromotionView view) {
      this.injectFeedPromotionView(view);
   }

   /**
    * Each call creates a new DailyRewardService through the FeedModule helper and wraps it in a
    * new factory.
    */
   @Override
   public DailyRewardBottomSheetViewModelFactory dailyRewardBottomSheetViewModelFactory() {
      return new DailyRewardBottomSheetViewModelFactory(this.dailyRewardService());
   }

   @Override
   public void inject(DailyRewardBottomSheetActivity activity) {
      this.injectDailyRewardBottomSheetActivity(activity);
   }

   @Override
   public void inject(SettingsFragment fragment) {
      this.injectSettingsFragment(fragment);
   }

   @Override
   public void inject(FeedHandler handler) {
      this.injectFeedHandler(handler);
   }

   /**
    * Builds a handler from four constructor arguments and then runs member injection over it. The
    * handler thus gets one PrivacyPolicyManager through its constructor and a second, separately
    * built one through injection, along with the shared loader manager and new use cases.
    */
   @Override
   public FeedHandler feedHandler() {
      return this.injectFeedHandler(
         FeedHandler_Factory.newInstance(this.feedConfig, this.unitManager, this.appId, this.privacyPolicyManager())
      );
   }

   /**
    * Order matters: each InstanceFactory wrapper must exist before the DoubleCheck provider built
    * from it. DoubleCheck defers creation to the first get and then caches the result, so the
    * loader manager and cache source are created lazily and at most once per component.
    */
   private void initialize(Context context, String appId, String unitId, FeedConfig feedConfig, BuzzAdBenefitBaseConfig config, PrivacyPolicyGrantUseCase privacyPolicyGrantUseCase, PrivacyPolicyUiUseCase privacyPolicyUiUseCase, Retrofit retrofit, UnitManager unitManager, OptInAndShowCommand optInAndShowCommand, AuthManager authManager, BaseRewardUseCase baseRewardUseCase, GetExternalProfileUseCase getExternalProfileUseCase, SdkFeedGame buzzRoulette, DataStore dataStore) {
      this.unitManagerProvider = InstanceFactory.create(unitManager);
      this.feedItemLoaderManagerProvider = dagger.internal.DoubleCheck.provider(FeedModule_Companion_ProvidesFeedItemLoaderManagerFactory.create(this.unitManagerProvider));
      this.dataStoreProvider = InstanceFactory.create(dataStore);
      this.feedRemoteConfigCacheDataSourceProvider = dagger.internal.DoubleCheck.provider(FeedRemoteConfigCacheDataSource_Factory.create(this.dataStoreProvider));
   }

   /**
    * Each call returns a new stateless factory. Every create on it yields an independent component
    * with its own singletons.
    */
   public static FeedComponent.Factory factory() {
      return new Factory();
   }

   private static final class Factory implements FeedComponent.Factory {
      private Factory() {
      }

      /**
       * Every argument except optInAndShowCommand goes through Preconditions.checkNotNull, which
       * throws NullPointerException on null before any component is built. optInAndShowCommand is
       * passed through unchecked.
       */
      @Override
      public FeedComponent create(Context context, String appId, String unitId, FeedConfig feedConfig, BuzzAdBenefitBaseConfig config, PrivacyPolicyGrantUseCase privacyPolicyGrantUseCase, PrivacyPolicyUiUseCase privacyPolicyUiUseCase, Retrofit retrofit, UnitManager unitManager, OptInAndShowCommand optInAndShowCommand, AuthManager authManager, BaseRewardUseCase baseRewardUseCase, GetExternalProfileUseCase getExternalProfileUseCase, SdkFeedGame buzzRoulette, DataStore dataStore) {
         Preconditions.checkNotNull(context);
         Preconditions.checkNotNull(appId);
         Preconditions.checkNotNull(unitId);
         Preconditions.checkNotNull(feedConfig);
         Preconditions.checkNotNull(config);
         Preconditions.checkNotNull(privacyPolicyGrantUseCase);
         Preconditions.checkNotNull(privacyPolicyUiUseCase);
         Preconditions.checkNotNull(retrofit);
         Preconditions.checkNotNull(unitManager);
         Preconditions.checkNotNull(authManager);
         Preconditions.checkNotNull(baseRewardUseCase);
         Preconditions.checkNotNull(getExternalProfileUseCase);
         Preconditions.checkNotNull(buzzRoulette);
         Preconditions.checkNotNull(dataStore);
         return new DaggerFeedComponent(context, appId, unitId, feedConfig, config, privacyPolicyGrantUseCase, privacyPolicyUiUseCase, retrofit, unitManager, optInAndShowCommand, authManager, baseRewardUseCase, getExternalProfileUseCase, buzzRoulette, dataStore);
      }
   }
}
