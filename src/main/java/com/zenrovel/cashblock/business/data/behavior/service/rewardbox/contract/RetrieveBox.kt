/*
 * Fetches the current state of one reward box. invoke sends a GET to rewardbox with the app ID and
 * box ID, and ResRewardBoxView's parsed result goes to the callback as the success value. A new
 * BehaviorExecutor is built on every call, so no executor is shared between calls.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardbox.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.rewardbox.response.ResRewardBoxView
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxViewData

/**
 * 리워드박스
 * 리워드박스 미션 현황
 */
internal class RetrieveBox(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        boxId: String,
        response: (BehaviorResult<RewardBoxViewData>) -> Unit
    ) {
        // Unlike PostOpen, no user ID is sent: only appID from the context and the given boxID.
        val parameter = hashMapOf<String, String>(
            "appID" to behaviorContext.appId,
            "boxID" to boxId,
        )
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            blockTokenType = BlockTokenType.BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            requestUrl = "rewardbox",
            acceptVersion = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            argsBody = parameter,
            responseClass = ResRewardBoxView::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResRewardBoxView> {
                // Failure and success both go to the one response lambda, as
                // BehaviorResult.postFailure or postSuccess.
                override fun onFailure(failure: BehaviorExecutor.Failure) = response(BehaviorResult.postFailure(failure))
                override fun onSuccess(success: ResRewardBoxView) = response(BehaviorResult.postSuccess(success.result))
            }
        ).execute()
    }
}
