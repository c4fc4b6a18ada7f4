/*
 * Two GETs to urls an ad carries: one whose body is thrown away and one whose body Gson turns into
 * a RewardStatusCheckResponse. Only the second sends the auth token.
 */
package com.zenvitec.buzzad.benefit.core.network

import com.zenvitec.buzzad.benefit.core.ad.domain.model.RewardStatusCheckResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

/**
 * Calls to the campaign event urls an ad carries (impression, click beacon, reward status check).
 * The urls are absolute, so the shared Retrofit's base url is not used.
 */
interface CampaignEventServiceApi {
    /**
     * An HTTP error status still emits a Response here; only transport failures such as timeouts
     * reach onError.
     */
    @Headers("isAuthTokenRequired: false")
    @GET
    fun requestEventUrl(@Url url: String): Single<Response<Void>>

    @GET
    fun requestStatusCheck(@Url url: String): Single<RewardStatusCheckResponse>
}
