/*
 * Produces the external-auth service API from three session use cases, which the module combines.
 * The component calls the static helper with use cases it has just built. Its Provider chain
 * instead stores an instance of this factory and calls get(), which resolves reset, cache and load
 * from their providers in that order on every call.
 */
package com.zenvitec.buzzad.benefit.extauth.di;

import com.zenvitec.buzzad.benefit.extauth.data.source.remote.ExternalAuthServiceApi;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.CacheExternalAuthSessionUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthSessionUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.ResetExternalAuthSessionUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExtauthModule_ProvideExternalAuthServiceApiFactory implements Factory {
    /**
     * The fields are raw Providers, so a swapped constructor argument still compiles and is
     * caught, if at all, only by the casts in get().
     */
    private final Provider resetSessionUseCaseProvider;

    private final Provider cacheSessionUseCaseProvider;

    private final Provider loadSessionUseCaseProvider;

    public ExtauthModule_ProvideExternalAuthServiceApiFactory(Provider resetSessionUseCaseProvider, Provider cacheSessionUseCaseProvider, Provider loadSessionUseCaseProvider) {
        this.resetSessionUseCaseProvider = resetSessionUseCaseProvider;
        this.cacheSessionUseCaseProvider = cacheSessionUseCaseProvider;
        this.loadSessionUseCaseProvider = loadSessionUseCaseProvider;
    }

    public static ExtauthModule_ProvideExternalAuthServiceApiFactory create(Provider resetSessionUseCaseProvider, Provider cacheSessionUseCaseProvider, Provider loadSessionUseCaseProvider) {
        return new ExtauthModule_ProvideExternalAuthServiceApiFactory(resetSessionUseCaseProvider, cacheSessionUseCaseProvider, loadSessionUseCaseProvider);
    }

    /**
     * A null result from the module raises NullPointerException rather than reaching the
     * datasources.
     */
    public static ExternalAuthServiceApi provideExternalAuthServiceApi(ResetExternalAuthSessionUseCase reasuc, CacheExternalAuthSessionUseCase ceasuc, LoadExternalAuthSessionUseCase leasuc) {
        return (ExternalAuthServiceApi)Preconditions.checkNotNullFromProvides(ExtauthModule.INSTANCE.provideExternalAuthServiceApi(reasuc, ceasuc, leasuc));
    }

    @Override
    public ExternalAuthServiceApi get() {
        return provideExternalAuthServiceApi((ResetExternalAuthSessionUseCase) this.resetSessionUseCaseProvider.get(), (CacheExternalAuthSessionUseCase) this.cacheSessionUseCaseProvider.get(), (LoadExternalAuthSessionUseCase) this.loadSessionUseCaseProvider.get());
    }
}
