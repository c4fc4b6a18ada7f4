/*
 * Two-value store choice with no fields or behaviour of its own.
 */
package com.zenrovel.sdk.cashbutton.launcher.entity

/** Store the host app ships through, as a partner app names it. */
enum class MarketType {
    GooglePlayStore,
    OneStore,
}
