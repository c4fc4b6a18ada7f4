/*
 * Opens a reward box for a user. invoke builds form parameters and hands them to a new
 * BehaviorExecutor aimed at rewardbox/open, with a bearer token type and accept version 1.0.0. It
 * then relays the outcome to the caller's callback. ResRewardBoxOpen is given as the response
 * class, and its parsed result becomes the success value.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardbox.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.rewardbox.response.ResRewardBoxOpen
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxReward

/**
 * 리워드박스
 * 리워드박스 열기
 */
internal class PostOpen(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        userId: String,
        boxId: String,
        response: (BehaviorResult<RewardBoxReward>) -> Unit
    ) {
        // appID always comes from the shared context, not from the caller. userID and boxID are
        // passed through unchanged.
        val postParams = hashMapOf<String, String>(
            "appID" to behaviorContext.appId,
            "userID" to userId,
            "boxID" to boxId,
        )
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            blockTokenType = BlockTokenType.BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            requestUrl = "rewardbox/open",
            acceptVersion = "1.0.0",
            method = BehaviorExecutor.Method.POST,
            argsBody = postParams,
            responseClass = ResRewardBoxOpen::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResRewardBoxOpen> {
                // Failures and successes both reach the same response lambda, wrapped by
                // postFailure or postSuccess, so the caller tells them apart by the
                // BehaviorResult.
                override fun onFailure(failure: BehaviorExecutor.Failure) = response(BehaviorResult.postFailure(failure))

                override fun onSuccess(success: ResRewardBoxOpen) = response(BehaviorResult.postSuccess(success.result))
            }
        ).execute()
    }
}
