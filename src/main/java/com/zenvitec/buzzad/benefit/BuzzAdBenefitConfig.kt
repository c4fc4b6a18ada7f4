/*
 * Built only through its Builder, which records optional feed, push and pop unit configs and any
 * feature configs. The constructor copies these into lookup structures. Unit lookups scan
 * unitConfigs in feed, push, pop order and return the first match by class, optionally also by
 * unit id. Feature lookups use the defaults merged with the app's entries; map plus lets the app's
 * entry replace a default under the same key.
 */
package com.zenvitec.buzzad.benefit

import android.content.Context
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature
import com.zenvitec.buzzad.benefit.config.FeatureConfig
import com.zenvitec.buzzad.benefit.config.UnitConfig
import com.zenvitec.buzzad.benefit.core.ad.AdConfig
import com.zenvitec.buzzad.benefit.core.extauth.ExtauthProviderConfig

/**
 * The app's SDK configuration: its app id and the unit and feature configs the app sets.
 * The callers (the cash-button start) hand in only their context, so the app id is the
 * package name of that context's app.
 *
 * A config that was not set reads as null, as the callers check; the interface declares the
 * results non-null, so the unchecked casts below let that null through.
 */
class BuzzAdBenefitConfig private constructor(builder: Builder) : BuzzAdBenefitBaseConfig {
    override val appId: String = builder.appId
    private val feed: UnitConfig? = builder.feedConfig
    private val push: UnitConfig? = builder.pushConfig
    /**
     * Unset units are left out, so a config with none gives an empty list. This order also decides
     * which config getUnitConfig returns when two units share a type.
     */
    internal val unitConfigs: List<UnitConfig> = listOfNotNull(builder.feedConfig, builder.pushConfig, builder.popConfig)
    // The AD and external-auth features the pop and feed read are always there: the app's own,
    // or the defaults, which never ask for a login.
    private val featureConfigs: Map<ConfigurableFeature, FeatureConfig> = mapOf(
        ConfigurableFeature.AD to AdConfig(),
        ConfigurableFeature.EXTAUTH_PROVIDER to ExtauthProviderConfig(),
    ) + builder.featureConfigs

    override val feedConfig: UnitConfig
        get() = orAbsent(feed)

    override val pushConfig: UnitConfig
        get() = orAbsent(push)

    /**
     * Matches with isInstance, so a subclass config also matches its parent type; no match becomes
     * null through orAbsent.
     */
    override fun <T : UnitConfig> getUnitConfig(type: Class<T>): T =
        orAbsent(unitConfigs.firstOrNull { type.isInstance(it) })

    override fun <T : UnitConfig> getUnitConfig(unitId: String, clazz: Class<T>): T =
        orAbsent(unitConfigs.firstOrNull { clazz.isInstance(it) && it.unitId == unitId })

    /**
     * An entry of the wrong class is treated like a missing one: takeIf turns it into null.
     */
    override fun <T : FeatureConfig> getFeatureConfig(configurableFeature: ConfigurableFeature, type: Class<T>): T =
        orAbsent(featureConfigs[configurableFeature]?.takeIf { type.isInstance(it) })

    @Suppress("UNCHECKED_CAST")
    private fun <T> orAbsent(value: Any?): T = value as T

    class Builder(context: Context) : BuzzAdBenefitBaseConfig.Builder {
        /**
         * The builder offers no setter for the app id.
         */
        internal val appId: String = context.packageName
        internal var feedConfig: UnitConfig? = null
        internal var pushConfig: UnitConfig? = null
        internal var popConfig: UnitConfig? = null
        /**
         * Insertion-ordered; adding the same feature twice keeps only the later config.
         */
        internal val featureConfigs = LinkedHashMap<ConfigurableFeature, FeatureConfig>()

        /**
         * Each setter replaces the earlier value for its unit and returns the builder for
         * chaining.
         */
        fun setFeedConfig(feedConfig: UnitConfig) = apply { this.feedConfig = feedConfig }

        fun setPushConfig(pushConfig: UnitConfig) = apply { this.pushConfig = pushConfig }

        fun setPopConfig(popConfig: UnitConfig) = apply { this.popConfig = popConfig }

        override fun add(feature: ConfigurableFeature, featureConfig: FeatureConfig) = apply {
            featureConfigs[feature] = featureConfig
        }

        fun build() = BuzzAdBenefitConfig(this)
    }
}
