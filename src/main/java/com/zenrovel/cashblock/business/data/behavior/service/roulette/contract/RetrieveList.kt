package com.zenrovel.cashblock.business.data.behavior.service.roulette.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.roulette.response.ResRouletteList
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType

/**
 * Fetches all roulettes available to this app.
 */
internal class RetrieveList(private val behaviorContext: BehaviorContext) {
    operator fun invoke(response: (BehaviorResult<*>) -> Unit) {
        // This endpoint is called at API version 1.1.0 while the other roulette calls use 1.0.0,
        // so ResRouletteList must match the 1.1.0 response shape.
        return BehaviorExecutor(
            cContext = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockTokenType.BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            apiEndpoint = "roulette/games",
            apiVersion = "1.1.0",
            method = BehaviorExecutor.Method.GET,
            data = hashMapOf(
                "appID" to behaviorContext.appId,
            ),
            bodyType = ResRouletteList::class.java,
            callback = object : BehaviorExecutor.IResponse<ResRouletteList> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                // Callers receive success.result, whose type is not fixed here because the
                // callback takes BehaviorResult of a star type.
                override fun onSuccess(success: ResRouletteList) {
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
