/*
 * Retrofit GET of push/configs that sends every map entry as a query parameter; the returned Call
 * runs only when it is executed or enqueued.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.data.source.remote

import com.zenvitec.buzzad.benefit.core.models.PushRemoteConfig
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

/** The push config of the app and user: which notifications to show at which hours. */
interface PushHttpClient {
    @GET("push/configs")
    fun fetchConfig(@QueryMap params: Map<String, String>): Call<PushRemoteConfig>
}
