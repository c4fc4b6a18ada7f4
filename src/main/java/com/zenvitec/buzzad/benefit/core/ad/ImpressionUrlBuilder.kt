/*
 * Fills a session id into an impression URL template by replacing the placeholder token with the
 * URL-encoded id.
 */
package com.zenvitec.buzzad.benefit.core.ad

import com.zenvitec.lib.BuzzLog
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class ImpressionUrlBuilder {
    class Builder(val url: String) {
        var sessionId: String? = null
        private fun encodeUrl(url: String?, defaultValue: String): String {
            return try {
                if (url == null) defaultValue else URLEncoder.encode(url, "utf-8")
            } catch (e: UnsupportedEncodingException) {
                BuzzLog.e(TAG, "Failed to encode url $url", e)
                defaultValue
            }
        }

        fun sessionId(sessionId: String?): Builder {
            this.sessionId = sessionId
            return this
        }

        /**
         * A null or empty session id returns the URL unchanged. Otherwise every occurrence of the
         * placeholder is replaced, ignoring case. For example, with session id "a b",
         * "?s=__session_id__" becomes "?s=a+b". If encoding fails, the fallback is the placeholder
         * itself, so the URL stays the same.
         */
        fun build(): String {
            var urlBuilder = url
            if (!sessionId.isNullOrEmpty()) {
                urlBuilder = urlBuilder.replace(KEY_SESSION_ID, encodeUrl(sessionId, KEY_SESSION_ID), true)
            }
            return urlBuilder
        }
    }

    companion object {
        const val KEY_SESSION_ID = "__session_id__"
        const val TAG = "ImpressionUrlBuilder"
    }
}
