/*
 * Turns a roulette list response, a JSON array, into RouletteData items appended to result. For
 * each object, mapper reads the text fields and normalizes the title color, then asks
 * makeUseTicketAmount for the ticket cost found in that object's participateItems array. Callers
 * must run mapper before reading result.
 */
package com.zenrovel.cashblock.business.data.behavior.service.roulette.response

import android.graphics.Color
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.roulette.entity.RouletteData
import com.zenrovel.cashblock.domain.support.extension.toJSONArrayValue
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONArray

class ResRouletteList: BehaviorFactory() {
    
    val result = mutableListOf<RouletteData>()
    
    /**
     * Scans participateItems for the entry whose itemID equals one fixed ID and returns its
     * amount. A null array or no match gives 0, and when several entries match, the one visited
     * last wins.
     */
    private fun makeUseTicketAmount(participateItems: JSONArray?): Int {
        var useTicketAmount: Int = 0
        participateItems?.until { jsonObject ->
            val itemID = jsonObject.toStringValue("itemID")
            if (itemID == "2cb21818f26346fbb86173ae6b39bd14") {
                useTicketAmount = jsonObject.toIntValue("amount")
            }
        }
        return useTicketAmount
    }
    
    override fun mapper(responseValue: String) {
        JSONArray(responseValue).until { jsonObject ->
            val textColor = jsonObject.toStringValue("textColor", "#212121").let {
                if (it.startsWith("#")) it else "#$it"
            }
            val rouletteID = jsonObject.toStringValue("rouletteID")
            val title = jsonObject.toStringValue("title")
            val displayTitle = jsonObject.toStringValue("displayTitle")
            val imageUrl = jsonObject.toStringValue("imageUrl")
            val iconUrl = jsonObject.toStringValue("iconUrl")
            val participateItems = jsonObject.toJSONArrayValue("participateItems")
            result.add(
                RouletteData(
                    rouletteId = rouletteID,
                    title = title,
                    displayTitle = displayTitle,
                    imageUrl = imageUrl,
                    iconUrl = iconUrl,
                    titleTextColor = try { Color.parseColor(textColor) }
                        catch (e: Exception) { Color.parseColor("#212121") },
                    useTicketAmount = makeUseTicketAmount(participateItems),
                )
            )
        }
    }
}
