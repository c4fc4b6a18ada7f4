/*
 * Reads one roulette game from a successful response whose body is a single JSON object. makeBody
 * copies the scalar fields and then converts the nested participateItems array into
 * ParticipateEntity values. Several fields are lateinit, so they can be read only after makeBody
 * has run. The date fields and the item list have initial values instead.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.roulette

import com.zenrovel.sdk.cashbutton.core.entity.network.response.roulette.item.ParticipateEntity
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension
import org.joda.time.DateTime
import org.json.JSONArray
import org.json.JSONObject

class ResRouletteGame : EnvelopeSuccess() {

    /**
     * Reading rouletteID, title, displayTitle or imageUrl before makeBody throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rouletteID: String
        private set
    lateinit var title: String
        private set
    lateinit var displayTitle: String
        private set
    var rouletteType: Int = 0
        private set
    var startDateTime: DateTime? = null
        private set
    var endDateTime: DateTime? = null
        private set
    var isDisplay: Boolean = false
        private set
    var isTest: Boolean = false
        private set
    lateinit var imageUrl: String
        private set
    /**
     * Starts empty. It is replaced by a new list on each makeBody call, not appended to.
     */
    var participateItems: List<ParticipateEntity> = mutableListOf()
        private set

    /**
     * A null array passes through the safe call untouched, so the result is an empty list rather
     * than an error.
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
        val jsonObject = JSONObject(responseValue)
        with(JSONExtension) {
            rouletteID = jsonObject.toStringValue("rouletteID")
            title = jsonObject.toStringValue("title")
            displayTitle = jsonObject.toStringValue("displayTitle")
            rouletteType = jsonObject.toIntValue("rouletteType")
            // Both dates are nullable, so callers must handle a game with a missing start or end
            // time.
            startDateTime = jsonObject.toDateTimeValue("startDateTime")
            endDateTime = jsonObject.toDateTimeValue("endDateTime")
            isDisplay = jsonObject.toBooleanValue("isDisplay")
            isTest = jsonObject.toBooleanValue("isTest")
            imageUrl = jsonObject.toStringValue("imageUrl")
            // The parsed items replace participateItems in one assignment, after all other fields
            // are set.
            participateItems = makeParticipateItems(jsonObject.toJSONArrayValue("participateItems"))
        }
    }
}
