/*
 * Carries the article flag that FeedRequestData exposes as shouldLoadArticle.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject

import com.google.gson.annotations.SerializedName

data class FeedRequestArticleConfig(
    @SerializedName("enabled")
    val enabled: Boolean,
)
