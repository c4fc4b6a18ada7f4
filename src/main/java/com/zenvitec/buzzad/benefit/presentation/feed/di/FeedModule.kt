/*
 * Dagger module for FeedComponent that binds feed remote config interfaces to their
 * implementations and provides objects that need custom construction. Two read-only data sources
 * share one type and are separated by the Remote and Local qualifiers. The companion providers
 * build tracking, privacy and reward objects from component bindings. Some providers instead come
 * from process-wide getInstance calls.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.di

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation.DailyRewardService
import com.zenvitec.buzzad.benefit.core.unit.UnitManager
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.GetUserContextUsecase
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitScope
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedItemLoaderManager
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigCacheDataSource
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigDefaultDataSource
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigReadOnlyDataSource
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigRemoteDataSource
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigWritableDataSource
import com.zenvitec.buzzad.benefit.presentation.feed.data.repository.FeedRemoteConfigRepositoryImpl
import com.zenvitec.buzzad.benefit.presentation.feed.domain.TotalRewardUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.domain.repository.FeedRemoteConfigRepository
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase
import com.zenvitec.dagger.base.qualifier.Local
import com.zenvitec.dagger.base.qualifier.Remote
import com.zenvitec.dagger.base.qualifier.UnitId
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
abstract class FeedModule {

    /**
     * Wherever FeedRemoteConfigRepository is requested, FeedRemoteConfigRepositoryImpl is
     * injected.
     */
    @Binds
    abstract fun bindsFeedRemoteConfigRepository(
        feedRemoteConfigRepositoryImpl: FeedRemoteConfigRepositoryImpl
    ): FeedRemoteConfigRepository

    /**
     * The writable data source is unqualified, so any plain request for it receives the cache
     * implementation.
     */
    @Binds
    abstract fun bindsFeedRemoteConfigLocalDataSource(
        feedRemoteConfigCacheDataSource: FeedRemoteConfigCacheDataSource
    ): FeedRemoteConfigWritableDataSource

    /**
     * Remote marks the network-backed read-only source; without a qualifier it would clash with
     * the Local binding below.
     */
    @Binds
    @Remote
    abstract fun bindsFeedRemoteConfigRemoteDataSource(
        feedRemoteConfigRemoteDataSource: FeedRemoteConfigRemoteDataSource
    ): FeedRemoteConfigReadOnlyDataSource

    /**
     * The Local-qualified read-only source is the default data source, not the cache bound above.
     */
    @Binds
    @Local
    abstract fun bindsFeedRemoteConfigDefaultDataSource(
        feedRemoteConfigDefaultDataSource: FeedRemoteConfigDefaultDataSource
    ): FeedRemoteConfigReadOnlyDataSource

    companion object {
        @Provides
        fun providePrivacyPolicyManager(
            privacyPolicyGrantUseCase: PrivacyPolicyGrantUseCase,
            privacyPolicyUiUseCase: PrivacyPolicyUiUseCase,
        ): PrivacyPolicyManager = PrivacyPolicyManager(
            privacyPolicyGrantUseCase, privacyPolicyUiUseCase,
        )

        /**
         * Unscoped, so every injection site gets a new tracker built with the component's UnitId
         * string.
         */
        @Provides
        fun provideFeedEventTracker(
            @UnitId unitId: String
        ): FeedEventTracker = FeedEventTracker(unitId = unitId)

        /**
         * Takes the unit id from FeedConfig rather than the UnitId binding, so the two values must
         * match for the service and the tracker to refer to the same unit.
         */
        @Provides
        fun provideDailyRewardService(feedConfig: FeedConfig): DailyRewardService = DailyRewardService.getInstance(unitId = feedConfig.unitId)

        /**
         * Scoped, so getInstance runs at most once per component, and every later request reuses
         * that manager.
         */
        @Provides
        @BuzzAdBenefitScope
        fun providesFeedItemLoaderManager(
            unitManager: UnitManager
        ): FeedItemLoaderManager = FeedItemLoaderManager.getInstance(unitManager)

        /**
         * Unscoped: each request asks the shared loader manager again for a use case for the
         * current FeedConfig.
         */
        @Provides
        fun providesTotalRewardUseCase(
            feedConfig: FeedConfig,
            feedItemLoaderManager: FeedItemLoaderManager
        ): TotalRewardUseCase {
            return feedItemLoaderManager.getTotalRewardUseCase(feedConfig)
        }

        /**
         * Not built from this graph; each request reads the use case from the process-wide
         * BuzzAdBenefitBase instance.
         */
        @Provides
        fun providesGetUserContextUsecase(): GetUserContextUsecase {
            return BuzzAdBenefitBase.getInstance().core.getUserContextUsecase
        }
    }
}
