/*
 * Fetches the list of offerwall tabs for the current app. fetchOfferwallTabs sends a GET whose
 * only argument is the app id, and it is the only request in these files made with
 * BlockTokenType.BASIC instead of BEARER. OfferwallTabsCallback passes the parsed list from
 * OfferwallTabsResponse.result to the caller.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwTabData
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw.OfferwallTabsResponse
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType

internal class OfferwallTabs(private val behaviorContext: BehaviorContext) {

    /**
     * Takes no input besides the callback, so the request depends only on the appId held in
     * BehaviorContext.
     */
    fun fetchOfferwallTabs(response: (result: BehaviorResult<List<OfwTabData>>) -> Unit) {
        // appID is read from the same BehaviorContext field that is passed to the executor as
        // appId below, so the two always agree.
        val parameters = hashMapOf<String, String>("appID" to behaviorContext.appId)
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            method = BehaviorExecutor.Method.GET,
            blockTokenType = BlockTokenType.BASIC,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            requestUrl = "advertising/offerwall/tabs",
            acceptVersion = "1.0.0",
            argsBody = parameters,
            responseClass = OfferwallTabsResponse::class.java,
            responseCallback = OfferwallTabsCallback(response)
        ).execute()
    }

    private class OfferwallTabsCallback(private val callback: (result: BehaviorResult<List<OfwTabData>>) -> Unit) : BehaviorExecutor.IResponse<OfferwallTabsResponse> {

        override fun onSuccess(success: OfferwallTabsResponse) {
            handleSuccess(
                success = success
            )
        }

        private fun handleSuccess(success: OfferwallTabsResponse) {
            // The list is passed on as parsed, with no filtering or sorting here.
            callback(BehaviorResult.postSuccess(success = success.result))
        }

        override fun onFailure(failure: BehaviorExecutor.Failure) {
            // The executor's failure is forwarded unchanged.
            callback(BehaviorResult.postFailure(failure = failure))
        }
    }
}
