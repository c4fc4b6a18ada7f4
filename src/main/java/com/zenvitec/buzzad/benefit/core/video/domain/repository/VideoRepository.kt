/*
 * Resolves a VideoRequest into reward info as one asynchronous result; FetchVideoUseCase calls it
 * unchanged.
 */
package com.zenvitec.buzzad.benefit.core.video.domain.repository

import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRequest
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRewardInfo
import io.reactivex.Single

interface VideoRepository {
    fun fetchVideo(videoRequest: VideoRequest): Single<VideoRewardInfo>
}
