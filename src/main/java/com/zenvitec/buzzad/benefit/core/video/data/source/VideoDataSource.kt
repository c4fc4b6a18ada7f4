/*
 * Contract for sending a video click url. The raw Response lets the repository read status codes
 * and error bodies.
 */
package com.zenvitec.buzzad.benefit.core.video.data.source

import com.zenvitec.buzzad.benefit.core.video.data.dto.VideoClickResponse
import io.reactivex.Single
import retrofit2.Response

interface VideoDataSource {
    fun requestClick(clickUrl: String): Single<Response<VideoClickResponse>>
}
