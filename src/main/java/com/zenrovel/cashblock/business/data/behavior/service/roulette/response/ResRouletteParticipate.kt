/*
 * Reads one JSON object from a roulette participation response into RouletteParticipateData,
 * copying participateID, rewardID, rewardGrade and rewardText. Each mapper call replaces result
 * rather than adding to it.
 */
package com.zenrovel.cashblock.business.data.behavior.service.roulette.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.roulette.entity.RouletteParticipateData
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import org.json.JSONObject

class ResRouletteParticipate: BehaviorFactory() {
    
    /**
     * Holds an empty RouletteParticipateData until mapper runs; only this class can reassign it.
     */
    var result = RouletteParticipateData()
        private set
    
    override fun mapper(responseValue: String) {
        JSONObject(responseValue).let { jsonObject ->
            result = RouletteParticipateData(
                participateID = jsonObject.toStringValue("participateID"),
                rewardId = jsonObject.toStringValue("rewardID"),
                rewardGrade = jsonObject.toIntValue("rewardGrade"),
                rewardText = jsonObject.toStringValue("rewardText")
            )
        }
    }
    
}
