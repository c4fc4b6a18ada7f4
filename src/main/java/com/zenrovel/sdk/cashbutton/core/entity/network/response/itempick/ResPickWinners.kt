/*
 * Builds a winner list from a JSON array body, tidying each reward text and dropping entries whose
 * nickname is empty.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.itempick

import com.zenrovel.sdk.cashbutton.core.entity.network.response.itempick.item.WinnerEntity
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toDateTimeValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.until
import org.json.JSONArray

class ResPickWinners : EnvelopeSuccess() {
    /**
     * makeBody appends to this list in array order and does not clear it first.
     */
    val winnerList: ArrayList<WinnerEntity> = arrayListOf()

    override fun makeBody(responseValue: String) {
        JSONArray(responseValue).until { valueObject ->
            with(valueObject) {
                val rewardID = toStringValue("rewardID")
                // Each replace removes every occurrence of its phrase, and trim then drops
                // leftover spaces at the ends: "100% Coffee" becomes "Coffee".
                val rewardText = toStringValue("rewardText")
                    .replace("100%", "")
                    .replace("뽑기", "")
                    .replace("당첨", "")
                val nickname = toStringValue("nickname")
                val time = toDateTimeValue("createDateTime")
                // Entries with an empty nickname are skipped, so the list can be shorter than the
                // array.
                if (nickname.isNotEmpty()) {
                    this@ResPickWinners.winnerList.add(WinnerEntity(rewardID, rewardText.trim(), nickname, time))
                }
            }
        }
    }
}
