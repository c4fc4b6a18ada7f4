package com.zenrovel.sdk.cashbutton.core.entity.settings

/**
 * Button refresh values with no defaults, so every field must be supplied.
 */
data class ButtonRefreshSetting(
    val term: Int,
    val cash: Int,
    val maximumCash: Int,
    val animationInterval: Long
)
