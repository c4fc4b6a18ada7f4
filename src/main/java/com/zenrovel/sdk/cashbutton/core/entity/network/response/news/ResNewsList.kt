/*
 * Parses a paged news list from a response body. It copies page, scroll, cash and hasMore from the
 * top-level JSON object. It then appends one NewsItemEntity for each element of the items array.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.news

import com.zenrovel.sdk.cashbutton.core.entity.network.response.news.item.NewsItemEntity
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toBooleanValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toDateTimeValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toIntValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toJSONArrayValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.until
import org.json.JSONObject

class ResNewsList : EnvelopeSuccess() {

    /**
     * makeBody only appends to this list and never clears it, so a second call on the same
     * instance keeps the earlier items.
     */
    val newsItems: MutableList<NewsItemEntity> = mutableListOf()
    /**
     * These defaults hold only until makeBody overwrites all four fields from the response.
     */
    var page: Int = 1
        private set
    var scroll: Int = 80
        private set
    var cash: Int = 1
        private set
    var hasMore: Boolean = true
        private set

    override fun makeBody(responseValue: String) {
        val jsonObject = JSONObject(responseValue)
        this.page = jsonObject.toIntValue("page")
        this.scroll = jsonObject.toIntValue("scroll")
        this.cash = jsonObject.toIntValue("cash")
        this.hasMore = jsonObject.toBooleanValue("hasMore")
        // When toJSONArrayValue gives null, the ?. skips the loop and newsItems stays as it was,
        // while the four scalar fields are already updated.
        jsonObject.toJSONArrayValue("items")?.until { item ->
            this.newsItems.add(
                NewsItemEntity(
                    newsID = item.toStringValue("newsID"),
                    title = item.toStringValue("title"),
                    image = item.toStringValue("image"),
                    description = item.toStringValue("description"),
                    author = item.toStringValue("author"),
                    pubDate = item.toDateTimeValue("pubDate")
                )
            )
        }
    }
}
