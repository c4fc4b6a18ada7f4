/*
 * Reports a tap on an offerwall ad and returns the click data the server sends back.
 * postOfferwallClick assembles the POST body from four required ids, up to five optional device
 * fields and the verifier's metaData. It then runs a bearer-token BehaviorExecutor.
 * OfferwallClickCallback unwraps OfferwallClickResponse.result into the caller's BehaviorResult.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwClickData
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw.OfferwallClickResponse
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType

internal class OfferwallClick(private val behaviorContext: BehaviorContext) {

    /**
     * The four non-null ids always go into the body. Each nullable device field is sent only when
     * non-null, so a null becomes an absent key, never an empty or "null" string.
     */
    fun postOfferwallClick(
        blockServiceId: String,
        deviceAdid: String,
        advertiseId: String,
        impressionId: String,
        deviceId: String?,
        deviceModel: String?,
        deviceNetwork: String?,
        deviceOS: String?,
        deviceCarrier: String?,
        response: (result: BehaviorResult<OfwClickData>) -> Unit,
    ) {
        // Keys use the server's spelling (deviceADID, advertiseID, impressionID, blockServiceID),
        // which differs from the Kotlin parameter names, so renaming a key changes the request.
        val params = hashMapOf<String, String>(
            "deviceADID" to deviceAdid,
            "advertiseID" to advertiseId,
            "impressionID" to impressionId,
            "blockServiceID" to blockServiceId,
        )
        // Example: deviceId = null and deviceModel = "X", with the other optional fields null,
        // gives no deviceID key and adds deviceModel, for five entries before metaData.
        deviceId?.let { params["deviceID"] = it }
        deviceModel?.let { params["deviceModel"] = it }
        deviceNetwork?.let { params["deviceNetwork"] = it }
        deviceOS?.let { params["deviceOS"] = it }
        deviceCarrier?.let { params["deviceCarrier"] = it }
        // metaData comes from the shared behaviorVerifier and is added only when non-empty. In the
        // example above, a non-empty value brings the map to six entries, while an empty string is
        // left out rather than sent.
        if (behaviorContext.behaviorVerifier.metaData.isNotEmpty()) {
            params["metaData"] = behaviorContext.behaviorVerifier.metaData
        }

        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            method = BehaviorExecutor.Method.POST,
            blockTokenType = BlockTokenType.BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            requestUrl = "advertising/offerwall/click",
            acceptVersion = "1.0.0",
            argsBody = params,
            responseClass = OfferwallClickResponse::class.java,
            responseCallback = OfferwallClickCallback(callback = response)
        ).execute()
    }

    private class OfferwallClickCallback(
        private val callback: (result: BehaviorResult<OfwClickData>) -> Unit
    ) : BehaviorExecutor.IResponse<OfferwallClickResponse> {

        override fun onSuccess(success: OfferwallClickResponse) {
            handleSuccess(
                success = success
            )
        }

        private fun handleSuccess(success: OfferwallClickResponse) {
            // The response wrapper is dropped and only its result, the OfwClickData, reaches the
            // caller.
            callback(BehaviorResult.postSuccess(success = success.result))
        }

        override fun onFailure(failure: BehaviorExecutor.Failure) {
            callback(BehaviorResult.postFailure(failure = failure))
        }
    }
}
