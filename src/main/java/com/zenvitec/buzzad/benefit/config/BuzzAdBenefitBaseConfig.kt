/*
 * Declares the app-wide configuration contract: an app id, feed and push unit configs, typed
 * lookups of unit configs by class or by unit id, and feature configs registered through a
 * builder.
 */
package com.zenvitec.buzzad.benefit.config

interface BuzzAdBenefitBaseConfig {
    interface Builder {
        fun add(feature: ConfigurableFeature, featureConfig: FeatureConfig): Builder
    }

    val appId: String
    val feedConfig: UnitConfig
    val pushConfig: UnitConfig
    fun <T : UnitConfig> getUnitConfig(type: Class<T>): T
    fun <T : UnitConfig> getUnitConfig(unitId: String, type: Class<T>): T
    fun <T : FeatureConfig> getFeatureConfig(configurableFeature: ConfigurableFeature, type: Class<T>): T
}
