/*
 * Contract for refreshing configs from ConfigParams and deciding whether a refresh is needed. It
 * also reads a unit's full Config or one raw string value by unit id and key.
 */
package com.zenvitec.lib.config.domain

import com.zenvitec.lib.config.ConfigParams
import com.zenvitec.lib.config.domain.model.Config
import io.reactivex.Completable
import io.reactivex.Single

interface ConfigRepository {
    fun update(configParams: ConfigParams): Completable

    fun fetchConfigs(unitId: String): Single<Config>

    fun isUpdateRequired(configParams: ConfigParams): Boolean

    fun getConfig(unitId: String, key: String): String?
}
