/*
 * Turns app info into upload headers. Null app info or a null key gives an empty map rather than
 * an empty header.
 */
package com.zenvitec.bi.data.repository.event.remote

import com.zenvitec.bi.entity.AppInfo

/**
 * Event batches carry the app's BI api key once it is known.
 */
class HeadersBuilder {
    fun getHeaders(appInfo: AppInfo?): Map<String, String> {
        val apiKey = appInfo?.apiKey ?: return emptyMap()
        return mapOf("X-Api-Key" to apiKey)
    }
}
