/*
 * Common type for click answers; each implementation defines its own isValid rule.
 */
package com.zenvitec.buzzad.benefit.core.video.domain.model

/**
 * What a video click answered: where to post back once the video is watched.
 */
interface VideoRewardInfo {
    val isValid: Boolean
}
