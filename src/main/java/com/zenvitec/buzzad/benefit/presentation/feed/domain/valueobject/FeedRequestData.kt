/*
 * Bundles a feed request's ad and article settings and flattens them: each query-parameter list
 * becomes a new array on every read, or null when absent, and the article flag becomes
 * shouldLoadArticle.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject

import com.google.gson.annotations.SerializedName

data class FeedRequestData(
    @SerializedName("ad")
    val adConfig: FeedRequestAdConfig,
    @SerializedName("article")
    val articleConfig: FeedRequestArticleConfig,
) {
    val categories: Array<String>?
        get() = adConfig.queryParams.categories?.toTypedArray()
    val cpsCategories: Array<String>?
        get() = adConfig.queryParams.cpsCategories?.toTypedArray()
    val revenueTypes: Array<String>?
        get() = adConfig.queryParams.revenueTypes?.toTypedArray()
    val shouldLoadArticle: Boolean
        get() = articleConfig.enabled
}
