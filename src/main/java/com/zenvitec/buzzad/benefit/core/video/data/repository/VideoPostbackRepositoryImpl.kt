/*
 * Repository that sends a video postback by passing the request's url and form params to the data
 * source.
 */
package com.zenvitec.buzzad.benefit.core.video.data.repository

import com.zenvitec.buzzad.benefit.core.video.data.source.VideoPostbackDataSource
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoPostbackRequest
import com.zenvitec.buzzad.benefit.core.video.domain.repository.VideoPostbackRepository
import io.reactivex.Single
import retrofit2.Response

class VideoPostbackRepositoryImpl(private val videoPostbackDataSource: VideoPostbackDataSource) : VideoPostbackRepository {
    /**
     * Returns the raw Response, so an HTTP error status still arrives as a success value.
     */
    override fun sendPostback(request: VideoPostbackRequest): Single<Response<Void>> =
        videoPostbackDataSource.postback(request.url, request.params)
}
