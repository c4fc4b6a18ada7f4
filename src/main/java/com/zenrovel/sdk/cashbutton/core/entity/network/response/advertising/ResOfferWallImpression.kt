package com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising

import com.zenrovel.sdk.cashbutton.core.entity.base.OfferWallJourneyType
import com.zenrovel.sdk.cashbutton.core.entity.base.OfferWallProductType
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toDateTimeValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toIntValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import org.joda.time.DateTime
import org.json.JSONObject

/**
 * One offerwall item as /advertising/offerwall/impression returns it: the item, the user's journey
 * and inquiry state, and the impression/click ids later requests send back.
 */
class ResOfferWallImpression : EnvelopeSuccess() {
    var impressionID: String = ""
        private set
    var clickID: String = ""
        private set
    var advertiseID: String = ""
        private set
    var productID: OfferWallProductType? = null
        private set
    var title: String = ""
        private set
    var displayTitle: String = ""
        private set
    var iconUrl: String = ""
        private set
    var reward: Int = 0
        private set
    var actionName: String = ""
        private set
    var actionGuide: String = ""
        private set
    var userGuide: String = ""
        private set
    var packageName: String = ""
        private set
    var journeyState: OfferWallJourneyType = OfferWallJourneyType.NONE
        private set
    var contactState: Int = 0
        private set
    var clickDateTime: DateTime? = null
        private set

    override fun makeBody(responseValue: String) {
        val json = JSONObject(responseValue)
        impressionID = json.toStringValue("impressionID")
        clickID = json.toStringValue("clickID")
        advertiseID = json.toStringValue("advertiseID")
        productID = OfferWallProductType.from(json.toStringValue("productID"))
        title = json.toStringValue("title")
        displayTitle = json.toStringValue("displayTitle")
        iconUrl = json.toStringValue("iconUrl")
        reward = json.toIntValue("reward")
        actionName = json.toStringValue("actionName")
        actionGuide = json.toStringValue("actionGuide")
        userGuide = json.toStringValue("userGuide")
        packageName = json.toStringValue("packageName")
        journeyState = OfferWallJourneyType.from(json.toIntValue("journeyState"))
        contactState = json.toIntValue("contactState")
        clickDateTime = json.toDateTimeValue("clickDateTime")
    }
}
