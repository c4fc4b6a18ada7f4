/*
 * Creates and holds the dependency components for the benefit features. The main component is
 * built once and then serves as the source of shared objects. The extauth and push components are
 * created on first request and cached. Native and interstitial components are made fresh from the
 * main component's factories. Feed components are also built fresh on each request, and the newest
 * one per unit id is remembered for getLastFeedComponent. Every getter except
 * createBuzzAdBenefitComponent reads buzzAdBenefitComponent, so that method has to run first.
 */
package com.zenvitec.buzzad.benefit.di

import android.content.Context

import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.extauth.di.DaggerExtauthComponent
import com.zenvitec.buzzad.benefit.extauth.di.ExtauthComponent
import com.zenvitec.buzzad.benefit.extauth.di.ExtauthComponentProvider
import com.zenvitec.buzzad.benefit.presentation.di.NativeComponent
import com.zenvitec.buzzad.benefit.presentation.di.NativeComponentProvider
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.di.DaggerFeedComponent
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponent
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider
import com.zenvitec.buzzad.benefit.presentation.interstitial.di.InterstitialComponent
import com.zenvitec.buzzad.benefit.presentation.interstitial.di.InterstitialComponentProvider
import com.zenvitec.buzzad.benefit.presentation.notification.di.PushComponent
import com.zenvitec.buzzad.benefit.presentation.notification.di.PushComponentProvider

import java.util.HashMap

class BuzzAdBenefitProvider :
    BuzzAdBenefitComponent.BuzzAdProvider,
    FeedComponentProvider,
    NativeComponentProvider,
    PushComponentProvider,
    InterstitialComponentProvider,
    ExtauthComponentProvider {

    /**
     * Holds only the latest feed component for each unit id. Each getFeedComponent call overwrites
     * the entry, and nothing here removes entries.
     */
    private val feedComponents: HashMap<String, FeedComponent> = HashMap()

    /**
     * Reading this before createBuzzAdBenefitComponent has assigned it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var buzzAdBenefitComponent: BuzzAdBenefitComponent
    /**
     * Null until the first getExtauthComponent call, then reused.
     */
    private var extauthComponent: ExtauthComponent? = null
    /**
     * Null until the first getPushComponent call, then reused.
     */
    private var pushComponent: PushComponent? = null

    /**
     * Only the first call builds the component. Later calls ignore their context and config
     * arguments and return the existing instance.
     */
    override fun createBuzzAdBenefitComponent(context: Context, config: BuzzAdBenefitConfig): BuzzAdBenefitComponent {
        if (::buzzAdBenefitComponent.isInitialized.not()) {
            buzzAdBenefitComponent = DaggerBuzzAdBenefitComponent.factory()
                .create(
                    context = context,
                    appId = config.appId,
                    config = config,
                )
        }

        return buzzAdBenefitComponent
    }

    /**
     * The extauth component is built with the main component's context and returned on every later
     * call.
     */
    override fun getExtauthComponent(): ExtauthComponent {
        if (extauthComponent == null) {
            extauthComponent = DaggerExtauthComponent.factory().create(context = buzzAdBenefitComponent.context)
        }

        return extauthComponent!!
    }

    /**
     * Every call builds a new FeedComponent; the map is never consulted for an existing one. For
     * example, requesting "A" twice gives two instances, and getLastFeedComponent("A") returns the
     * second.
     */
    override fun getFeedComponent(unitId: String): FeedComponent {
        val buzzAdBenefitConfig = buzzAdBenefitComponent.buzzAdBenefitConfig
        val unitConfig = buzzAdBenefitConfig
            .getUnitConfig(unitId = unitId, clazz = FeedConfig::class.java)
            ?: FeedConfig.Builder(unitId).build()
        val feedComponent = DaggerFeedComponent.factory()
            .create(
                context = buzzAdBenefitComponent.context,
                appId = buzzAdBenefitComponent.appId,
                unitId = unitId,
                unitConfig = unitConfig,
                buzzAdBenefitConfig = buzzAdBenefitConfig,
                privacyPolicyGrantUseCase = buzzAdBenefitComponent.privacyPolicyGrantUseCase,
                privacyPolicyUiUseCase = buzzAdBenefitComponent.privacyPolicyUiUseCase,
                retrofit = buzzAdBenefitComponent.retrofit,
                unitManager = buzzAdBenefitComponent.unitManager,
                optInAndShowPopCommand = buzzAdBenefitComponent.optInAndShowPopCommand,
                authManager = buzzAdBenefitComponent.authManager,
                baseRewardUseCase = buzzAdBenefitComponent.baseRewardUseCase,
                getExternalProfileUseCase = buzzAdBenefitComponent.getExternalProfileUseCase,
                buzzRoulette = buzzAdBenefitComponent.buzzRoulette,
                dataStore = buzzAdBenefitComponent.dataStore
            )

        feedComponents[unitId] = feedComponent

        return feedComponent
    }

    /**
     * Not cached: each call asks the main component's factory for a new interstitial component.
     */
    override fun getInterstitialComponent(unitId: String): InterstitialComponent {
        return buzzAdBenefitComponent.interstitialComponentFactory.create(unitId)
    }

    /**
     * Returns null until a getFeedComponent overload has run for this unit id.
     */
    override fun getLastFeedComponent(unitId: String): FeedComponent? {
        return feedComponents[unitId]
    }

    /**
     * Not cached: each call asks the main component's factory for a new native component.
     */
    override fun getNativeComponent(unitId: String): NativeComponent {
        return buzzAdBenefitComponent.nativeComponentFactory.create(unitId)
    }

    /**
     * The push component is created once from the main component's factory, then reused.
     */
    override fun getPushComponent(): PushComponent {
        if (pushComponent == null) {
            pushComponent = buzzAdBenefitComponent.pushComponentFactory.create()
        }

        return pushComponent!!
    }

    /**
     * The given FeedConfig is used directly without a config lookup, and the result is stored
     * under feedConfig.unitId.
     */
    override fun getFeedComponent(feedConfig: FeedConfig): FeedComponent {
        val feedComponent = DaggerFeedComponent.factory()
            .create(
                context = buzzAdBenefitComponent.context,
                appId = buzzAdBenefitComponent.appId,
                unitId = feedConfig.unitId,
                unitConfig = feedConfig,
                buzzAdBenefitConfig = buzzAdBenefitComponent.buzzAdBenefitConfig,
                privacyPolicyGrantUseCase = buzzAdBenefitComponent.privacyPolicyGrantUseCase,
                privacyPolicyUiUseCase = buzzAdBenefitComponent.privacyPolicyUiUseCase,
                retrofit = buzzAdBenefitComponent.retrofit,
                unitManager = buzzAdBenefitComponent.unitManager,
                optInAndShowPopCommand = buzzAdBenefitComponent.optInAndShowPopCommand,
                authManager = buzzAdBenefitComponent.authManager,
                baseRewardUseCase = buzzAdBenefitComponent.baseRewardUseCase,
                getExternalProfileUseCase = buzzAdBenefitComponent.getExternalProfileUseCase,
                buzzRoulette = buzzAdBenefitComponent.buzzRoulette,
                dataStore = buzzAdBenefitComponent.dataStore
            )

        feedComponents[feedConfig.unitId] = feedComponent

        return feedComponent
    }
}
