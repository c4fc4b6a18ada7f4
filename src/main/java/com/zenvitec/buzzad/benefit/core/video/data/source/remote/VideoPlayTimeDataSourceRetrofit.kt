/*
 * Implements VideoPlayTimeDataSource and holds the VideoEventServiceApi given to it.
 */
package com.zenvitec.buzzad.benefit.core.video.data.source.remote

import com.zenvitec.buzzad.benefit.core.video.data.source.VideoPlayTimeDataSource

class VideoPlayTimeDataSourceRetrofit(private val videoEventServiceApi: VideoEventServiceApi) : VideoPlayTimeDataSource
