/*
 * Holds the data for one item, with a default for every field so it can be built with no
 * arguments. The fields journeyState, the section fields, isLast and viewType are var, so they can
 * be set after construction. Because it is a data class, changing them also changes its equality
 * and hash.
 */
package com.zenrovel.cashblock.domain.model.ofw.entity

data class OfwItemData(
    val advertiseId: String = "",
    val productId: String = "",
    val badgeIconUrl: String = "",
    val title: String = "",
    val displayTitle: String = "",
    val iconUrl: String = "",
    val state: Int = 0,
    val userGuide: String = "",
    val actionName: String = "",
    val reward: Int = 0,
    val packageName: String = "",
    var journeyState: OfwJourneyStateType = OfwJourneyStateType.NONE,
    val actionBGColor: String = "",
    val additionalDescription: String = "",
    var sectionID: String = "",
    var sectionName: String = "",
    var sectionTitle: String = "",
    var sectionPosition: Int = 0,
    var categoryPosition: Int = 0,
    var sectionOfwCount: Int = 0,
    var isLast: Boolean = false,
    var viewType: OfwViewStateType = OfwViewStateType.VIEW_TYPE_ITEM,
)
