/*
 * Reports a conversion for an offerwall ad, identified by advertisement and click id, and tells
 * the caller only whether it succeeded. postOfferwallConversion fills a POST body with four
 * required ids and two optional device fields. It then runs a bearer-token BehaviorExecutor, and
 * OfferwallConversionCallback forwards the ResVoid reply to the caller's lambda.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.basement.response.ResVoid
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType

internal class OfferwallConversion(private val behaviorContext: BehaviorContext) {

    /**
     * Unlike OfferwallClick, this sends no deviceModel, deviceOS, deviceCarrier or metaData, even
     * when the verifier holds metaData.
     */
    fun postOfferwallConversion(
        blockServiceId: String,
        deviceAdid: String,
        advertiseId: String,
        clickId: String,
        deviceId: String?,
        deviceNetwork: String?,
        response: (result: BehaviorResult<Unit>) -> Unit,
    ) {
        // Example: deviceADID, advertiseID, clickID and blockServiceID are always present. With
        // deviceId = "d1" and deviceNetwork = null the body holds five entries, with deviceID
        // included and deviceNetwork absent.
        val params = hashMapOf<String, String>(
            "deviceADID" to deviceAdid,
            "advertiseID" to advertiseId,
            "clickID" to clickId,
            "blockServiceID" to blockServiceId
        )
        // Inside let the parameter is already smart-cast to non-null, so using it directly instead
        // of it behaves the same. A null skips the put entirely.
        deviceId?.let { params["deviceID"] = deviceId }
        deviceNetwork?.let { params["deviceNetwork"] = deviceNetwork }

        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            method = BehaviorExecutor.Method.POST,
            blockTokenType = BlockTokenType.BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            requestUrl = "advertising/offerwall/conversion",
            acceptVersion = "1.0.0",
            argsBody = params,
            responseClass = ResVoid::class.java,
            responseCallback = OfferwallConversionCallback(callback = response)
        ).execute()
    }

    private class OfferwallConversionCallback(private val callback: (result: BehaviorResult<Unit>) -> Unit) : BehaviorExecutor.IResponse<ResVoid> {

        override fun onSuccess(success: ResVoid) {
            handleSuccess(
                success = success
            )
        }

        /**
         * ResVoid's result field is forwarded as the success value, the same way OfferwallClose
         * does.
         */
        private fun handleSuccess(success: ResVoid) {
            callback(BehaviorResult.postSuccess(success = success.result))
        }

        /**
         * The failure is passed through unchanged.
         */
        override fun onFailure(failure: BehaviorExecutor.Failure) {
            callback(BehaviorResult.postFailure(failure = failure))
        }
    }
}
