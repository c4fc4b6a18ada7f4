/*
 * Implements the main graph by wiring providers directly. The constructor only wraps the three
 * inputs and stacks memoizing providers, so nothing is created until first use. Getters then
 * return a stored input, pull a memoized object, or ask the base component, which is built on the
 * first such call. Subcomponents are inner classes that read the outer fields and getters, so what
 * they inject comes from this one graph; Factory is the only way in.
 */
package com.zenvitec.buzzad.benefit.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.BuzzAdBenefit;
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig;
import com.zenvitec.buzzad.benefit.BuzzAdBenefit_MembersInjector;
import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase;
import com.zenvitec.buzzad.benefit.core.unit.UnitManager;
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase;
import com.zenvitec.buzzad.benefit.presentation.bi.NativeEventTracker_Factory;
import com.zenvitec.buzzad.benefit.presentation.di.NativeComponent;
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowCommand;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;
import com.zenvitec.buzzad.benefit.presentation.interstitial.BuzzAdInterstitial;
import com.zenvitec.buzzad.benefit.presentation.interstitial.BuzzAdInterstitial_MembersInjector;
import com.zenvitec.buzzad.benefit.presentation.interstitial.di.InterstitialComponent;
import com.zenvitec.buzzad.benefit.presentation.media.TickerView;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdTickerManager_Factory;
import com.zenvitec.buzzad.benefit.presentation.notification.BuzzAdPush;
import com.zenvitec.buzzad.benefit.presentation.notification.BuzzAdPush_MembersInjector;
import com.zenvitec.buzzad.benefit.presentation.notification.di.PushComponent;
import com.zenvitec.buzzad.benefit.presentation.notification.di.PushModule_ProvideLaunchActivityLifecycleObserverFactory;
import com.zenvitec.buzzad.benefit.presentation.notification.di.PushModule_ProvidesPushConfigFactory;
import com.zenvitec.buzzad.benefit.presentation.overlay.data.NativeToFeedOverlayLocalDataSource_Factory;
import com.zenvitec.buzzad.benefit.presentation.overlay.data.NativeToFeedOverlayRepositoryImpl_Factory;
import com.zenvitec.buzzad.benefit.presentation.overlay.domain.NativeToFeedOverlayUseCase_Factory;
import com.zenvitec.buzzad.benefit.presentation.overlay.presentation.NativeToFeedOverlayView;
import com.zenvitec.buzzad.benefit.presentation.overlay.presentation.NativeToFeedOverlayViewModel_Factory;
import com.zenvitec.buzzad.benefit.presentation.overlay.presentation.NativeToFeedOverlayView_MembersInjector;
import com.zenvitec.buzzad.benefit.presentation.overlay.service.TimeServiceImpl_Factory;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase;
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Hand-kept output for BuzzAdBenefitComponent. The base component, Retrofit, data store and
 * roulette are scoped (one per component); the native, interstitial and push
 * subcomponents are built per call. Core and auth manager are read lazily, because
 * BuzzAdBenefitBase is initialized with the base component after this component exists.
 */
public final class DaggerBuzzAdBenefitComponent implements BuzzAdBenefitComponent {
  /**
   * The raw inputs are kept as plain fields as well as providers, so getters and inner classes
   * read them without a provider call.
   */
  private final Context context;

  private final String appId;

  private final BuzzAdBenefitConfig config;

  private final Provider<Context> contextProvider;

  private final Provider<BuzzAdBenefitConfig> configProvider;

  /**
   * Memoized: the first get runs RetrofitFactory and later gets return that instance; the base
   * component receives this same provider.
   */
  private final Provider<Retrofit> retrofitProvider;

  /**
   * Memoized; its first get also triggers retrofitProvider, because the base component is built
   * with the Retrofit client.
   */
  private final Provider<BuzzAdBenefitBaseComponent> baseComponentProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<SdkFeedGame> buzzRouletteProvider;

