/*
 * Exposes reward box operations on top of RewardBoxDataBehavior.RewardBox: opening a box, reading
 * one box and listing boxes. Every method forwards its arguments to the lazily built behavior and
 * passes the behavior's result to the caller's callback through the inherited sendResponse.
 */
package com.zenrovel.cashblock.business.data.interact.service.rewardbox

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.rewardbox.RewardBoxDataBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxListData
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxReward
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxViewData

internal object RewardBoxInteractor {

    class RewardBox internal constructor(
        context: Context,
        blockConfig: IBlockConfig,
    ) : InteractDataContract(context, blockConfig) {
        /**
         * Built from behaviorContext on the first call to any method and reused afterwards.
         */
        private val behavior by lazy {
            RewardBoxDataBehavior.RewardBox(behaviorContext)
        }

        /**
         * Both userId and boxId are forwarded as given, and the opened reward comes back as
         * RewardBoxReward through response.
         */
        fun postOpen(userId: String, boxId: String, response: (InteractDataResult<RewardBoxReward>) -> Unit) {
            behavior.postOpen.invoke(userId, boxId) {
                sendResponse(behaviorResult = it, responseResult = response)
            }
        }

        fun retrieveBox(boxId: String, response: (InteractDataResult<RewardBoxViewData>) -> Unit) {
            behavior.retrieveBox.invoke(boxId) {
                sendResponse(behaviorResult = it, responseResult = response)
            }
        }

        /**
         * boxList defaults to null and is handed to the behavior unchanged, which decides what
         * null means.
         */
        fun retrieveBoxList(boxList: List<String>? = null, response: (InteractDataResult<List<RewardBoxListData>>) -> Unit) {
            behavior.retrieveBoxList.invoke(boxList) {
                sendResponse(behaviorResult = it, responseResult = response)
            }
        }
    }
}
