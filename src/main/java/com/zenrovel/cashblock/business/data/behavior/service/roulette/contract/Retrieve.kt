/*
 * Fetches one roulette by its id and hands it back as RouletteData. invoke configures a
 * bearer-authenticated GET to roulette/game with accept version 1.0.0, passing both the context's
 * app id and the given rouletteId as arguments, then executes it. The callback either wraps the
 * Failure or unwraps ResRouletteView.result.
 */
package com.zenrovel.cashblock.business.data.behavior.service.roulette.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.domain.model.roulette.entity.RouletteData
import com.zenrovel.cashblock.business.data.behavior.service.roulette.response.ResRouletteView
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType

internal class Retrieve(private val behaviorContext: BehaviorContext) {
    operator fun invoke(rouletteId: String, response: (BehaviorResult<RouletteData>) -> Unit) {
        return BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            blockTokenType = BlockTokenType.BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            requestUrl = "roulette/game",
            acceptVersion = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            argsBody = hashMapOf(
                "appID" to behaviorContext.appId,
                "rouletteID" to rouletteId,
            ),
            responseClass = ResRouletteView::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResRouletteView> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                // The caller receives success.result rather than the ResRouletteView wrapper.
                override fun onSuccess(success: ResRouletteView) {
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
