package com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.item

import com.zenrovel.sdk.cashbutton.core.entity.base.OfferWallJourneyType
import com.zenrovel.sdk.cashbutton.core.entity.base.OfferWallSectionType

/**
 * One row of the offerwall list: an advertised item, or a section/category header. viewType
 * 0 = item of a section, 1 = category header, 2 = item of a category, 3 = section header;
 * sectionPos and categoryPos index ResOfferWallList.sections.
 */
data class OfferWallItemEntity(
    var advertiseID: String = "",
    var productID: String = "",
    var badgeIconUrl: String = "",
    var title: String = "",
    var displayTitle: String = "",
    var iconUrl: String = "",
    var state: Int = 0,
    var userGuide: String = "",
    var actionName: String = "",
    var reward: Int = 0,
    var targetPackageName: String = "",
    var journeyState: OfferWallJourneyType = OfferWallJourneyType.NONE,
    var actionBGColor: String = "",
    var additionalDescription: String = "",
    var sectionID: String = "",
    var sectionName: String = "",
    var sectionCode: OfferWallSectionType? = null,
    var viewType: Int = 0,
    var sectionPos: Int = -1,
    var categoryPos: Int = -1,
    var sectionOfferwallCount: Int = 0,
    var isLast: Boolean = false,
)
