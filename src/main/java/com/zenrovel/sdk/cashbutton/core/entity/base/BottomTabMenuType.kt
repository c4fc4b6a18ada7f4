/*
 * Plain constants with no server value; they are compared by identity.
 */
package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * Tab of the dashboard's bottom menu.
 */
enum class BottomTabMenuType {
    NONE, FEED, OFFERWALL, NEWS, INVENTORY, USE, MORE
}
