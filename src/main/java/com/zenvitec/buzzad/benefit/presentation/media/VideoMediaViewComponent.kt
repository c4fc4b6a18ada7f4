/*
 * Extends the media-view contract with video calls: replacing the creative and UI config, handling
 * clicks with a landing flag, and setting alpha and scale.
 */
package com.zenvitec.buzzad.benefit.presentation.media

import com.zenvitec.buzzad.benefit.core.models.CreativeVideo
import com.zenvitec.buzzad.benefit.presentation.video.VideoUIConfig

interface VideoMediaViewComponent: MediaViewComponent {
    fun updateCreative(creative: CreativeVideo)
    fun onClicked(landingRequired: Boolean)
    fun updateVideoUiConfig(videoUIConfig: VideoUIConfig)
    fun setAlpha(alpha: Float)
    fun setScaleValue(scaleX: Float, scaleY: Float)
}
