/*
 * Gson-mapped response that wraps the remote feed configuration with an optional expires_at value
 * held as a Long.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.dto

import com.google.gson.annotations.SerializedName

data class FeedRemoteConfigResponse(
    @SerializedName("config")
    val config: FeedRemoteConfig? = null,

    @SerializedName("expires_at")
    val expiresAt: Long? = null,
)
