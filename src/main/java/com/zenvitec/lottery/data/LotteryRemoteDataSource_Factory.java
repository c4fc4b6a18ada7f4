/*
 * Dagger factory that assembles a LotteryRemoteDataSource from a LotteryServiceApi and a
 * LotteryMapper. Both arrive as Providers stored at construction. get resolves the API first and
 * then the mapper, and hands them to newInstance, which calls the constructor with the arguments
 * in that same order.
 */
package com.zenvitec.lottery.data;

import com.zenvitec.lottery.api.LotteryServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LotteryRemoteDataSource_Factory implements Factory<LotteryRemoteDataSource> {
    private final Provider<LotteryServiceApi> apiProvider;
    private final Provider<LotteryMapper> mapperProvider;

    public LotteryRemoteDataSource_Factory(Provider<LotteryServiceApi> apiProvider, Provider<LotteryMapper> mapperProvider) {
        this.apiProvider = apiProvider;
        this.mapperProvider = mapperProvider;
    }

    public static LotteryRemoteDataSource_Factory create(Provider<LotteryServiceApi> apiProvider, Provider<LotteryMapper> mapperProvider) {
        return new LotteryRemoteDataSource_Factory(apiProvider, mapperProvider);
    }

    /**
     * Callers that already hold both dependencies can use this directly and skip the providers.
     */
    public static LotteryRemoteDataSource newInstance(LotteryServiceApi lotteryServiceApi, LotteryMapper lotteryMapper) {
        return new LotteryRemoteDataSource(lotteryServiceApi, lotteryMapper);
    }

    public LotteryRemoteDataSource get() {
        return newInstance((LotteryServiceApi) this.apiProvider.get(), (LotteryMapper) this.mapperProvider.get());
    }
}
