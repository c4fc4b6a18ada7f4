/*
 * Sends a mission action as a POST to "mission/action" and hands the outcome to a caller-supplied
 * callback instead of returning it. Each invoke builds a new BehaviorExecutor from the shared
 * BehaviorContext and starts it with execute(). An IResponse adapter then wraps either the failure
 * or the decoded ResMission as a BehaviorResult<MissionData>.
 */
package com.zenrovel.cashblock.business.data.behavior.service.mission.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.domain.model.mission.entity.MissionData
import com.zenrovel.cashblock.business.data.behavior.service.mission.response.ResMission
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType

internal class PostAction internal constructor(private val behaviorContext: BehaviorContext) {

    operator fun invoke(missionId: String, actionValue: Int, response: (BehaviorResult<MissionData>) -> Unit) {
        // Uses the bearer token type and accept version "1.1.0". The request carries the map keys
        // "missionID" and "actionValue", not the Kotlin parameter names, and actionValue stays an
        // Int.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            blockTokenType = BlockTokenType.BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            requestUrl = "mission/action",
            acceptVersion = "1.1.0",
            method = BehaviorExecutor.Method.POST,
            argsBody = mapOf(
                "missionID" to missionId,
                "actionValue" to actionValue
            ),
            responseClass = ResMission::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResMission> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    // The executor's failure is passed on unchanged inside
                    // BehaviorResult.postFailure.
                    response.invoke(BehaviorResult.postFailure(failure = failure))
                }

                override fun onSuccess(success: ResMission) {
                    // Passes only success.result, the MissionData, on to the caller, not the
                    // ResMission wrapper.
                    response.invoke(BehaviorResult.postSuccess(success = success.result))
                }
            }
        ).execute()
    }

}
