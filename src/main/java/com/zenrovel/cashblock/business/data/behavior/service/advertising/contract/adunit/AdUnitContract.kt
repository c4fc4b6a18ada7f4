/*
 * Requests the ad unit for an app, service and placement and delivers the outcome through a
 * callback. requestAdUnit builds a BehaviorExecutor from the shared BehaviorContext with a basic
 * block token and runs it. The executor parses the reply as AdUnitResponse and reports to
 * AdUnitCallback. That callback wraps either the parsed result or the failure in a BehaviorResult
 * for the caller.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.adunit

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.domain.model.adunit.entity.AdsUnitData
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.adunit.AdUnitResponse
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType

internal class AdUnitContract(private val behaviorContext: BehaviorContext) {

    fun requestAdUnit(
        blockServiceId: String,
        placementId: String,
        response: (result: BehaviorResult<AdsUnitData>) -> Unit
    ) {
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            blockTokenType = BlockTokenType.BASIC,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            requestUrl = "advertising/appADUnit",
            acceptVersion = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            argsBody = mapOf(
                "appID" to behaviorContext.appId,
                "serviceID" to blockServiceId,
                "placementID" to placementId,
            ),
            responseClass = AdUnitResponse::class.java,
            responseCallback = AdUnitCallback(response = response)
        ).execute()
    }

    private class AdUnitCallback(private val response: (result: BehaviorResult<AdsUnitData>) -> Unit) :
        BehaviorExecutor.IResponse<AdUnitResponse> {
        override fun onSuccess(success: AdUnitResponse) {
            handleSuccess(success)
        }

        override fun onFailure(failure: BehaviorExecutor.Failure) {
            response.invoke(BehaviorResult.postFailure(failure))
        }

        /**
         * Only the result field of the response reaches the caller; the rest of AdUnitResponse is
         * dropped.
         */
        fun handleSuccess(success: AdUnitResponse) {
            response.invoke(BehaviorResult.postSuccess(success.result))
        }

    }

}
