/*
 * VideoDataSource that sends the click url unchanged through VideoEventServiceApi. The Response
 * wrapper keeps HTTP error statuses out of onError, so VideoRepositoryImpl can classify them.
 */
package com.zenvitec.buzzad.benefit.core.video.data.source.remote

import com.zenvitec.buzzad.benefit.core.video.data.dto.VideoClickResponse
import com.zenvitec.buzzad.benefit.core.video.data.source.VideoDataSource
import io.reactivex.Single
import retrofit2.Response

class VideoDataSourceRetrofit(private val videoEventServiceApi: VideoEventServiceApi) : VideoDataSource {
    override fun requestClick(clickUrl: String): Single<Response<VideoClickResponse>> =
        videoEventServiceApi.requestClickOfVideoSdkCovi(clickUrl)
}
