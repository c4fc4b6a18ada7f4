/*
 * mapper reads impressionID into OfwImpressionItemData; a body that isn't a JSON object throws
 * before result changes.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwImpressionItemData
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import org.json.JSONObject

internal class OfferwallImpressionResponse : BehaviorFactory() {
    /**
     * Holds the default OfwImpressionItemData until mapper runs; only mapper can replace it.
     */
    var result: OfwImpressionItemData = OfwImpressionItemData()
        private set

    override fun mapper(responseValue: String) {
        result = OfwImpressionItemData(impressionId = JSONObject(responseValue).toStringValue("impressionID"))
    }
}
