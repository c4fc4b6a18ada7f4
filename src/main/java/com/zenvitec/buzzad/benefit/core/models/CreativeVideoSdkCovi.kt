/*
 * Gson-parsed video creative holding a pcode, a category and an optional video ad key.
 */
package com.zenvitec.buzzad.benefit.core.models

import com.google.gson.annotations.SerializedName

data class CreativeVideoSdkCovi(
    @SerializedName("video_ad_key") var videoAdKey: String? = null,
    @SerializedName("pcode") var pcode: String,
    @SerializedName("category") var category: String
) : CreativeVideo()
