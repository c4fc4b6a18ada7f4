/*
 * Implements RewardDataSource on CampaignEventServiceApi: requestStatusCheck passes the check url
 * through and returns the API's Single untouched, so its errors and threading are those of the
 * API.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.source.remote

import com.zenvitec.buzzad.benefit.core.ad.PostRewardParamBuilder
import com.zenvitec.buzzad.benefit.core.ad.data.source.RewardDataSource
import com.zenvitec.buzzad.benefit.core.ad.domain.model.RewardStatusCheckResponse
import com.zenvitec.buzzad.benefit.core.network.CampaignEventServiceApi
import com.zenvitec.dagger.base.qualifier.AppId
import io.reactivex.Single

class RewardDataSourceRetrofit(
    private val campaignEventServiceApi: CampaignEventServiceApi,
    private val postRewardParamBuilder: PostRewardParamBuilder,
    @AppId private val appId: String,
) : RewardDataSource {
    /**
     * The answer is not mapped, so a failed status request reaches the caller unchanged.
     */
    override fun requestStatusCheck(requestCheckUrl: String): Single<RewardStatusCheckResponse> =
        campaignEventServiceApi.requestStatusCheck(requestCheckUrl)
}
