/*
 * Lists the contact rewards with a GET to "support/contact/rewards", using the BEARER token type
 * and accept version "1.0.0". Unlike the other calls here, it sends no parameter map, because the
 * request depends only on the executor's context and appId. The ResContactRewardList response is
 * unwrapped to its result list and delivered through the response lambda.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.contract.contact

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.domain.model.support.entity.RewardContactRewardData
import com.zenrovel.cashblock.business.data.behavior.service.support.response.contact.ResContactRewardList
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType

internal class RetrieveContactRewardList(
    private val behaviorContext: BehaviorContext,
) {
    /**
     * Only the callback is taken, so every call asks for the same list and no paging is applied on
     * this side.
     */
    operator fun invoke(response: (BehaviorResult<List<RewardContactRewardData>>) -> Unit) {
        // argsBody is left out, so this class adds no parameters to the request.
        BehaviorExecutor<ResContactRewardList>(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            blockTokenType = BlockTokenType.BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            requestUrl = "support/contact/rewards",
            acceptVersion = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            responseClass = ResContactRewardList::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResContactRewardList> {
                // success.result is handed over as the List<RewardContactRewardData>. Whether that
                // list is empty depends only on the response.
                override fun onSuccess(success: ResContactRewardList) {
                    response.invoke(BehaviorResult.postSuccess(success.result))
                }

                // A failure reaches the caller as postFailure(failure) and never as an empty list,
                // so callers can tell an error apart from having no rewards.
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response.invoke(BehaviorResult.postFailure(failure))
                }
            }
        ).execute()
    }
}
