/*
 * from matches typeName only, ignoring case, so "OFFERWALL" gives OFFERWALL, but the constant name
 * "DEFAULT_OFFERWALL" gives NONE because its typeName is "defaultOfferwall". Null or unknown text
 * gives NONE.
 */
package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * Dashboard tile kind: typeName is the server's "type" value, value the tile title.
 */
enum class DashboardItemType(val typeName: String, val value: String) {
    NONE("", ""),
    OFFERWALL("offerwall", "참여하기"),
    FEED("feed", "피드"),
    NEWS("news", "뉴스"),
    PICK("pick", "응모하기"),
    PURCHASE("purchase", "구매하기"),
    BANKING("banking", "계좌이체"),
    NAVERPAY("naverpay", "네이버페이"),
    EXCHANGE("exchange", "전환"),
    MENU_MORE("menuMore", "더보기"),
    DEFAULT_OFFERWALL("defaultOfferwall", "참여하기"),
    DEFAULT_FRIEND_INVITE("defaultFriendInvite", "친구초대"),
    DEFAULT_NEWS_PICK("defaultNewsPick", "뉴스픽"),
    DEFAULT_CASH("defaultCash", "캐시"),
    DEFAULT_INVENTORY("defaultInventory", "보관함");

    companion object {
        fun from(typeName: String?): DashboardItemType =
            values().firstOrNull { it.typeName.equals(typeName, ignoreCase = true) } ?: NONE
    }
}
