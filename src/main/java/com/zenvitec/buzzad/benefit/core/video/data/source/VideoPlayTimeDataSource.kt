package com.zenvitec.buzzad.benefit.core.video.data.source

/**
 * Source of the play time a video must reach for its reward.
 */
interface VideoPlayTimeDataSource
