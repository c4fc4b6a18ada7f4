/*
 * Carries one advertising reward: its postback ID, title, cash amount and action name.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.item

import org.joda.time.DateTime

/**
 * Equality compares all five fields; lastUpdateDateTime may be null.
 */
data class AdvertisingRewardEntity(
    val postbackID: String,
    val title: String,
    val rewardCash: Int,
    val actionName: String,
    val lastUpdateDateTime: DateTime?
)
