/*
 * Fetches the reward CPC campaign for a device. query sends a GET to advertising/rewardCPC with
 * the deviceADID and blockServiceID values. RewardCpcQueryCallback then unwraps the parsed
 * RewardCpcQueryResponse into a BehaviorResult<RewardCPCCampaignData> for the caller.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.rewardcpc

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.domain.model.banner.entity.RewardCPCCampaignData
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.rewardcpc.RewardCpcQueryResponse
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType

internal class RewardCpcQuery(
    private val behaviorContext: BehaviorContext
) {

    internal fun query(
        blockServiceId: String,
        deviceAdid: String,
        response: (BehaviorResult<RewardCPCCampaignData>) -> Unit
    ) {
        // The two IDs travel in argsBody even though this is a GET, and BehaviorExecutor decides
        // how they are placed on the request. query returns nothing, so the campaign data reaches
        // the caller only through the response lambda.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            blockTokenType = BlockTokenType.BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            requestUrl = "advertising/rewardCPC",
            acceptVersion = "1.2.0",
            method = BehaviorExecutor.Method.GET,
            argsBody = hashMapOf(
                "deviceADID" to deviceAdid,
                "blockServiceID" to blockServiceId
            ),
            responseClass = RewardCpcQueryResponse::class.java,
            responseCallback = RewardCpcQueryCallback(response = response)
        ).execute()
    }

}
