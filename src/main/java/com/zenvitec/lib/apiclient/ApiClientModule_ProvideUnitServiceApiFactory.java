/*
 * Adapts ApiClientModule.provideUnitServiceApi to Dagger's Factory, in the same way as the session
 * factory. The module and the Retrofit provider are fixed at construction. Each get() asks the
 * provider for a Retrofit and builds a new unit service from it.
 */
package com.zenvitec.lib.apiclient;

import com.zenvitec.lib.apiclient.feature.unit.UnitServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for the unit service; each get() creates the service on the provided Retrofit.
 */
public final class ApiClientModule_ProvideUnitServiceApiFactory implements Factory<UnitServiceApi> {
    private final ApiClientModule module;
    private final Provider<Retrofit> retrofitProvider;

    public ApiClientModule_ProvideUnitServiceApiFactory(ApiClientModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiClientModule_ProvideUnitServiceApiFactory create(ApiClientModule module, Provider<Retrofit> retrofitProvider) {
        return new ApiClientModule_ProvideUnitServiceApiFactory(module, retrofitProvider);
    }

    public static UnitServiceApi provideUnitServiceApi(ApiClientModule module, Retrofit retrofit) {
        // Preconditions turns a null from the module into an immediate NullPointerException rather
        // than a null dependency.
        return Preconditions.checkNotNullFromProvides(module.provideUnitServiceApi(retrofit));
    }

    public UnitServiceApi get() {
        return provideUnitServiceApi(this.module, this.retrofitProvider.get());
    }
}
