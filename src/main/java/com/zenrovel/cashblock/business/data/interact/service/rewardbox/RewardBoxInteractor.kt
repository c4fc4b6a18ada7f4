package com.zenrovel.cashblock.business.data.interact.service.rewardbox

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.rewardbox.RewardBoxDataBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxListData
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxReward
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxViewData

object RewardBoxInteractor {

    class RewardBox internal constructor(
        context: Context,
        blockConfig: IBlockConfig,
    ) : InteractDataContract(context, blockConfig) {
        /**
         * Created on first use from behaviorContext, after the base contract is ready.
         */
        private val behavior by lazy {
            RewardBoxDataBehavior.RewardBox(behaviorContext)
        }

        /**
         * Both userId and boxId go to the behavior unchanged; neither is checked for empty here.
         */
        fun postOpen(userId: String, boxId: String, response: (BehaviorResult<RewardBoxReward>) -> Unit) {
            behavior.postOpen.invoke(userId, boxId) {
                sendResponse(result = it, action = response)
            }
        }

        fun retrieveBox(boxId: String, response: (BehaviorResult<RewardBoxViewData>) -> Unit) {
            behavior.retrieveBox.invoke(boxId) {
                sendResponse(result = it, action = response)
            }
        }

        /**
         * A null boxList is passed through as null; any meaning of null is left to the behavior.
         */
        fun retrieveBoxList(boxList: List<String>? = null, response: (BehaviorResult<List<RewardBoxListData>>) -> Unit) {
            behavior.retrieveBoxList.invoke(boxList) {
                // Every RewardBox result, list or single, goes through sendResponse before
                // reaching the caller.
                sendResponse(result = it, action = response)
            }
        }
    }
}
