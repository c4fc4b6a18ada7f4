/*
 * Holds one BehaviorContext and gives both mission requests, RetrieveUser and PostAction, that
 * same context; neither request is sent until its object is invoked.
 */
package com.zenrovel.cashblock.business.data.behavior.service.mission

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.mission.contract.PostAction
import com.zenrovel.cashblock.business.data.behavior.service.mission.contract.RetrieveUser

internal object MissionDataBehavior {

    class Mission internal constructor(private val behaviorContext: BehaviorContext) {

        /**
         * Created on first access, then the same instance is returned each time.
         */
        val retrieveUser: RetrieveUser by lazy {
            RetrieveUser(behaviorContext = this.behaviorContext)
        }

        val postAction: PostAction by lazy {
            PostAction(behaviorContext = this.behaviorContext)
        }

    }

}
