/*
 * toString yields the bare key, so string formatting sends only the key.
 */
package com.zenvitec.buzzad.benefit.core.article

/**
 * A category of articles, sent by its key.
 */
data class ArticleCategory(val key: String) {
    override fun toString() = key
}
