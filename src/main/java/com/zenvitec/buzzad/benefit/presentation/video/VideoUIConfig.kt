package com.zenvitec.buzzad.benefit.presentation.video

/** How a video media view shows its controls. */
data class VideoUIConfig(
    val isFullscreenEnabled: Boolean = true,
    val isReplayEnabled: Boolean = true,
)
