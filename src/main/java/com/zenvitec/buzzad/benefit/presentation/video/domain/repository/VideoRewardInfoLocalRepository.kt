/*
 * Local cache contract for video reward info, keyed by an Int campaign id, with reactive load and
 * save.
 */
package com.zenvitec.buzzad.benefit.presentation.video.domain.repository

import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRewardInfo
import io.reactivex.Completable
import io.reactivex.Single

interface VideoRewardInfoLocalRepository<T : VideoRewardInfo> {

    fun load(campaignId: Int): Single<T>

    fun save(campaignId: Int, videoRewardInfo: T): Completable

}
