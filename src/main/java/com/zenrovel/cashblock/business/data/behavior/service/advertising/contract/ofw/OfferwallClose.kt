/*
 * Tells the server that the offerwall for one advertisement was closed. postOfferwallClose posts a
 * single advertiseID field with a bearer token and parses the reply as ResVoid.
 * OfferwallCloseCallback forwards that reply's result on success, or the executor's Failure
 * otherwise, always through the caller's lambda.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.basement.response.ResVoid
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType

internal class OfferwallClose(private val behaviorContext: BehaviorContext) {

    /**
     * advertiseId is the only input and is sent unchanged under the key advertiseID. No device
     * fields or metaData are added, unlike the click report.
     */
    fun postOfferwallClose(advertiseId: String, response: (result: BehaviorResult<Unit>) -> Unit) {
        val params = hashMapOf<String, String>(
            "advertiseID" to advertiseId
        )
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            method = BehaviorExecutor.Method.POST,
            blockTokenType = BlockTokenType.BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            requestUrl = "advertising/offerwall/close",
            acceptVersion = "1.0.0",
            argsBody = params,
            responseClass = ResVoid::class.java,
            responseCallback = OfferwallCloseCallback(response)
        ).execute()
    }

    /**
     * Bridges the executor's ResVoid response interface to the caller's Unit-typed lambda, calling
     * it once for each success or failure delivered.
     */
    private class OfferwallCloseCallback(private val callback: (result: BehaviorResult<Unit>) -> Unit) : BehaviorExecutor.IResponse<ResVoid> {

        override fun onSuccess(success: ResVoid) {
            handleSuccess(
                success = success
            )
        }

        private fun handleSuccess(success: ResVoid) {
            // Unlike BannerRewardPost, which always reports a fixed Unit, this passes ResVoid's
            // own result field on as the success value.
            callback(BehaviorResult.postSuccess(success = success.result))
        }

        /**
         * The executor's Failure object is handed over unchanged.
         */
        override fun onFailure(failure: BehaviorExecutor.Failure) {
            callback(BehaviorResult.postFailure(failure = failure))
        }
    }
}
