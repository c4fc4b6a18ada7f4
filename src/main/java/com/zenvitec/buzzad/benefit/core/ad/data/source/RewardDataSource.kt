/*
 * Data-layer call that fetches a reward status from a given check url.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.source

import com.zenvitec.buzzad.benefit.core.ad.domain.model.RewardStatusCheckResponse
import io.reactivex.Single

interface RewardDataSource {
    fun requestStatusCheck(requestCheckUrl: String): Single<RewardStatusCheckResponse>
}
