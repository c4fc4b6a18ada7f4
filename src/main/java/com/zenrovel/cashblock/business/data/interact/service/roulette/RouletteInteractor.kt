/*
 * Exposes roulette operations as callback-based calls on a roulette data behavior: joining a
 * roulette, posting a ranking message, and fetching one roulette, all roulettes or the ranking
 * list. Each method passes its arguments unchanged to the same-named behavior method. It then
 * hands the behavior's result and the caller's callback to sendResponse, so callers only receive
 * InteractDataResult values. The behavior is built from behaviorContext on the first call and
 * reused for every later call on the same instance.
 */
package com.zenrovel.cashblock.business.data.interact.service.roulette

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.roulette.RouletteDataBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.roulette.entity.RankingMessageData
import com.zenrovel.cashblock.domain.model.roulette.entity.RouletteData
import com.zenrovel.cashblock.domain.model.roulette.entity.RouletteParticipateData

object RouletteInteractor {
    internal class Roulette(
        context: Context,
        blockConfig: IBlockConfig
    ) : InteractDataContract(context, blockConfig) {

        /**
         * Created on first use and then shared by all five methods of this instance.
         */
        private val behavior: RouletteDataBehavior.Roulette by lazy {
            RouletteDataBehavior.Roulette(behaviorContext)
        }

        fun postParticipate(
            rouletteId: String,
            response: (InteractDataResult<RouletteParticipateData>) -> Unit
        ) {
            behavior.postParticipate(rouletteId) { result ->
                sendResponse(result, response)
            }
        }

        /**
         * Completes with Unit on success, so the callback carries only the outcome and no data.
         */
        fun postRankingMessage(
            participateId: String,
            message: String,
            response: (InteractDataResult<Unit>) -> Unit
        ) {
            behavior.postRankingMessage(participateId, message) { result ->
                sendResponse(result, response)
            }
        }

        fun retrieve(
            rouletteId: String,
            response: (InteractDataResult<RouletteData>) -> Unit
        ) {
            behavior.retrieve(rouletteId) { result ->
                sendResponse(result, response)
            }
        }

        fun retrieveList(response: (InteractDataResult<List<RouletteData>>) -> Unit) {
            behavior.retrieveList { result ->
                sendResponse(result, response)
            }
        }

        fun retrieveRankingList(response: (InteractDataResult<List<RankingMessageData>>) -> Unit) {
            behavior.retrieveRankingList { result ->
                sendResponse(result, response)
            }
        }

    }
}
