package com.zenvitec.buzzad.benefit.core.models

import com.google.gson.annotations.SerializedName

/**
 * The base reward a feed unit offers the user now; amount 0 means none is available.
 */
data class BaseReward(
    @SerializedName("amount") val amount: Int,
    @SerializedName("reward_key") val rewardKey: String? = null,
)
