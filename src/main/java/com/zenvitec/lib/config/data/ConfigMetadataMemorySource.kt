/*
 * Keeps config metadata for each ConfigParams in memory for the life of the process.
 */
package com.zenvitec.lib.config.data

import com.zenvitec.lib.config.ConfigParams
import java.util.concurrent.ConcurrentHashMap

class ConfigMetadataMemorySource : ConfigMetadataSource {
    companion object {
        /**
         * The map lives in the companion, so all instances share one map and clear() empties it
         * for every one of them. ConcurrentHashMap allows access from several threads.
         */
        private val memory: MutableMap<ConfigParams, ConfigMetadata> by lazy {
            ConcurrentHashMap()
        }

        fun clear() {
            memory.clear()
        }
    }

    override fun getConfigMetadata(configParams: ConfigParams): ConfigMetadata? {
        return memory[configParams]
    }

    override fun setConfigMetadata(configParams: ConfigParams, configMetadata: ConfigMetadata) {
        memory[configParams] = configMetadata
    }
}
