/*
 * Pairs a period with a limit count, and both must be given.
 */
package com.zenrovel.sdk.cashbutton.core.entity.settings

data class RvTicketSetting(
    val period: Int,
    val limitCount: Int
)
