/*
 * Posts a ranking message tied to a participation and reports only success or failure. invoke
 * sends participateID and message as the body of a bearer-authenticated POST to roulette/ranking,
 * the same path that RetrieveRankingList reads with GET.
 */
package com.zenrovel.cashblock.business.data.behavior.service.roulette.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.basement.response.ResVoid
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType

internal class PostRankingMessage(private val behaviorContext: BehaviorContext) {
    /**
     * Neither participateId nor message is checked here; empty strings are sent to the server as
     * given.
     */
    operator fun invoke(participateId: String, message: String, response: (BehaviorResult<Unit>) -> Unit) {
        return BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            blockTokenType = BlockTokenType.BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            requestUrl = "roulette/ranking",
            acceptVersion = "1.0.0",
            method = BehaviorExecutor.Method.POST,
            argsBody = hashMapOf(
                "participateID" to participateId,
                "message" to message
            ),
            responseClass = ResVoid::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResVoid> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                // ResVoid holds nothing the caller uses, so success is reported as Unit; on
                // failure the executor's Failure is wrapped unchanged.
                override fun onSuccess(success: ResVoid) {
                    response(BehaviorResult.postSuccess(Unit))
                }
            }
        ).execute()
    }
}
