/*
 * One notice; createDateTime is null when the server gives no parsable date.
 */
package com.zenrovel.cashblock.domain.model.support.entity

import org.joda.time.DateTime

internal data class NoticeData(
    val noticeId: String = "",
    val title: String = "",
    val contents: String = "",
    val createDateTime: DateTime? = null,
)