  private DaggerBuzzAdBenefitComponent(Context contextParam, String appIdParam,
      BuzzAdBenefitConfig configParam) {
    this.context = contextParam;
    this.appId = appIdParam;
    this.config = configParam;
    this.contextProvider = InstanceFactory.create(contextParam);
    this.configProvider = InstanceFactory.create(configParam);
    Provider<String> appIdProvider = InstanceFactory.create(appIdParam);
    // Must come before the next line, which reads retrofitProvider; Java rejects reading the final
    // field before it is assigned.
    this.retrofitProvider = DoubleCheck.provider(BuzzAdBenefitModule_ProvideRetrofitFactory.create(contextProvider));
    // DoubleCheck makes the base graph built by BuzzAdBenefitModule.provideBaseComponent a single
    // instance per component, sharing the Retrofit client from the line above.
    this.baseComponentProvider = DoubleCheck.provider(BuzzAdBenefitModule_ProvideBaseComponentFactory.create(contextProvider, appIdProvider, configProvider, retrofitProvider));
    // Depends only on context and app id; it is built on first read, for example by the native
    // overlay or the pop command.
    this.dataStoreProvider = DoubleCheck.provider(BuzzAdBenefitModule_ProvideDataStoreFactory.create(contextProvider, appIdProvider));
    this.buzzRouletteProvider = DoubleCheck.provider(BuzzAdBenefitModule_ProvidesBuzzRouletteFactory.create());
  }

  public static BuzzAdBenefitComponent.Factory factory() {
    return new Factory();
  }

  @Override
  public Context getContext() {
    return context;
  }

  @Override
  public String getAppId() {
    return appId;
  }

  @Override
  public BuzzAdBenefitConfig getBuzzAdBenefitConfig() {
    return config;
  }

  @Override
  public BuzzAdBenefitBaseComponent getBaseComponent() {
    // Every base-layer getter below goes through here, so whichever runs first builds Retrofit and
    // the base graph.
    return baseComponentProvider.get();
  }

  @Override
  public Retrofit getRetrofit() {
    return retrofitProvider.get();
  }

  @Override
  public DataStore getDataStore() {
    return dataStoreProvider.get();
  }

  @Override
  public AuthManager getAuthManager() {
    // Two static calls per read: fetch the core from BuzzAdBenefitBase, then its auth manager;
    // nothing is stored, so each read sees the current core.
    return BuzzAdBenefitModule_ProvidesAuthManagerFactory.providesAuthManager(BuzzAdBenefitModule_ProvideCoreFactory.provideCore());
  }

  @Override
  public UnitManager getUnitManager() {
    return getBaseComponent().unitManager();
  }

  @Override
  public PrivacyPolicyGrantUseCase getPrivacyPolicyGrantUseCase() {
    return getBaseComponent().privacyPolicyGrantUseCase();
  }

  @Override
  public PrivacyPolicyUiUseCase getPrivacyPolicyUiUseCase() {
    return getBaseComponent().privacyPolicyUiUseCase();
  }

  @Override
  public BaseRewardUseCase getBaseRewardUseCase() {
    return BuzzAdBenefitModule_ProvidesBaseRewardUseCaseFactory.providesBaseRewardUseCase(getBaseComponent());
  }

  @Override
  public GetExternalProfileUseCase getGetExternalProfileUseCase() {
    return BuzzAdBenefitModule_ProvidesGetExternalProfileUseCaseFactory.providesGetExternalProfileUseCase(getBaseComponent());
  }

  @Override
  public OptInAndShowCommand getOptInAndShowPopCommand() {
    // Not memoized: each read asks the module, which builds a new OptInAndShowPopCommand when pop
    // is integrated; the data store it gets is the memoized one.
    return BuzzAdBenefitModule_ProvideOptInAndShowPopCommandFactory.provideOptInAndShowPopCommand(config, getDataStore(), context);
  }

  @Override
  public SdkFeedGame getBuzzRoulette() {
    return buzzRouletteProvider.get();
  }

  @Override
  public NativeComponent.Factory getNativeComponentFactory() {
    // checkNotNull throws NullPointerException on a null unit id before a NativeComponentImpl is
    // built; each create returns a fresh subcomponent bound to this graph.
    return unitId -> new NativeComponentImpl(Preconditions.checkNotNull(unitId));
  }

  @Override
  public InterstitialComponent.Factory getInterstitialComponentFactory() {
    // The unit id is accepted but unused, since InterstitialComponentImpl holds no state.
    return unitId -> new InterstitialComponentImpl();
  }

  @Override
  public PushComponent.Factory getPushComponentFactory() {
    // Constructor reference to an inner class with no parameters, so create takes none and each
    // call captures this component.
    return PushComponentImpl::new;
  }

