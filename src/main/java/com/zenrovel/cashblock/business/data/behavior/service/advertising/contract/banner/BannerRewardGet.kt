/*
 * Fetches the direct banner reward from the server and hands it back to the caller as a
 * BehaviorResult. fetchBannerReward builds a one-shot BehaviorExecutor from the shared
 * BehaviorContext and starts it. BannerRewardGetCallback turns the executor's success or failure
 * into a call of the caller's lambda. BannerRewardPost uses the same request path with POST, so
 * only the HTTP method tells the two calls apart.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.banner

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.domain.model.banner.entity.BannerDirectRewardData
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.banner.BannerRewardResponse
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType

/**
 * Holds only the BehaviorContext, and each call reads context, appId and behaviorVerifier from it
 * anew, so one instance can serve repeated requests.
 */
internal class BannerRewardGet(private val behaviorContext: BehaviorContext) {

    /**
     * Sends a GET with a bearer token and no parameters. The reply is expected to deserialize as
     * BannerRewardResponse.
     */
    fun fetchBannerReward(response: (result: BehaviorResult<BannerDirectRewardData>) -> Unit) {
        // A new executor is built per call and no reference to it is kept after execute(), so the
        // outcome reaches the caller only through the callback.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            method = BehaviorExecutor.Method.GET,
            blockTokenType = BlockTokenType.BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            requestUrl = "advertising/banner/direct/reward",
            acceptVersion = "1.0.0",
            responseClass = BannerRewardResponse::class.java,
            responseCallback = BannerRewardGetCallback(callback = response)
        ).execute()
    }

    /**
     * Adapts the executor's typed response interface to the plain lambda, mapping each success or
     * failure it receives to one lambda call.
     */
    private class BannerRewardGetCallback(
        private val callback: (result: BehaviorResult<BannerDirectRewardData>) -> Unit
    ) : BehaviorExecutor.IResponse<BannerRewardResponse> {

        override fun onSuccess(success: BannerRewardResponse) {
            handleSuccess(
                success = success
            )
        }

        private fun handleSuccess(success: BannerRewardResponse) {
            // Only the parsed reward data is forwarded, not the response object.
            callback(BehaviorResult.postSuccess(success = success.result))
        }

        /**
         * The executor's Failure is passed through as is, so the caller sees the same error object
         * the executor produced.
         */
        override fun onFailure(failure: BehaviorExecutor.Failure) {
            callback(BehaviorResult.postFailure(failure = failure))
        }
    }

}
