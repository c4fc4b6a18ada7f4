/*
 * Reads and writes one ConfigMetadata per ConfigParams; a read may return null, so callers must
 * handle that case.
 */
package com.zenvitec.lib.config.data

import com.zenvitec.lib.config.ConfigParams

/**
 * Keeps when the configs of each ConfigParams were last updated.
 */
interface ConfigMetadataSource {
    fun getConfigMetadata(configParams: ConfigParams): ConfigMetadata?

    fun setConfigMetadata(configParams: ConfigParams, configMetadata: ConfigMetadata)
}
