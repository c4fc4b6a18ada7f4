/*
 * Parsed articles and query key; the data source passes both into a new ArticleResult before
 * emitting it.
 */
package com.zenvitec.buzzad.benefit.core.article.domain.model

import com.zenvitec.buzzad.benefit.core.models.Article
import com.google.gson.annotations.SerializedName

data class ArticleResult(
        @SerializedName("articles")
        val articles: Collection<Article>?,
        @SerializedName("query_key")
        val queryKey: String?)
