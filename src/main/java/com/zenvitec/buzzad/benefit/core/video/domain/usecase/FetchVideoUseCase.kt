/*
 * Pure pass-through to VideoRepository: execute adds no mapping, retry or threading, so the caller
 * gets the repository's Single and its errors as they are.
 */
package com.zenvitec.buzzad.benefit.core.video.domain.usecase

import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRequest
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRewardInfo
import com.zenvitec.buzzad.benefit.core.video.domain.repository.VideoRepository
import io.reactivex.Single

class FetchVideoUseCase(private val videoRepository: VideoRepository) {
    fun execute(videoRequest: VideoRequest): Single<VideoRewardInfo> = videoRepository.fetchVideo(videoRequest)
}
