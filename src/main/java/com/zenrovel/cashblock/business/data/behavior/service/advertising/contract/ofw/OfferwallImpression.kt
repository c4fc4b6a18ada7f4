/*
 * Records that an offerwall ad was shown and returns the impression item data the server sends
 * back. postOfferwallImpression posts advertiseID and blockServiceID with a bearer token.
 * OfferwallImpressionCallback unwraps OfferwallImpressionResponse.result on success and forwards
 * the executor's Failure otherwise, both through the caller's lambda.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwImpressionItemData
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw.OfferwallImpressionResponse
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType

internal class OfferwallImpression(private val behaviorContext: BehaviorContext) {

    /**
     * Both ids are required and always sent. No device fields or verifier metaData are added,
     * unlike the click report, so the body always has exactly two entries.
     */
    fun postOfferwallImpression(blockServiceId: String, advertiseId: String, response: (result: BehaviorResult<OfwImpressionItemData>) -> Unit) {
        // Keys are the server-facing names, and blockServiceID matches the key used by the click,
        // conversion and list requests.
        val params = hashMapOf<String, String>(
            "advertiseID" to advertiseId,
            "blockServiceID" to blockServiceId
        )
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            method = BehaviorExecutor.Method.POST,
            blockTokenType = BlockTokenType.BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            requestUrl = "advertising/offerwall/impression",
            acceptVersion = "1.0.0",
            argsBody = params,
            responseClass = OfferwallImpressionResponse::class.java,
            responseCallback = OfferwallImpressionCallback(response)
        ).execute()
    }

    private class OfferwallImpressionCallback(private val callback: (result: BehaviorResult<OfwImpressionItemData>) -> Unit) : BehaviorExecutor.IResponse<OfferwallImpressionResponse> {

        override fun onSuccess(success: OfferwallImpressionResponse) {
            handleSuccess(
                success = success
            )
        }

        private fun handleSuccess(success: OfferwallImpressionResponse) {
            // Only the OfwImpressionItemData in result is handed on, and the response wrapper is
            // dropped.
            callback(BehaviorResult.postSuccess(success = success.result))
        }

        override fun onFailure(failure: BehaviorExecutor.Failure) {
            // The executor's Failure reaches the caller unchanged.
            callback(BehaviorResult.postFailure(failure = failure))
        }
    }
}
