package com.zenrovel.cashblock.domain.model.support.entity

/**
 * A popup notice and how often it may be shown (PopupDisplayType).
 */
internal data class PopupNoticeData(
    val popupId: String = "",
    val title: String = "",
    val imageUrl: String = "",
    val linkUrl: String = "",
    val displayType: PopupDisplayType = PopupDisplayType.ONETIME,
)
