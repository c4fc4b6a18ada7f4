/*
 * Groups the three reward box calls behind one holder that hands each of them the same
 * BehaviorContext.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardbox

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.rewardbox.contract.PostOpen
import com.zenrovel.cashblock.business.data.behavior.service.rewardbox.contract.RetrieveBox
import com.zenrovel.cashblock.business.data.behavior.service.rewardbox.contract.RetrieveBoxList

internal object RewardBoxDataBehavior {

    class RewardBox internal constructor(private val behaviorContext: BehaviorContext) {
        /**
         * Each call object is built by lazy on first access, and that same instance is returned
         * afterwards. By default, lazy synchronizes that first build.
         */
        val postOpen: PostOpen by lazy { PostOpen(behaviorContext) }
        val retrieveBox: RetrieveBox by lazy { RetrieveBox(behaviorContext) }
        val retrieveBoxList: RetrieveBoxList by lazy { RetrieveBoxList(behaviorContext) }
    }
}
