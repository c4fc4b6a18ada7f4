/*
 * Turns a JSON array body into a list of pick categories, each carrying its own list of pick
 * items. makeBody walks the outer array and builds one PickEntity per element, mapping the integer
 * state and type codes to their enum types. It hands each element's nested "items" array to
 * makePickItemEntity, which builds that category's PickItemEntity list. Results accumulate in
 * pickList, the only state the class keeps.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.itempick

import com.zenrovel.sdk.cashbutton.core.entity.base.PickItemListStateType
import com.zenrovel.sdk.cashbutton.core.entity.base.PickItemListType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.itempick.item.PickEntity
import com.zenrovel.sdk.cashbutton.core.entity.network.response.itempick.item.PickItemEntity
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toBooleanValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toDateTimeValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toIntValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toJSONArrayValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.until
import org.json.JSONArray

class ResPickItems : EnvelopeSuccess() {
    /**
     * makeBody appends to this list without clearing it, so a second call adds to the entries
     * already there.
     */
    var pickList: MutableList<PickEntity> = mutableListOf()
        private set

    /**
     * Returns a fresh list with one entry per object in the array, in array order; a null array
     * yields an empty list because the safe call skips the loop.
     */
    private fun makePickItemEntity(jsonArray: JSONArray?): List<PickItemEntity> = mutableListOf<PickItemEntity>().apply {
        jsonArray?.until { itemObject ->
            with(itemObject) {
                this@apply.add(
                    PickItemEntity(
                        pickItemID = toStringValue("pickItemID"),
                        title = toStringValue("title"),
                        imageUrl = toStringValue("imageUrl"),
                        amount = toIntValue("amount"),
                        promotionAmount = toIntValue("promotionAmount"),
                        brandName = toStringValue("brandName"),
                        nickname = toStringValue("nickname"),
                        entryCount = toIntValue("entryCount"),
                        winDateTime = toDateTimeValue("winDateTime"),
                        absolute = toBooleanValue("absolute"),
                        extendedData = toStringValue("extendedData")
                    )
                )
            }
        }
    }

    override fun makeBody(responseValue: String) {
        // Example: a body holding two category objects, with three and zero nested items, leaves
        // pickList with two entries whose items sizes are 3 and 0.
        JSONArray(responseValue).until { itemObject ->
            with(itemObject) {
                pickList.add(
                    PickEntity(
                        appID = toStringValue("appID"),
                        categoryID = toStringValue("categoryID"),
                        state = PickItemListStateType.from(toIntValue("state")),
                        name = toStringValue("name"),
                        imageUrl = toStringValue("imageUrl"),
                        type = PickItemListType.from(toIntValue("type")),
                        items = makePickItemEntity(toJSONArrayValue("items"))
                    )
                )
            }
        }
    }
}
