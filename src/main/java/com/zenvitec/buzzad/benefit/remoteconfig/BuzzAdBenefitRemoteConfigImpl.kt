/*
 * Hands out one RemoteConfig per distinct set of request parameters. The parameters are rebuilt on
 * each call from the app id, the given unit id, the current ad id and auth token, and fixed SDK
 * name and version fields. A new RemoteConfig is created and cached only when no equal parameters
 * are already a key.
 */
package com.zenvitec.buzzad.benefit.remoteconfig

import android.content.Context
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitRemoteConfig
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.dagger.base.qualifier.AppId
import com.zenvitec.lib.config.ConfigParams
import com.zenvitec.lib.config.RemoteConfig

class BuzzAdBenefitRemoteConfigImpl(
    private val context: Context,
    @AppId private val appId: String,
    private val authManager: AuthManager,
) : BuzzAdBenefitRemoteConfig {

    private val configCache = mutableMapOf<ConfigParams, RemoteConfig>()

    private fun buildConfigParams(unitId: String): ConfigParams {
        return ConfigParams.Builder(appId)
            .unitId(unitId)
            .ifa(authManager.userProfile.getAdId())
            .sdkName("BuzzAdBenefit")
            .sdkVersion("3.45.1")
            .sdkVersionCode(44502)
            .authToken(authManager.authToken)
            .build()
    }

    override fun getUnitConfig(unitId: String): RemoteConfig {
        val params = buildConfigParams(unitId)
        // Repeat calls with equal params return the same cached instance.
        return configCache[params] ?: RemoteConfig(context, params).also {
            configCache[params] = it
        }
    }
}
