/*
 * Builds a log line that embeds the reward banner setting JSON through its toString.
 */
package com.zenrovel.sdk.cashbutton.core

import org.json.JSONObject

internal class RewardBannerSettingLog(
    private val setting: JSONObject
) : () -> String {
    override fun invoke(): String =
        "AppDataStore#RewardCpc -> updateRewardBannerSetting # $setting #"
}
