/*
 * Thin layer over ConfigRepository that turns stored string values into typed results, falling
 * back to caller defaults. It skips updates that the repository reports as not needed.
 */
package com.zenvitec.lib.config.domain

import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.config.ConfigParams
import com.zenvitec.lib.config.domain.model.Config
import io.reactivex.Completable
import io.reactivex.Single

class ConfigUseCase(private val repository: ConfigRepository) {
    fun fetchConfigs(unitId: String): Single<Config> {
        return repository.fetchConfigs(unitId)
    }

    /**
     * toBoolean is true only for "true", ignoring case. Any other stored text gives false, not the
     * default, and only a missing key yields the default.
     */
    fun getBoolean(unitId: String,  key: String, defaultValue: Boolean): Boolean {
        return repository.getConfig(unitId, key)?.toBoolean() ?: defaultValue
    }

    fun getDouble(unitId: String,  key: String, defaultValue: Double): Double {
        return try {
            // A missing key yields the default. Text that fails to parse, such as "abc", is logged
            // and also yields the default.
            repository.getConfig(unitId, key)?.toDouble() ?: defaultValue
        } catch (e: NumberFormatException) {
            BuzzLog.e(TAG, "Failed to parse double", e)
            defaultValue
        }
    }

    fun getLong(unitId: String, key: String, defaultValue: Long): Long {
        return try {
            repository.getConfig(unitId, key)?.toLong() ?: defaultValue
        } catch (e: NumberFormatException) {
            BuzzLog.e(TAG, "Failed to parse long", e)
            defaultValue
        }
    }

    fun getString(unitId: String, key: String, defaultValue: String): String {
        return repository.getConfig(unitId, key) ?: defaultValue
    }

    fun isUpdateRequired(configParams: ConfigParams): Boolean {
        return repository.isUpdateRequired(configParams)
    }

    /**
     * isUpdateRequired is checked first. When it returns false, the Completable completes at once
     * and the repository's update is never called.
     */
    fun update(configParams: ConfigParams): Completable {
        return if (repository.isUpdateRequired(configParams)) {
            repository.update(configParams)
        } else {
            Completable.complete()
        }
    }

    companion object {
        private const val TAG = "ConfigUseCase"
    }
}
