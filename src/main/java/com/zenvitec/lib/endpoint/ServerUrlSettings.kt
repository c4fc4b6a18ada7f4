/*
 * Keeps a process-wide, mutable map from server domain to base URL, seeded with defaults and open
 * to overrides at runtime.
 */
package com.zenvitec.lib.endpoint

object ServerUrlSettings {
    private val serverUrls = mutableMapOf<ServerDomain, ServerUrl>()

    /**
     * BASE and BUZZSCREEN_BASE are seeded with the same URL, so they stay equal until one of them
     * is set.
     */
    init {
        serverUrls[ServerDomain.BASE] = ServerUrl("https://screen.rewardads.example")
        serverUrls[ServerDomain.INQUIRY] = ServerUrl("https://ad.rewardads.example/offerwall/inquiry")
        serverUrls[ServerDomain.AUTH] = ServerUrl("https://auth.rewardads.example")
        serverUrls[ServerDomain.LOTTERY] = ServerUrl("https://lotterysvc.rewardads.example")
        serverUrls[ServerDomain.OFFERWALL] = ServerUrl("https://ad.rewardads.example/offerwall")
        serverUrls[ServerDomain.BOOSTER_API] = ServerUrl("https://api.rewardads.example/booster")
        serverUrls[ServerDomain.BUZZSCREEN_BASE] = ServerUrl("https://screen.rewardads.example")
    }

    @JvmStatic
    fun get(domain: ServerDomain): ServerUrl {
        // getValue throws NoSuchElementException for a domain that has no entry in the map.
        return serverUrls.getValue(domain)
    }

    @JvmStatic
    fun get(domain: ServerDomain, relativeUrl: String): ServerUrl {
        // The path is appended as it stands, with no separator added, so a relative "/v1" becomes
        // the base URL followed directly by "/v1".
        return serverUrls.getValue(domain).relativeUrl(relativeUrl)
    }

    @JvmStatic
    fun set(domain: ServerDomain, url: ServerUrl) {
        // A set value replaces the entry for that domain and is seen by every later get.
        serverUrls[domain] = url
    }
}
