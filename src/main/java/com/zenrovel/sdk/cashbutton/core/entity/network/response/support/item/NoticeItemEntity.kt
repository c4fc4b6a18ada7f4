/*
 * Immutable value holding one notice list entry; either timestamp may be null when absent.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.support.item

import org.joda.time.DateTime

data class NoticeItemEntity(
    val noticeID: String,
    val subject: String,
    val readCount: Int,
    val displayTop: Boolean,
    val noticeDateTime: DateTime?,
    val lastUpdateDateTime: DateTime?
)
