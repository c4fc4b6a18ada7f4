/*
 * Builds the two feed view models from one shared set of collaborators passed in at construction.
 * create picks the target by checking whether the requested class is assignable from
 * FeedViewModel, then from FeedAdViewModel, and gives each only the dependencies it takes; any
 * other class throws IllegalArgumentException. The ad view model gets ad loaders built fresh on
 * every call. Its item loader and benefit settings are looked up from feedConfig, using unitId for
 * the settings, at that moment.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.adnadloader.SdkBannerProviderFactory
import com.zenvitec.adnadloader.SdkRendererFactory
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation.DailyRewardService
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.buzzad.benefit.core.unit.UnitManager
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.GetUserContextUsecase
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker
import com.zenvitec.buzzad.benefit.presentation.feed.ad.FeedBannerProviderLoader
import com.zenvitec.buzzad.benefit.presentation.feed.ad.FeedSdkAdsLoader
import com.zenvitec.buzzad.benefit.presentation.feed.domain.TotalRewardUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedAdViewModel
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedViewModel
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager

class FeedViewModelFactory(
    private val context: Context,
    private val feedConfig: FeedConfig,
    private val authManager: AuthManager,
    private val privacyPolicyManager: PrivacyPolicyManager,
    private val baseRewardUseCase: BaseRewardUseCase,
    private val feedItemLoaderManager: FeedItemLoaderManager,
    private val totalRewardUseCase: TotalRewardUseCase,
    private val feedRemoteConfigService: FeedRemoteConfigService,
    private val eventTracker: FeedEventTracker,
    private val getUserContextUsecase: GetUserContextUsecase,
    private val dailyRewardService: DailyRewardService,
    private val unitManager: UnitManager,
) : ViewModelProvider.Factory {
    /**
     * The unchecked cast holds only because each branch returns an instance of the class its
     * isAssignableFrom test matched, so T is that class or one of its supertypes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom is true when modelClass is FeedViewModel or a supertype of it, so a
            // request for ViewModel itself also lands here, because this branch is tested first;
            // authManager.userProfile is read once, at creation.
            modelClass.isAssignableFrom(FeedViewModel::class.java) ->
                FeedViewModel(
                    feedConfig,
                    feedRemoteConfigService,
                    baseRewardUseCase,
                    authManager.userProfile,
                    totalRewardUseCase,
                    getUserContextUsecase,
                    privacyPolicyManager,
                    dailyRewardService,
                ) as T

            // A new FeedSdkAdsLoader and a new FeedBannerProviderLoader, each wrapping its own new
            // factory, are created per call rather than shared between view models.
            modelClass.isAssignableFrom(FeedAdViewModel::class.java) ->
                FeedAdViewModel(
                    context,
                    FeedSdkAdsLoader(SdkRendererFactory(context)),
                    FeedBannerProviderLoader(SdkBannerProviderFactory()),
                    feedItemLoaderManager.getFeedListItemLoader(feedConfig),
                    totalRewardUseCase,
                    feedRemoteConfigService,
                    eventTracker,
                    unitManager.getBenefitSettings(feedConfig.unitId),
                ) as T

            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
