/*
 * Gson model of a content item; all fields are nullable, so absent JSON keys leave null, and
 * creative reuses the ad Creative base.
 */
package com.zenvitec.buzzad.benefit.core.models

import com.google.gson.annotations.SerializedName

/**
 * One article (content item) as the campaign server sends it.
 */
open class Article {
    @SerializedName("id") var id: String? = null
    @SerializedName("title") var title: String? = null
    @SerializedName("category") var category: String? = null
    @SerializedName("creative") var creative: Creative? = null
}
