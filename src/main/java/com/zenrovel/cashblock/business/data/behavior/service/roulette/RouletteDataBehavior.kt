/*
 * Groups the roulette server calls under one holder: Roulette takes a single BehaviorContext and
 * passes it to five call objects, one per endpoint.
 */
package com.zenrovel.cashblock.business.data.behavior.service.roulette

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.roulette.contract.PostParticipate
import com.zenrovel.cashblock.business.data.behavior.service.roulette.contract.PostRankingMessage
import com.zenrovel.cashblock.business.data.behavior.service.roulette.contract.Retrieve
import com.zenrovel.cashblock.business.data.behavior.service.roulette.contract.RetrieveList
import com.zenrovel.cashblock.business.data.behavior.service.roulette.contract.RetrieveRankingList

internal object RouletteDataBehavior {
    /**
     * Each property is built by lazy on first access and then reused, so creating a Roulette
     * creates no call objects yet; all five share the behaviorContext captured by this
     * constructor.
     */
    class Roulette(behaviorContext: BehaviorContext) {
        val postParticipate: PostParticipate by lazy { PostParticipate(behaviorContext) }
        val retrieveList: RetrieveList by lazy { RetrieveList(behaviorContext) }
        val retrieve: Retrieve by lazy { Retrieve(behaviorContext) }
        val postRankingMessage: PostRankingMessage by lazy { PostRankingMessage(behaviorContext) }
        val retrieveRankingList: RetrieveRankingList by lazy { RetrieveRankingList(behaviorContext) }
    }
}
