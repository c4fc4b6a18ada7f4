package com.zenrovel.cashblock.domain.basement.block

import org.joda.time.DateTime

/**
 * A maintenance window the server announces with a 503/504 answer.
 */
data class BlockInspection(
    val startDateTime: DateTime?,
    val endDateTime: DateTime?,
    val message: String,
    val link: String,
)
