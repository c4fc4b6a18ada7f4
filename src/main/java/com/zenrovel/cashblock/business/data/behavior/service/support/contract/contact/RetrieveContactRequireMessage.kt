/*
 * Fetches, by GET from "support/contact/reward/info", the message data tied to one advertise ID,
 * using the BEARER token type and accept version "1.0.0". invoke wraps the ID in a one-entry
 * parameter map and runs a BehaviorExecutor built from the shared BehaviorContext. It unwraps the
 * ResContactRewardRequireMessage response into RewardContactRequireMessageData for the response
 * lambda.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.contract.contact

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.domain.model.support.entity.RewardContactRequireMessageData
import com.zenrovel.cashblock.business.data.behavior.service.support.response.contact.ResContactRewardRequireMessage
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType

internal class RetrieveContactRequireMessage(
    private val behaviorContext: BehaviorContext
) {
    /**
     * advertiseId is the only input. It is non-null and is sent as given, without a check for
     * empty values.
     */
    operator fun invoke(
        advertiseId: String,
        response: (BehaviorResult<RewardContactRequireMessageData>) -> Unit
    ) {
        // The key is spelled "advertiseID", matching PostContactReward, and the server reads it
        // under that exact name.
        val params = hashMapOf<String, Any>(
            "advertiseID" to advertiseId
        )
        BehaviorExecutor<ResContactRewardRequireMessage>(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            blockTokenType = BlockTokenType.BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            requestUrl = "support/contact/reward/info",
            acceptVersion = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            argsBody = params,
            responseClass = ResContactRewardRequireMessage::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResContactRewardRequireMessage> {
                // Only the result field of the response object reaches the caller, so any other
                // fields on ResContactRewardRequireMessage are dropped here.
                override fun onSuccess(success: ResContactRewardRequireMessage) {
                    response.invoke(BehaviorResult.postSuccess(success.result))
                }

                // Failures are wrapped by postFailure without translation.
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response.invoke(BehaviorResult.postFailure(failure))
                }
            }
        ).execute()
    }
}
