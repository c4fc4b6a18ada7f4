/*
 * Fetches the user's state for one mission with a GET to "mission/user" and delivers it through a
 * callback. It is built the same way as PostAction: a fresh BehaviorExecutor per call, with the
 * bearer token type and accept version "1.1.0", decoding into ResMission. Because of this, both
 * mission requests hand the caller the same BehaviorResult<MissionData> shape.
 */
package com.zenrovel.cashblock.business.data.behavior.service.mission.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.domain.model.mission.entity.MissionData
import com.zenrovel.cashblock.business.data.behavior.service.mission.response.ResMission
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType

internal class RetrieveUser internal constructor(private val behaviorContext: BehaviorContext) {

    operator fun invoke(missionId: String, response: (BehaviorResult<MissionData>) -> Unit) {
        // The only argument is the map key "missionID", taken from missionId.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            blockTokenType = BlockTokenType.BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            requestUrl = "mission/user",
            acceptVersion = "1.1.0",
            method = BehaviorExecutor.Method.GET,
            argsBody = mapOf(
                "missionID" to missionId
            ),
            responseClass = ResMission::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResMission> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    // The failure is passed on unchanged, so callers handle it exactly as they do
                    // PostAction failures.
                    response.invoke(BehaviorResult.postFailure(failure = failure))
                }

                override fun onSuccess(success: ResMission) {
                    // Unwraps the MissionData from the ResMission envelope before calling back.
                    response.invoke(BehaviorResult.postSuccess(success = success.result))
                }
            }
        ).execute()
    }

}
