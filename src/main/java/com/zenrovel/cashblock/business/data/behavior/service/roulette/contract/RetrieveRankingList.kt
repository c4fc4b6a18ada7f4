/*
 * Fetches the roulette ranking messages as a list. invoke configures a bearer-authenticated GET to
 * roulette/ranking, the path PostRankingMessage writes to with POST, and executes it. Success
 * yields ResRankingList.result as a List<RankingMessageData>, and failure wraps the executor's
 * Failure.
 */
package com.zenrovel.cashblock.business.data.behavior.service.roulette.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.domain.model.roulette.entity.RankingMessageData
import com.zenrovel.cashblock.business.data.behavior.service.roulette.response.ResRankingList
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType

internal class RetrieveRankingList(private val behaviorContext: BehaviorContext) {
    /**
     * Takes no argument besides the callback, so every call sends the same request.
     */
    operator fun invoke(response: (BehaviorResult<List<RankingMessageData>>) -> Unit) {
        return BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            blockTokenType = BlockTokenType.BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            requestUrl = "roulette/ranking",
            acceptVersion = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            responseClass = ResRankingList::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResRankingList> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResRankingList) {
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
