package com.zenvitec.buzzad.benefit.extauth.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * An external auth provider as the server sends it and as it is cached locally.
 */
@Keep
data class ExternalAuthProvider(
    @SerializedName("key") val key: String,
    @SerializedName("title") val title: String,
    @SerializedName("subtitle") val subtitle: String,
    @SerializedName("reward_type_label") val rewardTypeLabel: String,
    @SerializedName("description") val description: String,
    @SerializedName("icon_image_url") val iconImageUrl: String,
    @SerializedName("auth_url") val authUrl: String? = null,
)
