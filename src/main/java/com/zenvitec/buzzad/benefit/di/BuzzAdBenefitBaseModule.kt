/*
 * Wires the SDK's dependency graph. A nested abstract class pairs each domain interface with the
 * class offered for it, while the object's provider functions build shared pieces such as Gson,
 * preference stores, request headers and Retrofit service proxies. Both storage providers derive
 * their names from the app id through one key function. Every service proxy is created from the
 * Retrofit passed in, and the user context use cases are passed through from UserContextModule.
 * Only two providers carry the BuzzAdBenefitScope annotation; the others create or look up their
 * result on every call.
 */
package com.zenvitec.buzzad.benefit.di

import android.content.Context
import android.content.SharedPreferences
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitRemoteConfig
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import com.zenvitec.buzzad.benefit.core.ad.data.repository.AdRepositoryImpl
import com.zenvitec.buzzad.benefit.core.ad.data.repository.EventUrlRepositoryImpl
import com.zenvitec.buzzad.benefit.core.ad.data.repository.RewardRepositoryImpl
import com.zenvitec.buzzad.benefit.core.ad.data.service.CreativeSupplementServiceImpl
import com.zenvitec.buzzad.benefit.core.ad.data.source.AdDataSource
import com.zenvitec.buzzad.benefit.core.ad.data.source.EventUrlDataSource
import com.zenvitec.buzzad.benefit.core.ad.data.source.RewardDataSource
import com.zenvitec.buzzad.benefit.core.ad.data.source.remote.AdRemoteDataSourceRetrofit
import com.zenvitec.buzzad.benefit.core.ad.data.source.remote.EventUrlDataSourceRetrofit
import com.zenvitec.buzzad.benefit.core.ad.data.source.remote.RewardDataSourceRetrofit
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.AdRepository
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.EventUrlRepository
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.RewardRepository
import com.zenvitec.buzzad.benefit.core.ad.domain.service.CreativeSupplementService
import com.zenvitec.buzzad.benefit.core.article.data.repository.ArticleRepositoryImpl
import com.zenvitec.buzzad.benefit.core.article.data.source.ArticleDataSource
import com.zenvitec.buzzad.benefit.core.article.data.source.ArticleRemoteDataSourceRetrofit
import com.zenvitec.buzzad.benefit.core.article.domain.repository.ArticleRepository
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository
import com.zenvitec.buzzad.benefit.core.auth.LoadAdIdUseCase
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.core.network.BaseRewardServiceApi
import com.zenvitec.buzzad.benefit.core.network.CampaignEventServiceApi
import com.zenvitec.buzzad.benefit.core.network.ExternalProfileServiceApi
import com.zenvitec.buzzad.benefit.core.reward.data.repository.BaseRewardRepositoryImpl
import com.zenvitec.buzzad.benefit.core.reward.data.source.BaseRewardDataSource
import com.zenvitec.buzzad.benefit.core.reward.data.source.remote.BaseRewardDataSourceRetrofit
import com.zenvitec.buzzad.benefit.core.reward.domain.repository.BaseRewardRepository
import com.zenvitec.buzzad.benefit.core.usercontext.di.UserContextModule
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.ClearUserContextUsecase
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.GetUserContextUsecase
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.SetPointInfoUsecase
import com.zenvitec.buzzad.benefit.core.video.BuzzCoviAgent
import com.zenvitec.buzzad.benefit.core.video.data.repository.VideoPlayTimeRepositoryImpl
import com.zenvitec.buzzad.benefit.core.video.data.repository.VideoPostbackRepositoryImpl
import com.zenvitec.buzzad.benefit.core.video.data.repository.VideoRepositoryImpl
import com.zenvitec.buzzad.benefit.core.video.data.source.VideoDataSource
import com.zenvitec.buzzad.benefit.core.video.data.source.VideoPlayTimeDataSource
import com.zenvitec.buzzad.benefit.core.video.data.source.VideoPostbackDataSource
import com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoDataSourceRetrofit
import com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoEventServiceApi
import com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoPlayTimeDataSourceRetrofit
import com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoPostbackDataSourceRetrofit
import com.zenvitec.buzzad.benefit.core.video.domain.repository.VideoPlayTimeRepository
import com.zenvitec.buzzad.benefit.core.video.domain.repository.VideoPostbackRepository
import com.zenvitec.buzzad.benefit.core.video.domain.repository.VideoRepository
import com.zenvitec.buzzad.benefit.externalprofile.data.repository.ExternalProfileRepositoryImpl
import com.zenvitec.buzzad.benefit.externalprofile.data.source.ExternalProfileDataSource
import com.zenvitec.buzzad.benefit.externalprofile.data.source.remote.ExternalProfileDataSourceRetrofit
import com.zenvitec.buzzad.benefit.externalprofile.domain.repository.ExternalProfileRepository
import com.zenvitec.buzzad.benefit.privacy.data.repository.PrivacyPolicyRepositoryImpl
import com.zenvitec.buzzad.benefit.privacy.data.source.PrivacyPolicyDataSource
import com.zenvitec.buzzad.benefit.privacy.data.source.PrivacyPolicyLocalDataSource
import com.zenvitec.buzzad.benefit.privacy.domain.repository.PrivacyPolicyRepository
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigImpl
import com.zenvitec.dagger.base.qualifier.AppId
import com.zenvitec.lib.header.HeaderBuilder
import com.zenvitec.permission.BuzzPermission
import com.google.gson.Gson
import retrofit2.Retrofit

