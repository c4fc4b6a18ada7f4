/*
 * Loads the offerwall list for a block service, optionally narrowed to one tab. fetchOfferwalls
 * builds the GET arguments and runs a bearer-token BehaviorExecutor with accept version 1.2.0,
 * while the other requests here use 1.0.0. OfferwallsCallback hands OfferwallsResponse.result back
 * as OfwListData.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwListData
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw.OfferwallsResponse
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType

internal class Offerwalls(private val behaviorContext: BehaviorContext) {

    /**
     * blockServiceId is always sent, and tabId is optional.
     */
    fun fetchOfferwalls(blockServiceId: String, tabId: String?, response: (result: BehaviorResult<OfwListData>) -> Unit) {
        // Example: tabId = null gives only blockServiceID, while tabId = "t1" adds tabID = "t1".
        // Only null is filtered out, so an empty tabId is still sent as an empty value.
        val params = hashMapOf<String, String>("blockServiceID" to blockServiceId).apply {
            tabId?.let { put("tabID", it) }
        }
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            method = BehaviorExecutor.Method.GET,
            blockTokenType = BlockTokenType.BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            requestUrl = "advertising/offerwalls",
            acceptVersion = "1.2.0",
            argsBody = params,
            responseClass = OfferwallsResponse::class.java,
            responseCallback = OfferwallsCallback(callback = response)
        ).execute()
    }

    private class OfferwallsCallback(private val callback: (result: BehaviorResult<OfwListData>) -> Unit) : BehaviorExecutor.IResponse<OfferwallsResponse> {

        override fun onSuccess(success: OfferwallsResponse) {
            handleSuccess(
                success = success
            )
        }

        private fun handleSuccess(success: OfferwallsResponse) {
            // Only result is delivered, and the response wrapper is dropped.
            callback(BehaviorResult.postSuccess(success = success.result))
        }

        override fun onFailure(failure: BehaviorExecutor.Failure) {
            // Failures pass through unchanged.
            callback(BehaviorResult.postFailure(failure = failure))
        }
    }
}
