/*
 * Lists reward boxes, optionally narrowed to given IDs. invoke builds query parameters and sends a
 * GET to rewardbox/list through a new BehaviorExecutor. It passes ResRewardBoxList's result to the
 * callback as a list of RewardBoxListData.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardbox.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.rewardbox.response.ResRewardBoxList
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxListData

/**
 * 리워드박스
 * 리워드박스 정보 리스트
 */
internal class RetrieveBoxList(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        boxId: List<String>? = null,
        response: (BehaviorResult<List<RewardBoxListData>>) -> Unit
    ) {
        // appID from the context is always sent, whether or not IDs are given.
        val parameter = hashMapOf<String, String>(
            "appID" to behaviorContext.appId,
        )
        // A null or empty boxId list leaves boxID out of the request entirely. Otherwise the IDs
        // are joined with commas, so listOf("a1", "b2") is sent as "a1,b2".
        if (!boxId.isNullOrEmpty()) {
            parameter["boxID"] = boxId.joinToString(",")
        }
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            blockTokenType = BlockTokenType.BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            requestUrl = "rewardbox/list",
            acceptVersion = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            argsBody = parameter,
            responseClass = ResRewardBoxList::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResRewardBoxList> {
                // Both outcomes go through the same response lambda, wrapped by postFailure or
                // postSuccess.
                override fun onFailure(failure: BehaviorExecutor.Failure) = response(BehaviorResult.postFailure(failure))

                override fun onSuccess(success: ResRewardBoxList) = response(BehaviorResult.postSuccess(success.result))
            }
        ).execute()
    }
}
