/*
 * Parses one roulette object from a detail response into a single RouletteData. It uses the same
 * field reads, color normalization and ticket lookup as the list parser, but replaces result on
 * each call instead of appending. Until mapper has run, result is an empty RouletteData.
 */
package com.zenrovel.cashblock.business.data.behavior.service.roulette.response

import android.graphics.Color
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.roulette.entity.RouletteData
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toJSONArrayValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONArray
import org.json.JSONObject

class ResRouletteView: BehaviorFactory() {
    
    var result = RouletteData()
        private set
    
    /**
     * Returns the amount of the participateItems entry whose itemID matches the fixed ID, or 0 for
     * a null array or no match. With several matches, the last one visited is kept.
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
        JSONObject(responseValue).let { jsonObject ->
            result = jsonObject.let {
                val rouletteId = it.toStringValue("rouletteID")
                val title = it.toStringValue("title")
                val displayTitle = it.toStringValue("displayTitle")
                val imageUrl = it.toStringValue("imageUrl")
                val iconUrl = it.toStringValue("iconUrl")
                // A missing color falls back to #212121 through the extension's default. A value
                // without # such as 00AAFF is prefixed to #00AAFF before parsing.
                val textColor = it.toStringValue("textColor", "#212121").let { textColor ->
                    if (textColor.startsWith("#")) textColor else "#$textColor"
                }
                val participateItems = it.toJSONArrayValue("participateItems")
                
                RouletteData(
                    rouletteId = rouletteId,
                    title = title,
                    displayTitle = displayTitle,
                    imageUrl = imageUrl,
                    iconUrl = iconUrl,
                    titleTextColor = try { Color.parseColor(textColor) } catch (e: Exception) { Color.parseColor("#212121") },
                    useTicketAmount = makeUseTicketAmount(participateItems),
                )
            }
        }
    }
    
}
