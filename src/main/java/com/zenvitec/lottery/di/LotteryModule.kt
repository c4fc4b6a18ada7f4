/*
 * Supplies Dagger bindings for the lottery feature: a Retrofit-generated service API, plus
 * bindings from the repository and data source interfaces to their concrete implementations.
 */
package com.zenvitec.lottery.di

import com.zenvitec.lottery.api.LotteryServiceApi
import com.zenvitec.lottery.data.LotteryDataSource
import com.zenvitec.lottery.data.LotteryRemoteDataSource
import com.zenvitec.lottery.data.LotteryRepositoryImpl
import com.zenvitec.lottery.domain.LotteryRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
internal object LotteryModule {

	@Provides
	fun provideLotteryServiceApi(@LotteryHttpClient retrofit: Retrofit): LotteryServiceApi = retrofit.create(LotteryServiceApi::class.java)

	@Module
	abstract class LotteryBindingModule {

		@Binds
		abstract fun provideRepository(lotteryRepositoryImpl: LotteryRepositoryImpl): LotteryRepository

		@Binds
		abstract fun provideDataSource(lotteryRemoteDataSource: LotteryRemoteDataSource): LotteryDataSource
	}
}
