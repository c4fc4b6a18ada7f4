/*
 * Converts the executor's outcome for a reward CPC campaign query into the BehaviorResult the
 * caller's lambda expects.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.rewardcpc

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.domain.model.banner.entity.RewardCPCCampaignData
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.rewardcpc.RewardCpcQueryResponse

internal class RewardCpcQueryCallback(
    private val response: (BehaviorResult<RewardCPCCampaignData>) -> Unit
) : BehaviorExecutor.IResponse<RewardCpcQueryResponse> {

    override fun onSuccess(success: RewardCpcQueryResponse) {
        // Only the result field of the parsed response is passed on, and the wrapper object is
        // discarded.
        response.invoke(BehaviorResult.postSuccess(success = success.result))
    }

    override fun onFailure(failure: BehaviorExecutor.Failure) {
        // The executor's failure is wrapped as it stands, with no mapping or retry.
        response.invoke(BehaviorResult.postFailure(failure = failure))
    }

}
