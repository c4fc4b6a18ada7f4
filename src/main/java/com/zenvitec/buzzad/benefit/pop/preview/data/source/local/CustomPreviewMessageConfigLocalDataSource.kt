/*
 * Stores the custom preview message config as a single entry in the shared DataStore under one
 * fixed key. It serves only the local load, save and delete calls, and fetchConfig throws because
 * fetching is handled by the remote source.
 */
package com.zenvitec.buzzad.benefit.pop.preview.data.source.local

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.pop.preview.data.CustomPreviewMessageConfigDataSource
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.CustomPreviewMessageConfig

class CustomPreviewMessageConfigLocalDataSource(val dataStore: DataStore) :
        CustomPreviewMessageConfigDataSource {
    private val configKey = "com.zenvitec.buzzad.benefit.pop.KEY_CUSTOM_PREVIEW_MESSAGE_CONFIG"

    override fun deleteConfig() {
        dataStore.delete(configKey)
    }

    override fun fetchConfig(unitId: String, onUpdatedListener: CustomPreviewMessageConfigDataSource.OnFetchedListener) {
        // Throws so that a caller that sends a network fetch here fails at once instead of waiting
        // for a listener call that never comes.
        throw IllegalStateException("Can't fetchConfig")
    }

    override fun loadConfig(): CustomPreviewMessageConfig? {
        return dataStore.get(configKey,CustomPreviewMessageConfig::class.java) ?: null
    }

    override fun saveConfig(customPreviewMessageConfig: CustomPreviewMessageConfig) {
        dataStore.set(configKey, customPreviewMessageConfig)
    }
}
