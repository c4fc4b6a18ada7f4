/*
 * Pairs a required daily limit with a flag that defaults to false.
 */
package com.zenrovel.sdk.cashbutton.core.entity.settings

data class InviteSetting(
    val dailyLimit: Int,
    val useInvite: Boolean = false
)
