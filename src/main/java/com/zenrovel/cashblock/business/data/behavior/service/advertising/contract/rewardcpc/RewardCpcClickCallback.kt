/*
 * Adapts the executor's reply to a reward CPC click into the caller's lambda, calling it once per
 * outcome.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.rewardcpc

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.basement.response.ResVoid

internal class RewardCpcClickCallback(
    private val response: (BehaviorResult<Unit>) -> Unit
) : BehaviorExecutor.IResponse<ResVoid> {

    /**
     * The ResVoid body is dropped, and the caller receives only Unit as proof of success.
     */
    override fun onSuccess(success: ResVoid) = response.invoke(BehaviorResult.postSuccess(success = Unit))

    /**
     * Failures are forwarded unchanged, so the caller sees the executor's own failure details.
     */
    override fun onFailure(failure: BehaviorExecutor.Failure) = response.invoke(BehaviorResult.postFailure(failure = failure))

}
