/*
 * Supplies the main graph's bindings, mostly by delegating: base-layer objects come from the base
 * component or BuzzAdBenefitBaseModule, auth and core from the running BuzzAdBenefitBase, and
 * optional features from interactor checks. The functions are plain, unscoped calls; any caching
 * is done by the component that wraps them.
 */
package com.zenvitec.buzzad.benefit.di

import android.content.Context
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.config.UnitConfig
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.network.BaseRewardServiceApi
import com.zenvitec.buzzad.benefit.core.network.RetrofitFactory
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase
import com.zenvitec.buzzad.benefit.interactor.BuzzRouletteInteractor
import com.zenvitec.buzzad.benefit.interactor.PopInteractor
import com.zenvitec.buzzad.benefit.pop.optin.OptInAndShowPopCommand
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowCommand
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.lib.errortracker.BuzzErrorTracker
import retrofit2.Retrofit

/**
 * What the main component (BuzzAdBenefitComponent) is given beyond the app's context, app id and
 * config; DaggerBuzzAdBenefitComponent calls it through the BuzzAdBenefitModule_* factories.
 */
object BuzzAdBenefitModule {
    /** The SDK's client on the base server, with the SDK headers and session token. */
    fun provideRetrofit(context: Context): Retrofit =
        RetrofitFactory.create(context, ServerUrlSettings.get(ServerDomain.BASE, "/").url)

    /**
     * Each call builds a whole new base graph with its own objects; the main component wraps this
     * in DoubleCheck so it runs once.
     */
    fun provideBaseComponent(context: Context, appId: String, config: BuzzAdBenefitConfig, retrofit: Retrofit): BuzzAdBenefitBaseComponent =
        DaggerBuzzAdBenefitBaseComponent.factory().create(context, appId, config, retrofit, provideFeedNavigator(config))

    /**
     * Same builder as the base module, so both layers create the reward API the same way from the
     * Retrofit they are given.
     */
    fun provideBaseRewardHttpClient(retrofit: Retrofit): BaseRewardServiceApi = BuzzAdBenefitBaseModule.provideBaseRewardHttpClient(retrofit)

    /** Needs the SDK's Sentry DSN, which this build does not have: the component does not call it. */
    fun provideBuzzErrorTracker(context: Context): BuzzErrorTracker = BuzzErrorTracker.init(context, "")

    /** The core of the SDK base; BuzzAdBenefitBase.init must have run. */
    fun provideCore(): BuzzAdBenefitCore = BuzzAdBenefitBase.getInstance().core

    /**
     * Delegates to the base module, so both layers build their data store from context and app id
     * in the same way.
     */
    fun provideDataStore(context: Context, appId: String): DataStore = BuzzAdBenefitBaseModule.provideDataStore(context, appId)

    /** The config sets no navigator: the SDK's own launcher opens links. */
    fun provideFeedNavigator(config: BuzzAdBenefitConfig): BuzzAdNavigator? = null

    /**
     * Null when the host configured no feed; the native overlay then gets a null feed unit id.
     */
    fun provideFeedUnitId(config: BuzzAdBenefitConfig): String? {
        val feedConfig: UnitConfig? = config.feedConfig
        return feedConfig?.unitId
    }

    /** The feed's "turn on pop" button command; null when the pop module is absent. */
    fun provideOptInAndShowPopCommand(config: BuzzAdBenefitConfig, dataStore: DataStore, context: Context): OptInAndShowCommand? =
        if (PopInteractor.isPopIntegrated()) OptInAndShowPopCommand(dataStore, context) else null

    fun providesAuthManager(core: BuzzAdBenefitCore): AuthManager = core.authManager

    /**
     * Delegates to the base component, so the main and base layers use whatever instance it
     * returns.
     */
    fun providesBaseRewardUseCase(component: BuzzAdBenefitBaseComponent): BaseRewardUseCase = component.baseRewardUseCase()

    fun providesBuzzAdTheme(): BuzzAdTheme = BuzzAdTheme.globalTheme

    /**
     * Null when the roulette interactor offers no game; the return type allows it.
     */
    fun providesBuzzRoulette(): SdkFeedGame? = BuzzRouletteInteractor.getBuzzRoulette()

    /**
     * Same delegation as the reward use case: the base component owns this use case.
     */
    fun providesGetExternalProfileUseCase(component: BuzzAdBenefitBaseComponent): GetExternalProfileUseCase =
        component.getExternalProfileUseCase()
}
