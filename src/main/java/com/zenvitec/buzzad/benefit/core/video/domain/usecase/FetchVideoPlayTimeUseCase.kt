package com.zenvitec.buzzad.benefit.core.video.domain.usecase

import com.zenvitec.buzzad.benefit.core.video.domain.repository.VideoPlayTimeRepository

/**
 * Held by VideoEventDispatcher with the play time repository it works on.
 */
class FetchVideoPlayTimeUseCase(private val videoPlayTimeRepository: VideoPlayTimeRepository)
