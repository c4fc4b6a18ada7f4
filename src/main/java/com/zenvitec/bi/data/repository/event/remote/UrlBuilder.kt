/*
 * Resolves the URL on each read rather than caching it, by joining the base domain with the events
 * path.
 */
package com.zenvitec.bi.data.repository.event.remote

import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings

/**
 * Where event batches go, on the SDK's base server.
 */
class UrlBuilder {
    val url: String
        get() = ServerUrlSettings.get(ServerDomain.BASE, "/bi/v1/events").url
}
