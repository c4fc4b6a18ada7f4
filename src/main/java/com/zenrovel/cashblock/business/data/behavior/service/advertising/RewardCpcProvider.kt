/*
 * Exposes the three reward CPC contracts, each built lazily from the shared BehaviorContext on
 * first read and cached after that. As elsewhere, the property names differ from the types they
 * return.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.rewardcpc.RewardCpcClick
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.rewardcpc.RewardCpcQuery
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.rewardcpc.RewardCpcRegister

internal class RewardCpcProvider(private val behaviorContext: BehaviorContext) {

    /**
     * rewardCpcList returns RewardCpcRegister; rewardCpcDetail returns RewardCpcClick and
     * rewardCpcReward returns RewardCpcQuery.
     */
    val rewardCpcList: RewardCpcRegister by lazy {
        RewardCpcRegister(behaviorContext)
    }

    val rewardCpcDetail: RewardCpcClick by lazy {
        RewardCpcClick(behaviorContext)
    }

    val rewardCpcReward: RewardCpcQuery by lazy {
        RewardCpcQuery(behaviorContext)
    }

}
