/*
 * Builds the custom preview message repository and its HTTP plumbing by hand. getRetrofit creates
 * an OkHttp client whose interceptor copies the core request headers onto every outgoing call. It
 * points Retrofit at the base server's /api/ path with Gson conversion.
 * getCustomPreviewMessageRepository turns that Retrofit into the HTTP client and wires it with a
 * remote config source and two local sources that share the same DataStore.
 */
package com.zenvitec.buzzad.benefit.pop.preview.domain

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.pop.preview.data.repository.CustomPreviewMessageRepositoryImpl
import com.zenvitec.buzzad.benefit.pop.preview.data.source.local.CustomPreviewMessageConfigLocalDataSource
import com.zenvitec.buzzad.benefit.pop.preview.data.source.local.CustomPreviewMessageStateLocalDataSource
import com.zenvitec.buzzad.benefit.pop.preview.data.source.remote.CustomPreviewMessageConfigRemoteDataSource
import com.zenvitec.buzzad.benefit.pop.preview.data.source.remote.CustomPreviewMessageHttpClient
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object Injection {

    private fun createHeaderInterceterPop(): Interceptor {
        return Interceptor { chain -> addRequestHeaders(chain) }
    }

    private fun addRequestHeaders(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()

        // The header map is read on each request, not when the client is built, so headers set
        // later still reach calls made after that.
        BuzzAdBenefitBase.getInstance().core.requestHeader.entries.forEach {
            // addHeader appends, so a header name already on the request is sent twice rather than
            // replaced.
            requestBuilder.addHeader(it.key, it.value)
        }
        val request = requestBuilder.build()
        return chain.proceed(request)
    }

    @JvmStatic
    fun getCustomPreviewMessageRepository(dataStore: DataStore, popRemoteConfig: PopRemoteConfig): CustomPreviewMessageRepository {

        val customPreviewMessageHttpClient = getRetrofit()
            .create(CustomPreviewMessageHttpClient::class.java)

        return CustomPreviewMessageRepositoryImpl(
            CustomPreviewMessageConfigRemoteDataSource(customPreviewMessageHttpClient),
            CustomPreviewMessageStateLocalDataSource(dataStore),
            CustomPreviewMessageConfigLocalDataSource(dataStore),
            popRemoteConfig
        )
    }

    @JvmStatic
    fun getRetrofit(): Retrofit {
        // Each call builds a new OkHttpClient and Retrofit, so every run of
        // getCustomPreviewMessageRepository gets a fresh pair.
        val client = OkHttpClient.Builder()
            .addInterceptor(
                createHeaderInterceterPop()
            )
            .build()

        return Retrofit.Builder()
            .baseUrl(ServerUrlSettings.get(ServerDomain.BASE, "/api/").url)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
