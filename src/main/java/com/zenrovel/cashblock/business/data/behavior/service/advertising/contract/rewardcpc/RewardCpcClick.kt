/*
 * Reports a click on a reward CPC campaign to the server. click builds one BehaviorExecutor that
 * sends a PUT to advertising/rewardCPC with the click ID and block service ID.
 * RewardCpcClickCallback then turns the reply into a BehaviorResult<Unit> for the caller's lambda.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.rewardcpc

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.basement.response.ResVoid
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType

internal class RewardCpcClick(
    private val behaviorContext: BehaviorContext
) {

    internal fun click(
        blockServiceId: String,
        clickId: String,
        response: (BehaviorResult<Unit>) -> Unit
    ) {
        // A new executor is built on every call. The query (GET) and register (POST) classes use
        // the same endpoint path, so only the HTTP method tells these three requests apart.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            blockTokenType = BlockTokenType.BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            requestUrl = "advertising/rewardCPC",
            acceptVersion = "1.2.0",
            method = BehaviorExecutor.Method.PUT,
            argsBody = hashMapOf(
                "clickID" to clickId,
                "blockServiceID" to blockServiceId
            ),
            responseClass = ResVoid::class.java,
            responseCallback = RewardCpcClickCallback(response)
        ).execute()
    }

}
