/*
 * Builds daily-reward repositories on demand. getDailyRewardRepository hands the unit ID to
 * createRepository, which pairs a local data source bound to the SDK's application context with a
 * Retrofit-backed remote data source for that unit. Nothing is cached, so every call returns a new
 * repository with its own Retrofit instance and OkHttp client.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.di

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.DailyRewardRepositoryImpl
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.LocalDailyRewardDataSource
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.local.LocalDailyRewardDataSourceImpl
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.remote.DailyRewardApi
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.remote.RemoteDailyRewardDataSourceRetrofit
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.repository.DailyRewardRepository
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Provides DailyReward domain objects
 */
object DailyRewardProvider {

    /**
     * Reads the application context from BuzzAdBenefitBase.getInstance().core each time it runs,
     * so that instance must be available before any repository is requested.
     */
    private fun createLocalDataSource(): LocalDailyRewardDataSource {
        return LocalDailyRewardDataSourceImpl(
            context = BuzzAdBenefitBase.getInstance().core.applicationContext,
        )
    }

    /**
     * Remote calls go to the BOOSTER_API domain that ServerUrlSettings resolves, with a "/" path.
     * Gson is set to lenient so loosely formed JSON still parses, and the RxJava2 adapter lets
     * DailyRewardApi methods return Rx types.
     */
    private fun createRepository(
        unitId: String,
    ): DailyRewardRepository {
        return DailyRewardRepositoryImpl(
            localDataSource = createLocalDataSource(),
            remoteDataSource =
                RemoteDailyRewardDataSourceRetrofit(
                    unitId,
                    Retrofit
                        .Builder()
                        .baseUrl(ServerUrlSettings.get(ServerDomain.BOOSTER_API, "/").url)
                        .client(OkHttpClient.Builder().build())
                        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build()
                        .create(DailyRewardApi::class.java),
                ),
        )
    }

    fun getDailyRewardRepository(unitId: String): DailyRewardRepository {
        return createRepository(unitId)
    }
}
