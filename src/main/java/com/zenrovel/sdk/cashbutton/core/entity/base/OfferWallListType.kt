/*
 * Three groupings, as plain constants without server values.
 */
package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * How an offerwall list is grouped.
 */
enum class OfferWallListType {
    MIX, ONLY_CATEGORY, ONLY_SECTION
}
