/*
 * Dagger factory that turns a Retrofit instance into the LotteryServiceApi. It holds only a
 * Retrofit Provider and no module object, because the static method reaches the module through its
 * INSTANCE field. get resolves Retrofit and forwards it to that static method.
 */
package com.zenvitec.lottery.di;

import com.zenvitec.lottery.api.LotteryServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LotteryModule_ProvideLotteryServiceApiFactory implements Factory<LotteryServiceApi> {
    private final Provider<Retrofit> retrofitProvider;

    public LotteryModule_ProvideLotteryServiceApiFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static LotteryModule_ProvideLotteryServiceApiFactory create(Provider<Retrofit> retrofitProvider) {
        return new LotteryModule_ProvideLotteryServiceApiFactory(retrofitProvider);
    }

    public static LotteryServiceApi provideLotteryServiceApi(Retrofit retrofit) {
        // The module is a singleton object reached through INSTANCE; Preconditions.checkNotNullFromProvides turns a null
        // service into an injection failure.
        return (LotteryServiceApi) Preconditions.checkNotNullFromProvides(LotteryModule.INSTANCE.provideLotteryServiceApi(retrofit));
    }

    /**
     * Retrofit is fetched from the provider on every call, and the module's
     * provideLotteryServiceApi runs again each time.
     */
    public LotteryServiceApi get() {
        return provideLotteryServiceApi((Retrofit) this.retrofitProvider.get());
    }
}
