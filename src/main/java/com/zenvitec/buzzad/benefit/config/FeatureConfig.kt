package com.zenvitec.buzzad.benefit.config

/**
 * Configuration of an app-wide feature, registered under a [ConfigurableFeature].
 */
interface FeatureConfig
