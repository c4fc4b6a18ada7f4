/*
 * Lets callers post a mission action and look up a mission by id through
 * MissionDataBehavior.Mission. Both methods forward their arguments to the lazily built behavior
 * and route its result to the caller's callback via the inherited sendResponse.
 */
package com.zenrovel.cashblock.business.data.interact.service.mission

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.mission.MissionDataBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.mission.entity.MissionData

internal object MissionInteractor {

    class Mission internal constructor(
        context: Context,
        blockConfig: IBlockConfig,
    ) : InteractDataContract(context, blockConfig) {
        private val behavior by lazy {
            MissionDataBehavior.Mission(behaviorContext)
        }

        /**
         * missionId and actionValue are passed through unchecked, and the resulting MissionData
         * outcome arrives through response.
         */
        fun postAction(missionId: String, actionValue: Int, response: (InteractDataResult<MissionData>) -> Unit) {
            behavior.postAction.invoke(missionId, actionValue) {
                sendResponse(behaviorResult = it, responseResult = response)
            }
        }

        fun retrieveMission(missionId: String, response: (InteractDataResult<MissionData>) -> Unit) {
            // The lookup goes through the behavior's retrieveUser member, with only the missionId
            // as input.
            behavior.retrieveUser.invoke(missionId) {
                sendResponse(behaviorResult = it, responseResult = response)
            }
        }
    }
}
