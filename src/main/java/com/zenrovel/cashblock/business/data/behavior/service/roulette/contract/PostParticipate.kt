/*
 * Sends a participation request for one roulette and reports the outcome through a callback.
 * invoke builds a body map, adds the verifier's metadata when there is any, then configures a
 * BehaviorExecutor for a bearer-authenticated POST to roulette/participate and executes it.
 * onFailure wraps the executor's Failure, and onSuccess unwraps the result field of
 * ResRouletteParticipate, each into a BehaviorResult.
 */
package com.zenrovel.cashblock.business.data.behavior.service.roulette.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.domain.model.roulette.entity.RouletteParticipateData
import com.zenrovel.cashblock.business.data.behavior.service.roulette.response.ResRouletteParticipate
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType

internal class PostParticipate(private val behaviorContext: BehaviorContext) {
    operator fun invoke(rouletteId: String, response: (BehaviorResult<RouletteParticipateData>) -> Unit) {
        val data = hashMapOf<String, Any>(
            "rouletteID" to rouletteId
        )
        // When the verifier's metadata is empty the metaData key is left out entirely, so the body
        // then holds only rouletteID.
        if (behaviorContext.behaviorVerifier.metaData.isNotEmpty()) {
            data["metaData"] = behaviorContext.behaviorVerifier.metaData
        }
        return BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            blockTokenType = BlockTokenType.BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            requestUrl = "roulette/participate",
            acceptVersion = "1.0.0",
            method = BehaviorExecutor.Method.POST,
            argsBody = data,
            responseClass = ResRouletteParticipate::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResRouletteParticipate> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                // The caller gets success.result, not the ResRouletteParticipate wrapper.
                override fun onSuccess(success: ResRouletteParticipate) {
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
