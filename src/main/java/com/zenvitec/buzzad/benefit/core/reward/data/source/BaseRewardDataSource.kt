/*
 * Contract for the base reward source: a fetch that emits a BaseReward, and a claim that only
 * completes or fails.
 */
package com.zenvitec.buzzad.benefit.core.reward.data.source

import com.zenvitec.buzzad.benefit.core.models.BaseReward
import io.reactivex.Completable
import io.reactivex.Single

interface BaseRewardDataSource {
    fun fetchBaseReward(params: Map<String, String>): Single<BaseReward>
    fun requestBaseReward(params: Map<String, String>): Completable
}
