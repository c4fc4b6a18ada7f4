/*
 * Tells the server to grant the direct banner reward by posting, with a bearer token, to the same
 * path BannerRewardGet reads. postBannerReward starts a BehaviorExecutor whose reply is parsed as
 * ResVoid. BannerRewardPostCallback reduces that reply to Unit, so callers learn only whether the
 * call succeeded or failed.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.banner

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.basement.response.ResVoid
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType

internal class BannerRewardPost(private val behaviorContext: BehaviorContext) {
    /**
     * Takes nothing but the callback, and no argsBody is passed, so the request carries no
     * parameters of its own.
     */
    fun postBannerReward(response: (result: BehaviorResult<Unit>) -> Unit) {
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            method = BehaviorExecutor.Method.POST,
            blockTokenType = BlockTokenType.BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            requestUrl = "advertising/banner/direct/reward",
            acceptVersion = "1.0.0",
            responseClass = ResVoid::class.java,
            responseCallback = BannerRewardPostCallback(callback = response)
        ).execute()
    }

    private class BannerRewardPostCallback(
        private val callback: (result: BehaviorResult<Unit>) -> Unit
    ) : BehaviorExecutor.IResponse<ResVoid> {
        override fun onSuccess(success: ResVoid) {
            handleSuccess(success = success)
        }

        /**
         * The ResVoid content is ignored and a fixed Unit is reported, unlike OfferwallClose and
         * OfferwallConversion, which forward ResVoid's result field.
         */
        fun handleSuccess(success: ResVoid) {
            callback(BehaviorResult.postSuccess(success = Unit))
        }

        /**
         * Failures are forwarded unchanged, so both outcomes reach the caller through the same
         * lambda.
         */
        override fun onFailure(failure: BehaviorExecutor.Failure) {
            callback(BehaviorResult.postFailure(failure = failure))
        }
    }
}
