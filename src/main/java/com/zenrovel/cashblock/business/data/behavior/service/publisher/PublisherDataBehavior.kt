/*
 * Holds one BehaviorContext for the publisher request and builds RetrieveInitializer from it on
 * first access, then reuses that instance.
 */
package com.zenrovel.cashblock.business.data.behavior.service.publisher

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.publisher.contract.RetrieveInitializer

internal object PublisherDataBehavior {

    class Publisher internal constructor(private val behaviorContext: BehaviorContext) {

        val retrieveInitializer: RetrieveInitializer by lazy {
            RetrieveInitializer(behaviorContext = this.behaviorContext)
        }

    }

}
