/*
 * Builds a list of roulette games from a successful response whose body is a JSON array. For each
 * array entry, makeBody builds one RouletteGameEntity, with its nested participate items converted
 * by makeParticipateItems. The result is appended to rouletteGameList.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.roulette

import com.zenrovel.sdk.cashbutton.core.entity.network.response.roulette.item.ParticipateEntity
import com.zenrovel.sdk.cashbutton.core.entity.network.response.roulette.item.RouletteGameEntity
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension
import org.json.JSONArray

class ResRouletteGames : EnvelopeSuccess() {

    /**
     * Never cleared, so parsing a second body on the same instance adds its games after the
     * first's.
     */
    val rouletteGameList: MutableList<RouletteGameEntity> = mutableListOf()

    /**
     * Has the same logic as the helper in ResRouletteGame: a null array yields an empty list.
     */
    private fun makeParticipateItems(participates: JSONArray?): List<ParticipateEntity> {
        return mutableListOf<ParticipateEntity>().apply {
            with(JSONExtension) {
                participates?.until { json ->
                    add(
                        ParticipateEntity(
                            itemID = json.toStringValue("itemID"),
                            name = json.toStringValue("name"),
                            amount = json.toIntValue("amount"),
                        )
                    )
                }
            }
        }
    }

    override fun makeBody(responseValue: String) {
        with(JSONExtension) {
            // Throws if the body is not a JSON array.
            JSONArray(responseValue).until { json ->
                val element = RouletteGameEntity(
                    rouletteID = json.toStringValue("rouletteID"),
                    title = json.toStringValue("title"),
                    displayTitle = json.toStringValue("displayTitle"),
                    rouletteType = json.toIntValue("rouletteType"),
                    imageUrl = json.toStringValue("imageUrl"),
                    participateItems = makeParticipateItems(json.toJSONArrayValue("participateItems")),
                    iconUrl = json.toStringValue("iconUrl"),
                    textColor = json.toStringValue("textColor"),
                    orderBy = json.toIntValue("orderBy"),
                )
                // No entry is filtered out, so a game with an empty rouletteID is still added.
                rouletteGameList.add(element = element)
            }
        }
    }
}
