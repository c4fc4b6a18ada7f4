/*
 * Coordinates the remote and local config sources with metadata about when config was last
 * fetched. Reads come from local storage. update fetches remotely, saves the result locally, then
 * stamps fresh metadata, so the staleness check resets only after a successful fetch.
 */
package com.zenvitec.lib.config.data

import com.zenvitec.lib.config.ConfigParams
import com.zenvitec.lib.config.domain.ConfigRepository
import com.zenvitec.lib.config.domain.model.Config
import io.reactivex.Completable
import io.reactivex.Single

class ConfigRepositoryImpl(
    private val configRemoteDataSource: ConfigDataSource,
    private val configLocalDataSource: ConfigDataSource,
    private val configMetadataSource: ConfigMetadataSource
) : ConfigRepository {
    companion object {
        const val TAG = "ConfigRepositoryImpl"
    }

    override fun fetchConfigs(unitId: String): Single<Config> {
        return configRemoteDataSource.getAllConfig(unitId)
    }

    override fun getConfig(unitId: String, key: String): String? {
        return configLocalDataSource.getValue(unitId, key)
    }

    override fun isUpdateRequired(configParams: ConfigParams): Boolean {
        // When no metadata is recorded for these params, an update is treated as required.
        return configMetadataSource.getConfigMetadata(configParams)?.isOutdated() ?: true
    }

    override fun update(configParams: ConfigParams): Completable {

        val unitId = configParams.unitId
        return configRemoteDataSource.getAllConfig(unitId)
            .doOnSuccess {
                configLocalDataSource.updateConfig(unitId, it)
            }
            .doOnSuccess {
                configMetadataSource.setConfigMetadata(
                    configParams,
                    ConfigMetadata()
                )
            }
            .ignoreElement()
    }
}
