package com.zenrovel.cashblock.domain.model.publisher.entity

/**
 * The publisher unit the server hands out: a code (-1 until answered), the unit's app id and
 * secret, and how many hours to wait before asking again.
 */
internal data class PublisherData(
    val code: Int = -1,
    val appID: String = "",
    val appSecret: String = "",
    val retryHours: Int = 0,
)
