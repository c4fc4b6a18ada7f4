/*
 * Implements VideoPlayTimeRepository over the VideoPlayTimeDataSource given to its constructor,
 * which it keeps as a private field.
 */
package com.zenvitec.buzzad.benefit.core.video.data.repository

import com.zenvitec.buzzad.benefit.core.video.data.source.VideoPlayTimeDataSource
import com.zenvitec.buzzad.benefit.core.video.domain.repository.VideoPlayTimeRepository

class VideoPlayTimeRepositoryImpl(private val videoPlayTimeDataSource: VideoPlayTimeDataSource) : VideoPlayTimeRepository
