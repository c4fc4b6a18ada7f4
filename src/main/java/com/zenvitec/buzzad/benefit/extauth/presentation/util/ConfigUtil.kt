package com.zenvitec.buzzad.benefit.extauth.presentation.util

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature
import com.zenvitec.buzzad.benefit.extauth.ExtauthConfig

/** Reads the app's external auth settings from the SDK config. */
object ConfigUtil {
    /** Null when the app added no ExtauthConfig or the SDK base is not initialized. */
    val config: ExtauthConfig?
        get() = runCatching { BuzzAdBenefitBase.getInstance().config }.getOrNull()
            ?.getFeatureConfig(ConfigurableFeature.EXTAUTH, ExtauthConfig::class.java) as ExtauthConfig?
}
