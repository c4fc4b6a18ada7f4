/*
 * Storage contract: getAllConfig reads asynchronously through a Single, while getValue and
 * updateConfig act synchronously, and getValue may return null.
 */
package com.zenvitec.lib.config.data

import com.zenvitec.lib.config.domain.model.Config
import io.reactivex.Single

/**
 * A place where a unit's configs are read from or kept.
 */
interface ConfigDataSource {
    fun getAllConfig(unitId: String): Single<Config>

    fun getValue(unitId: String, key: String): String?

    fun updateConfig(unitId: String, config: Config)
}
