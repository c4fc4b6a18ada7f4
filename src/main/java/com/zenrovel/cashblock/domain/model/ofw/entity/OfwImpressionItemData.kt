package com.zenrovel.cashblock.domain.model.ofw.entity

/** The impression the server recorded; its id is what a click must carry. */
data class OfwImpressionItemData(
    val impressionId: String = "",
)
