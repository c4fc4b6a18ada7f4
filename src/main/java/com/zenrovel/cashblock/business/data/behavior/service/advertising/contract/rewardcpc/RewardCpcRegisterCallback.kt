/*
 * Adapts the executor's outcome for a reward CPC registration into a BehaviorResult carrying
 * RewardCPCParticipateData.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.rewardcpc

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.domain.model.banner.entity.RewardCPCParticipateData
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.rewardcpc.RewardCpcRegisterResponse

internal class RewardCpcRegisterCallback(
    private val response: (BehaviorResult<RewardCPCParticipateData>) -> Unit
) : BehaviorExecutor.IResponse<RewardCpcRegisterResponse> {

    override fun onSuccess(success: RewardCpcRegisterResponse) {
        // Only the result field of the parsed registration response reaches the caller.
        response.invoke(BehaviorResult.postSuccess(success = success.result))
    }

    override fun onFailure(failure: BehaviorExecutor.Failure) {
        // Failures are passed through unchanged, mirroring the query and click callbacks.
        response.invoke(BehaviorResult.postFailure(failure = failure))
    }

}
