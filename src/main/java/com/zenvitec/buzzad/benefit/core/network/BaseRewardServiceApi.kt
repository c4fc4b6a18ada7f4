/*
 * Both calls use the relative path api/base_rewards, resolved against the Retrofit base URL: GET
 * puts params in the query string, and POST sends them form-encoded.
 */
package com.zenvitec.buzzad.benefit.core.network

import com.zenvitec.buzzad.benefit.core.models.BaseReward
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The base reward of a feed unit: what is available, and claiming it.
 */
interface BaseRewardServiceApi {
    @GET("api/base_rewards")
    fun fetchBaseReward(@QueryMap params: Map<String, String>): Single<BaseReward>

    /**
     * Completable: only success or failure, and no body is read.
     */
    @FormUrlEncoded
    @POST("api/base_rewards")
    fun requestBaseReward(@FieldMap params: Map<String, String>): Completable
}
