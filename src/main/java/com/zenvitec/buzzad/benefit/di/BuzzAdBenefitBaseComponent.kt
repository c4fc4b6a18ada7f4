/*
 * Declares what the base graph hands out: four inject methods fill members of base-layer objects,
 * and the accessors expose privacy, profile, reward, unit and navigation objects that the main
 * component reads and forwards.
 */
package com.zenvitec.buzzad.benefit.di

import android.content.Context
import com.zenvitec.buzzad.benefit.BaseRewardManager
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig
import com.zenvitec.buzzad.benefit.core.ad.AdsLoader
import com.zenvitec.buzzad.benefit.core.ad.CampaignEventDispatcher
import com.zenvitec.buzzad.benefit.core.article.ArticlesLoader
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.buzzad.benefit.core.unit.UnitManager
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase
import retrofit2.Retrofit

/**
 * The object graph of one SDK base: built once by BuzzAdBenefit.init and read through
 * BuzzAdBenefitBase.benefitBaseComponent. DaggerBuzzAdBenefitBaseComponent implements it.
 */
@BuzzAdBenefitScope
interface BuzzAdBenefitBaseComponent {
    fun inject(buzzAdBenefitBase: BuzzAdBenefitBase)

    fun inject(campaignEventDispatcher: CampaignEventDispatcher)

    fun inject(adsLoader: AdsLoader)

    fun inject(articlesLoader: ArticlesLoader)

    /**
     * The main component reads this for both BuzzAdBenefit and BuzzAdPush injection.
     */
    fun privacyPolicyManager(): PrivacyPolicyManager

    fun privacyPolicyUiUseCase(): PrivacyPolicyUiUseCase

    fun privacyPolicyGrantUseCase(): PrivacyPolicyGrantUseCase

    fun getExternalProfileUseCase(): GetExternalProfileUseCase

    fun baseRewardUseCase(): BaseRewardUseCase

    /**
     * Nullable, unlike the other accessors, so callers must handle a missing navigator.
     */
    fun feedLink(): BuzzAdNavigator?

    fun unitManager(): UnitManager

    fun baseRewardManager(): BaseRewardManager

    /**
     * Same type as baseRewardUseCase(); whether the two return one instance depends on the
     * binding's scope.
     */
    fun fetchBaseRewardUseCase(): BaseRewardUseCase

    interface Factory {
        /**
         * BuzzAdBenefitModule.provideBaseComponent calls this with the main component's Retrofit
         * and the result of provideFeedNavigator, which is always null.
         */
        fun create(
            context: Context,
            appId: String,
            config: BuzzAdBenefitBaseConfig,
            retrofit: Retrofit,
            navigator: BuzzAdNavigator?,
        ): BuzzAdBenefitBaseComponent
    }
}
