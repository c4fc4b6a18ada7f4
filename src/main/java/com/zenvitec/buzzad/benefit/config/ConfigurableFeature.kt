/*
 * Keys for feature configs; BuzzAdBenefitConfig supplies defaults for all of them except EXTAUTH.
 */
package com.zenvitec.buzzad.benefit.config

enum class ConfigurableFeature {
    AD,
    EXTAUTH_PROVIDER,
    EXTAUTH,
}
