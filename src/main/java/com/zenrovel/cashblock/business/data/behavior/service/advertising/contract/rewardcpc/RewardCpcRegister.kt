/*
 * Registers a device's participation in a reward CPC campaign. register builds a POST body for
 * advertising/rewardCPC from the campaign, device and block service IDs, adding the verifier's
 * metaData when it is present. RewardCpcRegisterCallback then turns the RewardCpcRegisterResponse
 * into RewardCPCParticipateData for the caller.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.rewardcpc

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.domain.model.banner.entity.RewardCPCParticipateData
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.rewardcpc.RewardCpcRegisterResponse
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType

internal class RewardCpcRegister(
    private val behaviorContext: BehaviorContext
) {

    internal fun register(
        blockServiceId: String,
        deviceAdid: String,
        cpcId: String,
        response: (BehaviorResult<RewardCPCParticipateData>) -> Unit
    ) {
        // The map is typed with Any values so the metaData entry below can be added whatever its
        // type. Inferred from the three strings alone, it would be HashMap<String, String>.
        val parameter: HashMap<String, Any> = hashMapOf(
            "cpcID" to cpcId,
            "deviceADID" to deviceAdid,
            "blockServiceID" to blockServiceId
        )
        // The metaData key is sent only when it is non-empty. With empty metaData the body holds
        // just cpcID, deviceADID and blockServiceID.
        if (behaviorContext.behaviorVerifier.metaData.isNotEmpty()) {
            parameter["metaData"] = behaviorContext.behaviorVerifier.metaData
        }
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            blockTokenType = BlockTokenType.BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            requestUrl = "advertising/rewardCPC",
            acceptVersion = "1.2.0",
            method = BehaviorExecutor.Method.POST,
            argsBody = parameter,
            responseClass = RewardCpcRegisterResponse::class.java,
            responseCallback = RewardCpcRegisterCallback(response = response)
        ).execute()
    }

}
