/*
 * Builds the objects the config feature needs from a Context and ConfigParams. These are a request
 * describing this app and unit, a ConfigServiceApi pointed at the base server URL with default
 * headers attached, an IO scheduler, a mapper and a private SharedPreferences file. The nested
 * abstract class maps concrete repository and data-source classes to the interfaces their
 * consumers use.
 */
package com.zenvitec.lib.config.domain

import android.content.Context
import android.content.SharedPreferences
import com.zenvitec.config.api.ConfigServiceApi
import com.zenvitec.lib.config.ConfigParams
import com.zenvitec.lib.config.data.ConfigDataSource
import com.zenvitec.lib.config.data.ConfigLocalDataSource
import com.zenvitec.lib.config.data.ConfigMapper
import com.zenvitec.lib.config.data.ConfigMetadataMemorySource
import com.zenvitec.lib.config.data.ConfigMetadataSource
import com.zenvitec.lib.config.data.ConfigRemoteDataSource
import com.zenvitec.lib.config.data.ConfigRepositoryImpl
import com.zenvitec.lib.config.domain.model.ConfigRequest
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.lib.header.HeaderBuilder
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

class ConfigModule(private val context: Context, private val configParams: ConfigParams) {

    /**
     * Falls back to fixed sdk name and version strings when the params omit them. A non-null auth
     * token selects the header set that carries it.
     */
    private fun provideHeader(): Map<String, String> {
        val headerBuilder = HeaderBuilder(
            appId = configParams.appId,
            sdkName = configParams.sdkName ?: "buzz-config",
            sdkVersion = configParams.sdkVersion ?: "2.38.0",
            sdkVersionCode = configParams.sdkVersionCode
        )

        val authToken = configParams.authToken

        return if (authToken == null) {
            headerBuilder.buildDefaultHeaders(context)
        } else {
            headerBuilder.buildHeadersWithAuthToken(context, authToken)
        }
    }

    /**
     * Unlike the headers, sdkName and sdkVersion are passed through as given, so they stay null
     * here when the params leave them unset.
     */
    fun provideConfigRequest(): ConfigRequest {
        return ConfigRequest(
            appId = configParams.appId,
            unitId = configParams.unitId,
            ifa = configParams.ifa,
            sdkVersion = configParams.sdkVersion,
            sdkName = configParams.sdkName
        )
    }

    fun provideConfigServiceApi(): ConfigServiceApi {
        val configServiceApi = ConfigServiceApi()
        // The base path is taken from ServerUrlSettings at the time of this call, so a later
        // change to that setting does not affect an already built API object.
        configServiceApi.apiClient.basePath = ServerUrlSettings.get(ServerDomain.BASE).url
        provideHeader().forEach { header ->
            configServiceApi.apiClient.addDefaultHeader(header.key, header.value)
        }

        return configServiceApi
    }

    /**
     * Returns the IO scheduler, not the Android main thread.
     */
    fun provideMainScheduler(): Scheduler = Schedulers.io()

    fun provideMapper(): ConfigMapper = ConfigMapper()

    fun provideSharedPrefs(): SharedPreferences {
        return context.getSharedPreferences(REMOTE_CONFIG_PREFERENCE_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Both the local and the remote source bind to the same ConfigDataSource type, so only the
     * binding method tells them apart.
     */
    abstract class ConfigBindingModule {
        abstract fun bindConfigRepository(configRepositoryImpl: ConfigRepositoryImpl): ConfigRepository

        abstract fun bindConfigLocalDataSource(configLocalDataSource: ConfigLocalDataSource): ConfigDataSource

        abstract fun bindConfigRemoteDataSource(configRemoteDataSource: ConfigRemoteDataSource): ConfigDataSource

        abstract fun bindConfigMetadataSource(configMetadataMemorySource: ConfigMetadataMemorySource): ConfigMetadataSource
    }

    companion object {
        /**
         * Renaming this points the app at a new, empty preferences file, and values stored under
         * the old name are no longer read.
         */
        private const val REMOTE_CONFIG_PREFERENCE_NAME = "configPrefs-v2"
    }
}
