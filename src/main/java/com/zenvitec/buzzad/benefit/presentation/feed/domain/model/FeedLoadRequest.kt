/*
 * Holds the options for one feed load: a refresh flag, three optional string-array filters and
 * whether to load articles. Because data-class defaults compare arrays by reference, equals and
 * hashCode are overridden to compare and hash array contents.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain.model

data class FeedLoadRequest(
    val refresh: Boolean,
    val revenueTypes: Array<String>?,
    val categories: Array<String>?,
    val cpsCategories: Array<String>?,
    val loadArticles: Boolean
) {

    /**
     * Two nulls count as equal, and a null array never equals a non-null one, even an empty one.
     * Two non-null arrays are compared element by element.
     */
    private fun Array<out Any?>?.arraysEqual(other: Array<out Any?>?): Boolean {
        return if (this != null && other != null) {
            this.contentEquals(other)
        } else {
            this == null && other == null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FeedLoadRequest

        if (refresh != other.refresh) return false
        if (!revenueTypes.arraysEqual(other.revenueTypes)) return false
        if (!categories.arraysEqual(other.categories)) return false
        if (!cpsCategories.arraysEqual(other.cpsCategories)) return false
        if (loadArticles != other.loadArticles) return false

        return true
    }

    override fun hashCode(): Int {
        var result = refresh.hashCode()
        // A null array contributes 0, and arrays with equal contents give equal hashes, which
        // keeps this consistent with equals.
        result = 31 * result + (revenueTypes?.contentHashCode() ?: 0)
        result = 31 * result + (categories?.contentHashCode() ?: 0)
        result = 31 * result + (cpsCategories?.contentHashCode() ?: 0)
        result = 31 * result + (loadArticles.hashCode())
        return result
    }
}
