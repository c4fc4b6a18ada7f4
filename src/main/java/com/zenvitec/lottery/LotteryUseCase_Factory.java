/*
 * Dagger factory that builds a LotteryUseCase from a LotteryRepository, which it reaches through a
 * Provider stored at construction; get resolves the provider and passes the result to newInstance.
 */
package com.zenvitec.lottery;

import com.zenvitec.lottery.domain.LotteryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LotteryUseCase_Factory implements Factory<LotteryUseCase> {
    private final Provider<LotteryRepository> repositoryProvider;

    public LotteryUseCase_Factory(Provider<LotteryRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static LotteryUseCase_Factory create(Provider<LotteryRepository> repositoryProvider) {
        return new LotteryUseCase_Factory(repositoryProvider);
    }

    public static LotteryUseCase newInstance(LotteryRepository lotteryRepository) {
        return new LotteryUseCase(lotteryRepository);
    }

    /**
     * The provider is queried on every call and no use case is cached, so each get returns a new
     * LotteryUseCase.
     */
    public LotteryUseCase get() {
        return newInstance((LotteryRepository) this.repositoryProvider.get());
    }
}
