/*
 * Builds a Retrofit with Gson and RxJava2 adapters over a new OkHttpClient on every call. The SDK
 * interceptor is added first, so the caller's interceptors already see the SDK headers set and the
 * marker removed.
 */
package com.zenvitec.buzzad.benefit.core.network

import android.content.Context
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit clients for the SDK's servers, with the caller's interceptors after the SDK's own. Each
 * request carries the SDK headers; one marked
 * "isAuthTokenRequired: false" goes without the session's token.
 */
object RetrofitFactory {
    private const val HEADER_AUTH_TOKEN_REQUIRED = "isAuthTokenRequired"

    @JvmStatic
    fun create(context: Context, baseUrl: String, vararg interceptors: Interceptor): Retrofit {
        val client = OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            val request = chain.request()
            // Only the exact value "false" skips the token; a missing marker or any other value
            // sends it.
            val withToken = request.header(HEADER_AUTH_TOKEN_REQUIRED) != "false"
            // The marker is removed here, so it never reaches the server.
            val builder = request.newBuilder().removeHeader(HEADER_AUTH_TOKEN_REQUIRED)
            // Before the base is built (its own first requests) there are no headers to add.
            runCatching { BuzzAdBenefitBase.getInstance().core }.getOrNull()?.let { core ->
                val headers = if (withToken) core.getRequestHeaderWithAuthToken() else core.requestHeader
                // header() replaces any header of the same name that the request already had.
                headers.forEach { (name, value) -> builder.header(name, value) }
            }
            chain.proceed(builder.build())
        }).apply { interceptors.forEach { addInterceptor(it) } }.build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
}
