package com.zenrovel.sdk.cashbutton.launcher.entity

/**
 * A benefit-feed user profile that a partner app hands in.
 */
data class ZenvitecUser(
    val userId: String,
    val gender: String? = null,
    val birthYear: Int? = null,
    val region: String? = null,
)
