/*
 * Builds the ranking list from a successful response whose body is a JSON array of entries.
 * makeBody appends a RankingEntity for each entry that has a nickname. Entries with an empty
 * nickname are skipped.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.roulette

import com.zenrovel.sdk.cashbutton.core.entity.network.response.roulette.item.RankingEntity
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension
import org.json.JSONArray

class ResRanking : EnvelopeSuccess() {

    /**
     * Never cleared, so running makeBody twice on the same instance appends the second body's
     * entries after the first's.
     */
    val rankingList: MutableList<RankingEntity> = mutableListOf()

    override fun makeBody(responseValue: String) {
        with(JSONExtension) {
            // Throws if the body is not a JSON array. The block receives an array entry as json.
            JSONArray(responseValue).until { json ->
                val nickname = json.toStringValue("nickname")
                val rewardText = json.toStringValue("rewardText")
                val createDateTime = json.toDateTimeValue("createDateTime")
                // Only the nickname is checked. Empty reward text and a null date still get
                // through.
                if (nickname.isNotEmpty()) {
                    rankingList.add(
                        RankingEntity(
                            nickname = nickname,
                            rewardText = rewardText,
                            createDateTime = createDateTime
                        )
                    )
                }
            }
        }
    }
}
