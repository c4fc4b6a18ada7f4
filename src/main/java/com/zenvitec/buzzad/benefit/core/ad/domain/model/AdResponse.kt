/*
 * Gson shapes of the ad server's answer: AdResponse wraps an optional AdResult, which carries the
 * ads and the cursor for the next page.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.model

import com.google.gson.annotations.SerializedName
import com.zenvitec.buzzad.benefit.core.models.Ad

/**
 * The ad server's answer; no result means it failed.
 */
data class AdResponse(
    @SerializedName("message") val message: String?,
    @SerializedName("code") val code: Int = 0,
    @SerializedName("result") val result: AdResult?,
)

data class AdResult(
    @SerializedName("ads") val ads: List<Ad>?,
    @SerializedName("cursor") val cursor: String?,
)
