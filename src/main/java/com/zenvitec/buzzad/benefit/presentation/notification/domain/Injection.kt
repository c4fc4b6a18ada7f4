/*
 * Supplies a Retrofit instance for the notification feature. Its OkHttp client copies the SDK
 * core's request headers onto every outgoing request, and Gson converts the bodies.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.domain

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object Injection {
    private fun createInterceptor(): Interceptor {
        return Interceptor { chain: Interceptor.Chain -> addRequestHeaders(chain) }
    }

    /**
     * The header map is read on every request rather than once when the client is built. addHeader
     * appends, so a header the request already has is kept next to the added one.
     */
    private fun addRequestHeaders(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        val requestHeader: Map<String, String> = BuzzAdBenefitBase.getInstance().core.requestHeader

        for (entry in requestHeader.entries) {
            requestBuilder.addHeader(entry.key, entry.value)
        }
        return chain.proceed(requestBuilder.build())
    }

    @JvmStatic
    fun getRetrofit(): Retrofit {
        val okHttpClientBuilder = OkHttpClient.Builder()
        okHttpClientBuilder.addInterceptor(createInterceptor())

        val okHttpClient = okHttpClientBuilder.build()
        return Retrofit.Builder()
            .baseUrl(ServerUrlSettings.get(ServerDomain.BASE, "/api/v3/").url)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
