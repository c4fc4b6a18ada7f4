/*
 * Offers typed reads, fetching and updating of remote config values, each delegated to an injected
 * use case and scoped to the unit id from ConfigParams. The use case is injected in init, so every
 * method relies on that injection having run. update only adds logging on completion or error
 * around the use case's Completable.
 */
package com.zenvitec.lib.config

import android.annotation.SuppressLint
import android.content.Context
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.config.domain.ConfigModule
import com.zenvitec.lib.config.domain.ConfigUseCase
import com.zenvitec.lib.config.domain.DaggerConfigComponent
import com.zenvitec.lib.config.domain.model.Config
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

@SuppressLint("CheckResult")
class RemoteConfig(context: Context, private val configParams: ConfigParams) {

    @Inject
    internal lateinit var useCase : ConfigUseCase

    /**
     * Passes the application context, not the given one, to the module, then fills useCase through
     * injection.
     */
    init {
        DaggerConfigComponent.builder()
                .configModule(ConfigModule(context.applicationContext, configParams))
                .build()
                .inject(this)
    }

    /**
     * Read from configParams on each call, so every getter uses the same unit id. That id is "0"
     * when ConfigParams came from a builder that got none.
     */
    private val unitId: String
        get() = configParams.unitId

    fun fetchConfigs(): Single<Config> {
        return useCase.fetchConfigs(unitId)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return useCase.getBoolean(unitId, key, defaultValue)
    }

    fun getDouble(key: String, defaultValue: Double): Double {
        return useCase.getDouble(unitId, key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return useCase.getLong(unitId, key, defaultValue)
    }

    fun getSdkVersion(): String {
        return "2.38.0"
    }

    fun getString(key: String, defaultValue: String): String {
        return useCase.getString(unitId, key, defaultValue)
    }

    fun isUpdateRequired(): Boolean {
        return useCase.isUpdateRequired(configParams)
    }

    fun update(): Completable {
        return useCase.update(configParams)
                .doOnComplete {
                    BuzzLog.i("RemoteConfig", "update remote config successfully")
                }
                .doOnError {
                    BuzzLog.e("RemoteConfig", "error", it)
                }
    }
}
