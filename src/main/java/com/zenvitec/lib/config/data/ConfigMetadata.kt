/*
 * Records when config was last fetched, which defaults to construction time. It reports the config
 * as outdated once six hours (21,600,000 ms) have passed.
 */
package com.zenvitec.lib.config.data

data class ConfigMetadata(
    private val lastUpdated: Long = System.currentTimeMillis()
) {
    companion object {
        const val CONFIG_UPDATE_INTERVAL = 6 * 3600 * 1000 // 6 hours
    }

    fun isOutdated(): Boolean {
        return lastUpdated < System.currentTimeMillis() - CONFIG_UPDATE_INTERVAL
    }
}
