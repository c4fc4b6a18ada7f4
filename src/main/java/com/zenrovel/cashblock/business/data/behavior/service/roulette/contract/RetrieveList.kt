/*
 * Fetches the list of roulettes for the current app. invoke issues a bearer-authenticated GET to
 * roulette/games whose only argument is the context's app id. On success the callback turns
 * ResRouletteList.result into a List<RouletteData>; otherwise it wraps the executor's Failure.
 */
package com.zenrovel.cashblock.business.data.behavior.service.roulette.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.domain.model.roulette.entity.RouletteData
import com.zenrovel.cashblock.business.data.behavior.service.roulette.response.ResRouletteList
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType

internal class RetrieveList(private val behaviorContext: BehaviorContext) {
    operator fun invoke(response: (BehaviorResult<List<RouletteData>>) -> Unit) {
        return BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            blockTokenType = BlockTokenType.BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            requestUrl = "roulette/games",
            acceptVersion = "1.1.0",
            method = BehaviorExecutor.Method.GET,
            argsBody = hashMapOf(
                "appID" to behaviorContext.appId,
            ),
            responseClass = ResRouletteList::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResRouletteList> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                // The list in success.result is passed on as is, with no filtering or sorting
                // here.
                override fun onSuccess(success: ResRouletteList) {
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
