/*
 * Adapts ApiClientModule.provideSessionServiceApi to Dagger's Factory. The static create() and
 * provide methods let a component use the factory with or without keeping an instance of it. get()
 * pulls a Retrofit from its provider on every call and caches nothing, so each call creates a new
 * service.
 */
package com.zenvitec.lib.apiclient;

import com.zenvitec.lib.apiclient.feature.session.SessionServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for the session service; each get() creates the service on the provided Retrofit.
 */
public final class ApiClientModule_ProvideSessionServiceApiFactory implements Factory<SessionServiceApi> {
    private final ApiClientModule module;
    private final Provider<Retrofit> retrofitProvider;

    public ApiClientModule_ProvideSessionServiceApiFactory(ApiClientModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiClientModule_ProvideSessionServiceApiFactory create(ApiClientModule module, Provider<Retrofit> retrofitProvider) {
        return new ApiClientModule_ProvideSessionServiceApiFactory(module, retrofitProvider);
    }

    public static SessionServiceApi provideSessionServiceApi(ApiClientModule module, Retrofit retrofit) {
        // A null from the module fails at once with a NullPointerException instead of passing null
        // into the graph.
        return Preconditions.checkNotNullFromProvides(module.provideSessionServiceApi(retrofit));
    }

    public SessionServiceApi get() {
        return provideSessionServiceApi(this.module, this.retrofitProvider.get());
    }
}
