/*
 * Declares video event calls that target absolute URLs supplied at call time. Each call sends an
 * isAuthTokenRequired: false header.
 */
package com.zenvitec.buzzad.benefit.core.video.data.source.remote

import com.zenvitec.buzzad.benefit.core.video.data.dto.VideoClickResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface VideoEventServiceApi {

  /**
   * Wraps the result in Response so callers can read the HTTP status code along with the parsed
   * body.
   */
  @Headers("isAuthTokenRequired: false")
  @GET
  fun requestClickOfVideoSdkCovi(@Url url: String): Single<Response<VideoClickResponse>>

  /**
   * Serialises the map as a JSON object body.
   */
  @Headers("isAuthTokenRequired: false", "Content-Type: application/json")
  @POST
  fun postToUrlWithRequestBody(
    @Url url: String,
    @Body body: Map<String, String>,
  ): Single<Response<Void>>

  /**
   * Sends the same kind of string map as url-encoded form fields instead of JSON.
   */
  @FormUrlEncoded
  @Headers("isAuthTokenRequired: false")
  @POST
  fun postToUrlWithFields(
    @Url url: String,
    @FieldMap params: Map<String, String>,
  ): Single<Response<Void>>
}
