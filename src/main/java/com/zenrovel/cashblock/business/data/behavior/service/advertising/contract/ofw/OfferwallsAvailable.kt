/*
 * Asks the server which offerwall rewards are available for a device and service.
 * fetchAvailableOfferwalls sends the device ADID and the service id as GET arguments with a bearer
 * token. OfferwallsAvailableCallback forwards OfferwallsAvailableResponse.result, or the
 * executor's Failure, to the caller's lambda.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwAvailableRewardData
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw.OfferwallsAvailableResponse
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType

internal class OfferwallsAvailable(private val behaviorContext: BehaviorContext) {

    /**
     * Both inputs are required, and no optional device fields or verifier metaData are added, so
     * the argument map always has exactly two entries.
     */
    fun fetchAvailableOfferwalls(blockServiceId: String, deviceAdid: String, response: (result: BehaviorResult<OfwAvailableRewardData>) -> Unit) {
        // The block service id goes under the key serviceID here, while the click, conversion,
        // impression and list requests send it under blockServiceID.
        val params = hashMapOf<String, String>(
            "deviceADID" to deviceAdid,
            "serviceID" to blockServiceId
        )
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            method = BehaviorExecutor.Method.GET,
            blockTokenType = BlockTokenType.BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            requestUrl = "advertising/offerwalls/available",
            acceptVersion = "1.0.0",
            argsBody = params,
            responseClass = OfferwallsAvailableResponse::class.java,
            responseCallback = OfferwallsAvailableCallback(callback = response)
        ).execute()
    }

    private class OfferwallsAvailableCallback(private val callback: (result: BehaviorResult<OfwAvailableRewardData>) -> Unit) : BehaviorExecutor.IResponse<OfferwallsAvailableResponse> {

        override fun onSuccess(success: OfferwallsAvailableResponse) {
            handleSuccess(
                success = success
            )
        }

        private fun handleSuccess(success: OfferwallsAvailableResponse) {
            // Only the OfwAvailableRewardData in result is delivered, and the response wrapper is
            // dropped.
            callback(BehaviorResult.postSuccess(success = success.result))
        }

        override fun onFailure(failure: BehaviorExecutor.Failure) {
            // The executor's Failure is handed to the caller unchanged.
            callback(BehaviorResult.postFailure(failure = failure))
        }
    }
}
