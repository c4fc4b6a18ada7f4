/*
 * Exposes the main graph as properties plus one inject method. Base-layer values such as the unit
 * manager, privacy use cases and the reward and profile use cases are read through baseComponent
 * rather than built here, so both graphs hand out the same objects.
 */
package com.zenvitec.buzzad.benefit.di

import android.content.Context
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.buzzad.benefit.core.unit.UnitManager
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase
import com.zenvitec.buzzad.benefit.presentation.di.NativeComponent
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowCommand
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.presentation.interstitial.di.InterstitialComponent
import com.zenvitec.buzzad.benefit.presentation.notification.di.PushComponent
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase
import retrofit2.Retrofit

/**
 * The SDK's main graph, made once by BuzzAdBenefitProvider: the base component and what the feed,
 * pop, native, interstitial and push components are built from. DaggerBuzzAdBenefitComponent
 * implements it.
 */
@BuzzAdBenefitScope
interface BuzzAdBenefitComponent {
    val context: Context
    val appId: String
    val buzzAdBenefitConfig: BuzzAdBenefitConfig
    /**
     * Built on first read and then kept for this component's life; that first read also builds the
     * Retrofit client.
     */
    val baseComponent: BuzzAdBenefitBaseComponent
    val retrofit: Retrofit
    val dataStore: DataStore
    /**
     * Not cached: each read goes to the current BuzzAdBenefitCore.
     */
    val authManager: AuthManager
    val unitManager: UnitManager
    val privacyPolicyGrantUseCase: PrivacyPolicyGrantUseCase
    val privacyPolicyUiUseCase: PrivacyPolicyUiUseCase
    val baseRewardUseCase: BaseRewardUseCase
    val getExternalProfileUseCase: GetExternalProfileUseCase
    val optInAndShowPopCommand: OptInAndShowCommand
    val buzzRoulette: SdkFeedGame
    /**
     * These three factories build a new subcomponent on each create call; the interstitial one
     * ignores the unit id it is given.
     */
    val nativeComponentFactory: NativeComponent.Factory
    val interstitialComponentFactory: InterstitialComponent.Factory
    val pushComponentFactory: PushComponent.Factory

    /**
     * Sets the privacy policy manager, the external profile use case and a new remote config
     * service on the given instance.
     */
    fun inject(buzzAdBenefit: BuzzAdBenefit)

    interface Factory {
        // All three arguments are checked for null before any object is made.
        fun create(context: Context, appId: String, config: BuzzAdBenefitConfig): BuzzAdBenefitComponent
    }

    /** Holds the one main component of the process. */
    interface BuzzAdProvider {
        fun createBuzzAdBenefitComponent(context: Context, config: BuzzAdBenefitConfig): BuzzAdBenefitComponent
    }
}
