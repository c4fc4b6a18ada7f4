/*
 * Builds the dependency graph for one pop unit. It first checks that the pop module is integrated,
 * then combines shared objects from the main component with a new feed component. There are two
 * entry points: one looks up the PopConfig by unit id, the other takes a PopConfig directly. Both
 * call BuzzAdBenefitProvider.getFeedComponent(feedConfig), which also stores that feed component
 * as the latest one for its unit id. Both also read the provider's lateinit main component, so
 * createBuzzAdBenefitComponent must already have run.
 */
package com.zenvitec.buzzad.benefit.di

import android.content.Context

import com.zenvitec.buzzad.benefit.interactor.PopInteractor
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.di.DaggerPopComponent
import com.zenvitec.buzzad.benefit.pop.di.PopComponent
import com.zenvitec.buzzad.benefit.pop.di.PopComponentProvider

class BuzzAdBenefitPopProvider(
    private val buzzAdBenefitProvider: BuzzAdBenefitProvider,
) : PopComponentProvider {

    /**
     * The unit id passed to the pop component is the caller's argument, not
     * popConfig.feedConfig.unitId. Each call builds a new PopComponent and a new feed component.
     */
    override fun getPopComponent(context: Context, unitId: String): PopComponent {
        if (!PopInteractor.isPopIntegrated()) {
            throw IllegalStateException("Needed to integrate pop module")
        }

        val mainComponent = buzzAdBenefitProvider.buzzAdBenefitComponent
        val buzzAdBenefitConfig = mainComponent.buzzAdBenefitConfig
        // A unit with no registered PopConfig fails here, before any component is created.
        val popConfig = buzzAdBenefitConfig.getUnitConfig(unitId, PopConfig::class.java) ?: throw IllegalStateException("Pop config must be set")
        val feedConfig = popConfig.feedConfig
        // This replaces the provider's stored feed component for feedConfig.unitId. A later
        // getLastFeedComponent for that id returns this instance.
        val feedComponent = buzzAdBenefitProvider.getFeedComponent(feedConfig)

        return DaggerPopComponent.factory()
            .create(
                context = context,
                unitId = unitId,
                appId = mainComponent.appId,
                authManager = mainComponent.authManager,
                popConfig = popConfig,
                buzzAdBenefitConfig = buzzAdBenefitConfig,
                privacyPolicyGrantUseCase = mainComponent.privacyPolicyGrantUseCase,
                privacyPolicyUiUseCase = mainComponent.privacyPolicyUiUseCase,
                feedConfig = feedConfig,
                feedHandler = feedComponent.feedHandler(),
                retrofit = mainComponent.retrofit,
                feedViewModelFactory = feedComponent.feedViewModelFactory(),
                buzzRoulette = mainComponent.buzzRoulette,
            )
    }

    /**
     * The PopConfig is used as given and is not looked up. Its feed config supplies the unit id,
     * so the pop component and the feed component always share one id here.
     */
    override fun getPopComponent(context: Context, popConfig: PopConfig): PopComponent {
        if (!PopInteractor.isPopIntegrated()) {
            throw IllegalStateException("Needed to integrate pop module")
        }

        val mainComponent = buzzAdBenefitProvider.buzzAdBenefitComponent
        val buzzAdBenefitConfig = mainComponent.buzzAdBenefitConfig
        val feedConfig = popConfig.feedConfig
        val unitId = feedConfig.unitId
        val feedComponent = buzzAdBenefitProvider.getFeedComponent(feedConfig)

        return DaggerPopComponent.factory()
            .create(
                context = context,
                unitId = unitId,
                appId = mainComponent.appId,
                authManager = mainComponent.authManager,
                popConfig = popConfig,
                buzzAdBenefitConfig = buzzAdBenefitConfig,
                privacyPolicyGrantUseCase = mainComponent.privacyPolicyGrantUseCase,
                privacyPolicyUiUseCase = mainComponent.privacyPolicyUiUseCase,
                feedConfig = feedConfig,
                feedHandler = feedComponent.feedHandler(),
                retrofit = mainComponent.retrofit,
                feedViewModelFactory = feedComponent.feedViewModelFactory(),
                buzzRoulette = mainComponent.buzzRoulette,
            )
    }
}
