/*
 * Builds the extauth dependencies by hand: a preference store, the API client with a
 * session-carrying interceptor, the shared bus and the base's point-info use case. The interceptor
 * ties the API to the session use cases, so every call reads and updates the same cached session.
 */
package com.zenvitec.buzzad.benefit.extauth.di

import android.content.Context
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.core.network.RetrofitFactory
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.SetPointInfoUsecase
import com.zenvitec.buzzad.benefit.extauth.data.source.remote.ExternalAuthServiceApi
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.CacheExternalAuthSessionUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthSessionUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.ResetExternalAuthSessionUseCase
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.lib.rxbus.RxBus
import okhttp3.Interceptor

/**
 * What the extauth components are given: their own store, the external auth API on the base
 * server, the event bus and the base's point-info use case (BuzzAdBenefitBase must be initialized).
 */
object ExtauthModule {
    /** The server's external auth session travels in this header both ways. */
    const val SESSION_HEADER = "External-Auth-Session"

    /**
     * Each call builds a new store under the same name.
     */
    fun provideExternalAuthDataStore(context: Context): DataStore =
        PreferenceStore(context, "com.zenvitec.buzzad.benefit.extauth")

    /**
     * Sends the cached session with each request, caches the one the server answers with, and
     * drops it when the server answers 401.
     */
    fun provideExternalAuthServiceApi(
        resetSessionUseCase: ResetExternalAuthSessionUseCase,
        cacheSessionUseCase: CacheExternalAuthSessionUseCase,
        loadSessionUseCase: LoadExternalAuthSessionUseCase,
    ): ExternalAuthServiceApi {
        // The session is read again for each request, so a session cached from one response goes
        // out on the next request.
        val sessionInterceptor = Interceptor { chain ->
            val builder = chain.request().newBuilder()
            loadSessionUseCase.execute()?.let { builder.header(SESSION_HEADER, it) }
            val response = chain.proceed(builder.build())
            // On a 401 the cached session is dropped and any session header in that response is
            // ignored. The response is still passed on, so the Retrofit call itself fails.
            if (response.code == 401) {
                resetSessionUseCase.execute()
            } else {
                // A response without the header leaves the earlier session in place.
                response.header(SESSION_HEADER)?.let { cacheSessionUseCase.execute(it) }
            }
            response
        }
        // The relative API paths resolve against the base domain URL with path "/".
        return RetrofitFactory.create(BuzzAdBenefitBase.getInstance().core.applicationContext, ServerUrlSettings.get(ServerDomain.BASE, "/").url, sessionInterceptor)
            .create(ExternalAuthServiceApi::class.java)
    }

    fun provideRxBus(): RxBus = RxBus

    fun provideSetPointInfoUseCase(): SetPointInfoUsecase = BuzzAdBenefitBase.getInstance().core.setPointInfoUsecase
}
