/*
 * Holds one winner entry: reward ID and text, the nickname, and a creation time that may be null.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.itempick.item

import org.joda.time.DateTime

data class WinnerEntity (
		val rewardID:String,
		val rewardText:String,
		val nickname:String,
		val createDateTime: DateTime?
)
