/*
 * VideoPostbackDataSource that hands the url and form fields unchanged to VideoEventServiceApi's
 * postToUrlWithFields and returns its Response.
 */
package com.zenvitec.buzzad.benefit.core.video.data.source.remote

import com.zenvitec.buzzad.benefit.core.video.data.source.VideoPostbackDataSource
import io.reactivex.Single
import retrofit2.Response

class VideoPostbackDataSourceRetrofit(private val videoEventServiceApi: VideoEventServiceApi) : VideoPostbackDataSource {
    override fun postback(url: String, params: Map<String, String>): Single<Response<Void>> =
        videoEventServiceApi.postToUrlWithFields(url, params)
}
