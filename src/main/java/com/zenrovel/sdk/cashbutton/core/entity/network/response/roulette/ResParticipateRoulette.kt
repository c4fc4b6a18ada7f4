/*
 * Reads the result of a roulette spin from a successful response. makeBody fills the reward ID,
 * text and grade, then derives isWin from the grade.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.roulette

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension
import org.json.JSONObject

class ResParticipateRoulette : EnvelopeSuccess() {

    /**
     * These are lateinit, so reading rewardID or rewardText before makeBody runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rewardID: String
        private set
    lateinit var rewardText: String
        private set
    var rewardGrade: Int = 0
        private set
    var isWin: Boolean = false
        private set

    override fun makeBody(responseValue: String) {
        val jsonObject = JSONObject(responseValue)
        with(JSONExtension) {
            rewardID = jsonObject.toStringValue("rewardID")
            rewardGrade = jsonObject.toIntValue("rewardGrade")
            rewardText = jsonObject.toStringValue("rewardText")
        }
        // only the first grade counts as a win
        isWin = (rewardGrade == 1)
    }

    /**
     * Reads the lateinit fields, so calling it before makeBody throws. rewardGrade is left out of
     * the text.
     */
    override fun toString(): String {
        return "{ rewardID: $rewardID, rewardText: $rewardText, isWin: $isWin }"
    }
}
