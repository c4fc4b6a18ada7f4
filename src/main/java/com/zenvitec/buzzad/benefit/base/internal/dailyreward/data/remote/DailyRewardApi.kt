/*
 * Retrofit declarations. The page request sends the unit, user and app ids as query parameters,
 * and the attendance request posts the unit id form-encoded to the path passed in. Both need the
 * Authorization header and return one response DTO.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.remote

import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Daily check-in API on the booster server: the page of the unit, and the attendance call on the
 * reward path that page gives.
 */
interface DailyRewardApi {
    /**
     * The path is relative to the Retrofit base URL.
     */
    @GET("daily_reward/page")
    fun fetchDailyReward(
        @Header("Authorization") authToken: String,
        @Query("unit_id") unitId: String,
        @Query("user_id") userId: String,
        @Query("app_id") appId: String,
    ): Single<DailyRewardResponseDto>

    // Retrofit takes no @Query before the @Url, so the unit id goes in the form body.
    @FormUrlEncoded
    @POST
    fun requestRewardAttendance(
        @Header("Authorization") authToken: String,
        @Field("unit_id") unitId: String,
        @Url rewardPath: String,
    ): Single<DailyRewardResponseDto>
}
