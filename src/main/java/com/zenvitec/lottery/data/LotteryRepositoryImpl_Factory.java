/*
 * Dagger factory that wraps a Provider of LotteryDataSource and, on each get, resolves it and
 * builds a new LotteryRepositoryImpl around the result through newInstance.
 */
package com.zenvitec.lottery.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LotteryRepositoryImpl_Factory implements Factory<LotteryRepositoryImpl> {
    private final Provider<LotteryDataSource> sourceProvider;

    public LotteryRepositoryImpl_Factory(Provider<LotteryDataSource> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static LotteryRepositoryImpl_Factory create(Provider<LotteryDataSource> sourceProvider) {
        return new LotteryRepositoryImpl_Factory(sourceProvider);
    }

    public static LotteryRepositoryImpl newInstance(LotteryDataSource lotteryDataSource) {
        return new LotteryRepositoryImpl(lotteryDataSource);
    }

    /**
     * Nothing is cached, so repeated get calls return distinct repositories even if the provider
     * returns the same source each time.
     */
    public LotteryRepositoryImpl get() {
        return newInstance((LotteryDataSource) this.sourceProvider.get());
    }
}