/**
 * Provider functions are members of a singleton object, so they can be called without creating an
 * instance; the abstract bindings live in the nested NetworkModule.
 */
object BuzzAdBenefitBaseModule {

    /**
     * Each abstract function takes a concrete class as its parameter and returns the interface
     * that class is offered as. Most entries come in repository and data source pairs, and all but
     * one data source is a Retrofit-backed class.
     */
    abstract class NetworkModule {
        /**
         * Reward repository and its Retrofit data source form the first pair.
         */
        abstract fun bindRewardRepository(
            rewardRepositoryImpl: RewardRepositoryImpl
        ): RewardRepository

        abstract fun bindRewardDataSource(
            rewardDataSourceRetrofit: RewardDataSourceRetrofit
        ): RewardDataSource

        /**
         * Ad repository pairs with the remote ad data source bound just below.
         */
        abstract fun bindAdRepository(
            adRepositoryImpl: AdRepositoryImpl
        ): AdRepository

        abstract fun bindAdDataSource(
            adRemoteDataSourceRetrofit: AdRemoteDataSourceRetrofit
        ): AdDataSource

        /**
         * Event URL repository and its Retrofit data source.
         */
        abstract fun bindEventUrlRepository(
            eventUrlRepositoryImpl: EventUrlRepositoryImpl
        ): EventUrlRepository

        abstract fun bindEventUrlDataSource(
            eventUrlDataSourceRetrofit: EventUrlDataSourceRetrofit
        ): EventUrlDataSource

        /**
         * Article repository and its remote Retrofit data source.
         */
        abstract fun bindArticleRepository(
            articleRepositoryImpl: ArticleRepositoryImpl
        ): ArticleRepository

        abstract fun bindArticleDataSource(
            articleRemoteDataSourceRetrofit: ArticleRemoteDataSourceRetrofit
        ): ArticleDataSource

        /**
         * Video has three separate pairs: the video itself, postbacks, and play time further down.
         */
        abstract fun bindVideoRepository(
            videoRepositoryImpl: VideoRepositoryImpl
        ): VideoRepository

        abstract fun bindVideoDataSource(
            videoDataSourceRetrofit: VideoDataSourceRetrofit
        ): VideoDataSource

        abstract fun bindVideoPostbackRepository(
            videoPostbackRepositoryImpl: VideoPostbackRepositoryImpl
        ): VideoPostbackRepository

        abstract fun bindVideoPostbackDataSource(
            videoPostbackDataSourceRetrofit: VideoPostbackDataSourceRetrofit
        ): VideoPostbackDataSource

        abstract fun bindPrivacyPolicyRepository(
            privacyPolicyRepositoryImpl: PrivacyPolicyRepositoryImpl
        ): PrivacyPolicyRepository

        /**
         * Privacy policy is the only data source here bound to a local implementation rather than
         * a Retrofit one.
         */
        abstract fun bindPrivacyPolicyDataSource(
            privacyPolicyLocalDataSource: PrivacyPolicyLocalDataSource
        ): PrivacyPolicyDataSource

        /**
         * External profile pair, whose remote source presumably relies on the
         * ExternalProfileServiceApi proxy provided below.
         */
        abstract fun bindExternalProfileRepository(
            externalProfileRepositoryImpl: ExternalProfileRepositoryImpl
        ): ExternalProfileRepository

        abstract fun bindExternalProfileDataSource(
            externalProfileDataSourceRetrofit: ExternalProfileDataSourceRetrofit
        ): ExternalProfileDataSource

        abstract fun bindVideoPlayTimeRepository(
            videoPlayTimeRepositoryImpl: VideoPlayTimeRepositoryImpl
        ): VideoPlayTimeRepository

        abstract fun bindVideoPlayTimeDataSource(
            videoPlayTimeDataSourceRetrofit: VideoPlayTimeDataSourceRetrofit
        ): VideoPlayTimeDataSource

        /**
         * Binds a service instead of a repository or data source, and has no paired data source.
         */
        abstract fun bindCreativeSupplementService(
            creativeSupplementServiceImpl: CreativeSupplementServiceImpl
        ): CreativeSupplementService

