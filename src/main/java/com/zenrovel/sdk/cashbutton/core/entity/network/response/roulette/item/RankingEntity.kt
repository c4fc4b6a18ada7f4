/*
 * Immutable record of nickname and reward text, with an optional Joda creation time.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.roulette.item

import org.joda.time.DateTime

data class RankingEntity(
    val nickname: String,
    val rewardText: String,
    val createDateTime: DateTime?
)
