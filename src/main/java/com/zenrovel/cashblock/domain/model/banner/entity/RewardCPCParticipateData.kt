/*
 * Holds a clickID and landing URL, both defaulting to empty strings.
 */
package com.zenrovel.cashblock.domain.model.banner.entity

internal data class RewardCPCParticipateData(
    val clickID: String = "",
    val landingUrl: String = "",
)
