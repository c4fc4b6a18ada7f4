/*
 * Error that carries a cached VideoRewardInfo which was found to be invalid.
 */
package com.zenvitec.buzzad.benefit.presentation.video.domain.model

import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRewardInfo

data class InvalidCachedVideoRewardInfoException(var videoRewardInfo: VideoRewardInfo) : Exception()
