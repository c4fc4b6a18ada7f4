package com.zenvitec.buzzad.benefit.core.video.domain.repository

/**
 * The play time a video must reach for its reward.
 */
interface VideoPlayTimeRepository
