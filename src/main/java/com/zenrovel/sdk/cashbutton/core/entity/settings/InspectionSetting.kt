/*
 * Holds a required message and link plus optional start and end times that default to null.
 */
package com.zenrovel.sdk.cashbutton.core.entity.settings

import org.joda.time.DateTime

data class InspectionSetting(
    val startDateTime: DateTime? = null,
    val endDateTime: DateTime? = null,
    val message: String,
    val link: String
)