  /**
   * The error tracker is left out: its Sentry hub cannot be built without the SDK's DSN, which this
   * build does not have, and nothing reads it.
   */
  @Override
  public void inject(BuzzAdBenefit buzzAdBenefit) {
    // Taken from the base graph, as BuzzAdPush's manager is.
    BuzzAdBenefit_MembersInjector.injectPrivacyPolicyManager(buzzAdBenefit, getBaseComponent().privacyPolicyManager());
    BuzzAdBenefit_MembersInjector.injectGetExternalProfileUseCase(buzzAdBenefit, getGetExternalProfileUseCase());
    // A new remote config service is made on every inject call; nothing in this graph keeps it.
    BuzzAdBenefit_MembersInjector.injectBuzzAdBenefitRemoteConfigService(buzzAdBenefit, new BuzzAdBenefitRemoteConfigService());
  }

  private final class NativeComponentImpl implements NativeComponent {
    /**
     * The native unit id this subcomponent was created for; it goes to the overlay view and keys
     * the event tracker.
     */
    private final String unitId;

    private NativeComponentImpl(String unitId) {
      this.unitId = unitId;
    }

    @Override
    public void inject(TickerView tickerView) {
      tickerView.setNativeAdTickerManager(NativeAdTickerManager_Factory.newInstance());
    }

    @Override
    public void inject(NativeToFeedOverlayView view) {
      // Null when the host set no feed; the same value goes to both the use case and the view
      // model.
      String feedUnitId = BuzzAdBenefitModule_ProvideFeedUnitIdFactory.provideFeedUnitId(config);
      NativeToFeedOverlayView_MembersInjector.injectNativeUnitId(view, unitId);
      // Built bottom-up for each view: a local data source over the shared data store, then the
      // repository, then the use case with a time service and the feed unit id; the view model
      // adds the reward use case, a tracker for this native unit and the core.
      NativeToFeedOverlayView_MembersInjector.injectViewModel(view, NativeToFeedOverlayViewModel_Factory.newInstance(
          NativeToFeedOverlayUseCase_Factory.newInstance(
              NativeToFeedOverlayRepositoryImpl_Factory.newInstance(NativeToFeedOverlayLocalDataSource_Factory.newInstance(getDataStore())),
              TimeServiceImpl_Factory.newInstance(), feedUnitId),
          getBaseRewardUseCase(), NativeEventTracker_Factory.newInstance(unitId), feedUnitId,
          BuzzAdBenefitModule_ProvideCoreFactory.provideCore()));
      // provideFeedNavigator returns null for any config, so the view always receives a null
      // navigator.
      NativeToFeedOverlayView_MembersInjector.injectSetBuzzAdNavigator$buzzad_benefit_native_release(view,
          BuzzAdBenefitModule_ProvideFeedNavigatorFactory.provideFeedNavigator(config));
    }
  }

  private final class InterstitialComponentImpl implements InterstitialComponent {
    @Override
    public void inject(BuzzAdInterstitial buzzAdInterstitial) {
      // Like the native overlay, the interstitial gets the null from provideFeedNavigator.
      BuzzAdInterstitial_MembersInjector.injectSetBuzzAdNavigatorInternal$buzzad_benefit_interstitial_release(buzzAdInterstitial,
          BuzzAdBenefitModule_ProvideFeedNavigatorFactory.provideFeedNavigator(config));
    }
  }

  private final class PushComponentImpl implements PushComponent {
    @Override
    public Context context() {
      return context;
    }

    @Override
    public void inject(BuzzAdPush buzzAdPush) {
      // App id comes straight from the Factory.create input; the privacy manager is read from the
      // base graph, which is built on first use.
      BuzzAdPush_MembersInjector.injectAppId(buzzAdPush, appId);
      BuzzAdPush_MembersInjector.injectPrivacyPolicyManager(buzzAdPush, getBaseComponent().privacyPolicyManager());
      BuzzAdPush_MembersInjector.injectLaunchActivityLifecycleObserver(buzzAdPush, PushModule_ProvideLaunchActivityLifecycleObserverFactory.provideLaunchActivityLifecycleObserver());
      BuzzAdPush_MembersInjector.injectPushConfig(buzzAdPush, PushModule_ProvidesPushConfigFactory.providesPushConfig());
    }
  }

  private static final class Factory implements BuzzAdBenefitComponent.Factory {
    @Override
    public BuzzAdBenefitComponent create(Context context, String appId, BuzzAdBenefitConfig config) {
      // Any null input fails fast with NullPointerException before the constructor stores it.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(appId);
      Preconditions.checkNotNull(config);
      // Construction only wires providers, so Retrofit, the base graph and the data store wait for
      // their first get.
      return new DaggerBuzzAdBenefitComponent(context, appId, config);
    }
  }
}
