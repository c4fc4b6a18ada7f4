/*
 * Form-encoded POSTs to the campaign server, with paths resolved against the client's base url.
 * ParamsBuilder.build supplies the null-free map that @FieldMap needs.
 */
package com.zenvitec.buzzad.benefit.core.network

import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdResponse
import com.zenvitec.buzzad.benefit.core.article.domain.model.ArticleResponse
import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The campaign server: the ads and articles of a unit.
 */
interface CampaignServiceApi {
    /**
     * A non-2xx status fails the Single with Retrofit's HttpException instead of emitting a body.
     */
    @FormUrlEncoded
    @POST("api/v3/ads")
    fun requestAds(@FieldMap params: Map<String, String>): Single<AdResponse>

    @FormUrlEncoded
    @POST("api/v3/articles")
    fun requestArticles(@FieldMap params: Map<String, String>): Single<ArticleResponse>
}
