package com.zenrovel.cashblock.domain.model.support.entity

import org.joda.time.DateTime

/**
 * One reward inquiry the user sent about an ad, with the answer state.
 */
internal data class RewardContactRewardData(
    val advertiseId: String = "",
    val title: String = "",
    val message: String = "",
    val state: Int = 0,
    val createDateTime: DateTime? = null,
)