        /**
         * Base reward pair; the matching BaseRewardServiceApi proxy is provided further down.
         */
        abstract fun bindBaseRewardRepository(
            baseRewardRepositoryImpl: BaseRewardRepositoryImpl
        ): BaseRewardRepository

        abstract fun bindBaseRewardDataSource(
            baseRewardDataSourceRetrofit: BaseRewardDataSourceRetrofit
        ): BaseRewardDataSource

        /**
         * The remote config interface comes from the config package, while its implementation
         * lives in remoteconfig.
         */
        abstract fun bindBuzzAdBenefitRemoteConfig(
            buzzAdBenefitRemoteConfigImpl: BuzzAdBenefitRemoteConfigImpl
        ): BuzzAdBenefitRemoteConfig
    }


    /**
     * One of only two providers carrying the scope annotation; the agent's get still creates a new
     * BuzzCovi on every call.
     */
    @BuzzAdBenefitScope
    fun providesBuzzCoviAgent() = BuzzCoviAgent()

    /**
     * A plain Gson with default settings and no custom adapters.
     */
    @BuzzAdBenefitScope
    fun provideGson(): Gson {
        return Gson()
    }

    /**
     * Gives provideDataStore and provideSharedPreferences the same name, so changing the format
     * affects both; for example, app id abc yields buzzad.benefit.abc.
     */
    fun generateDataStoreKey(@AppId appId: String): String {
        return "buzzad.benefit.$appId"
    }

    /**
     * Builds a new PreferenceStore on every call, keyed by the app-specific name.
     */
    fun provideDataStore(
        context: Context,
        @AppId appId: String): DataStore {
        return PreferenceStore(context, generateDataStoreKey(appId))
    }

    /**
     * MODE_PRIVATE restricts the preferences file, named by the same app-specific key, to this
     * app.
     */
    fun provideSharedPreferences(
        context: Context,
        @AppId appId: String): SharedPreferences {
        // The key string serves as the preferences file name, so apps with different ids get
        // separate files.
        return context.getSharedPreferences(generateDataStoreKey(appId), Context.MODE_PRIVATE)
    }

    /**
     * Returns the object referenced by the name LoadAdIdUseCase itself, so every caller receives
     * that same instance.
     */
    fun provideLoadAdIdUseCase(): LoadAdIdUseCase {
        return LoadAdIdUseCase
    }

    /**
     * Combines the app id with fixed literal values into a new HeaderBuilder on each call; the
     * literals are passed unchanged.
     */
    fun provideHeaderBuilder(@AppId appId: String): HeaderBuilder {
        return HeaderBuilder(
            appId,
            "BuzzAdBenefit",
            "3.45.1",
            44502
        )
    }

    /**
     * Builds a new BuzzPermission on every call, since no scope is applied.
     */
    fun provideBuzzPermission(): BuzzPermission {
        return BuzzPermission()
    }

    /**
     * Exposes the core's authManager as the session repository, so session state is whatever that
     * manager holds.
     */
    fun provideBuzzAdSessionRepository(core: BuzzAdBenefitCore): BuzzAdSessionRepository {
        return core.authManager
    }

    fun provideVideoEventHttpClient(retrofit: Retrofit): VideoEventServiceApi {
        return retrofit.create(VideoEventServiceApi::class.java)
    }

    /**
     * Creates a proxy from the Retrofit passed in, so it uses that instance's base URL and client.
     */
    fun provideCampaignEventHttpClient(retrofit: Retrofit): CampaignEventServiceApi {
        return retrofit.create(CampaignEventServiceApi::class.java)
    }

    /**
     * The service path begins with a slash, so Retrofit resolves it against the host root and
     * drops any path in the base URL.
     */
    fun provideExternalProfileHttpClient(retrofit: Retrofit): ExternalProfileServiceApi {
        return retrofit.create(ExternalProfileServiceApi::class.java)
    }

    /**
     * Creates a new proxy on each call from the given Retrofit.
     */
    fun provideBaseRewardHttpClient(retrofit: Retrofit): BaseRewardServiceApi {
        return retrofit.create(BaseRewardServiceApi::class.java)
    }

    /**
     * These three providers delegate to UserContextModule and add no caching, so each instance is
     * whatever that module returns.
     */
    fun provideSetPointInfoUseCase(userContextModule: UserContextModule): SetPointInfoUsecase {
        return userContextModule.provideSetPointInfoUsecase()
    }

    /**
     * Returns the result of provideGetPointInfoUsecase on the user context module.
     */
    fun provideGetUserContextUseCase(userContextModule: UserContextModule): GetUserContextUsecase {
        return userContextModule.provideGetPointInfoUsecase()
    }

    /**
     * Clearing user context also goes through the same module.
     */
    fun provideClearUserContextUseCase(userContextModule: UserContextModule): ClearUserContextUsecase {
        return userContextModule.provideClearUserContextUsecase()
    }
}
