/*
 * mapper parses the body and replaces result with a new AdsUnitData built from the top-level
 * placement fields and the placementList array. Each array element becomes an AdsUnitPlacementData
 * in array order. houseUnit becomes AdsUnitHouseData only when that object is present and is null
 * otherwise. Callers read result after mapper; until then it holds a default AdsUnitData.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.response.adunit

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.adunit.entity.AdsPlacementUnit
import com.zenrovel.cashblock.domain.model.adunit.entity.AdsUnitData
import com.zenrovel.cashblock.domain.model.adunit.entity.AdsUnitHouseData
import com.zenrovel.cashblock.domain.model.adunit.entity.AdsUnitPlacementData
import com.zenrovel.cashblock.domain.support.extension.toBooleanValue
import com.zenrovel.cashblock.domain.support.extension.toJSONArrayValue
import com.zenrovel.cashblock.domain.support.extension.toJSONObjectValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONObject

/**
 * An ad unit: its placement and the waterfall of network entries, in server order.
 */
internal class AdUnitResponse : BehaviorFactory() {
    /**
     * Only mapper can replace it, through the private setter.
     */
    var result: AdsUnitData = AdsUnitData()
        private set

    /**
     * JSONObject throws on a body that isn't a JSON object, and nothing has been assigned by then.
     */
    override fun mapper(responseValue: String) {
        JSONObject(responseValue).run {
            val placements = mutableListOf<AdsUnitPlacementData>()
            // When toJSONArrayValue gives null, the until block never runs and placementList is an
            // empty list.
            toJSONArrayValue("placementList")?.until { item ->
                val house = item.toJSONObjectValue("houseUnit")
                placements.add(
                    AdsUnitPlacementData(
                        unitId = AdsPlacementUnit.from(item.toStringValue("unitID")),
                        unitValue = item.toStringValue("unitValue"),
                        networkName = item.toStringValue("networkName"),
                        isHouseUnit = item.toBooleanValue("isHouseUnit"),
                        houseUnit = house?.let { AdsUnitHouseData(it.toStringValue("imageUrl"), it.toStringValue("landingUrl")) },
                    )
                )
            }
            // Assigned last, so if parsing throws partway through, result keeps its previous
            // value.
            result = AdsUnitData(
                placementId = toStringValue("placementID"),
                placementName = toStringValue("placementName"),
                placementAppKey = toStringValue("placementAppKey"),
                placementUnit = toStringValue("placementUnit"),
                placementList = placements,
            )
        }
    }
}
